// ContentMapper's kind that only other versions of the app built: no constructor call in this version
// builds ContentMapper(owner, kind) with kind 1, and its branch reaches FlatMapFunction and
// ChapterErrorFallback, which exist nowhere here.
// The lines stand as they were in ContentMapper.
package app.mapping

import fallback.ChapterErrorFallback
import mapping.FlatMapFunction
import com.galraro.data.audiobook.model.AudiobookChapter

class ContentMapperOtherVersionKinds(private val owner: ProductTracksRepository, private val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(item: Any): Any {
        when (kind) {
            1 -> {
                val it: AudiobookChapter = item as AudiobookChapter
                // Errors from the station lookup are replaced by the fallback's value, so this
                // step never fails the stream.
                return owner.realmRepository.getStationById(it.id)
                    .map(FlatMapFunction(it, 22))
                    .onErrorReturn(ChapterErrorFallback(it, 8))
            }
        }
        return Unit
    }
}
