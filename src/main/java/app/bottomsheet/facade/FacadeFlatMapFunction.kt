package app.bottomsheet.facade

import com.galraro.data.audiobook.model.AudiobookChapter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The product sheet presenter's flat-map steps over its facade, picked by [kind]: 0 loads a
 * chapter's audiobook and gives the chapter its audiobook's title and cover.
 */
class FacadeFlatMapFunction(val facade: BottomSheetProductFacadeImpl, val kind: Int) : Function<Any, SingleSource<Any>> {

    override fun apply(value: Any): SingleSource<Any> {
        val chapter = value as AudiobookChapter
        return facade.audiobookRepository.fetchAudiobook(chapter.audiobookId).map { audiobook ->
            chapter.audiobookTitle = audiobook.title
            chapter.audiobookThumbnail = audiobook.image
            chapter
        }
    }
}
