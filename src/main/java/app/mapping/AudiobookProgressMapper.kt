package app.mapping

import com.galraro.data.realm.model.roAudiobookReadHistory

/**
 * The library page's finished and reading-now audiobooks (kind 9): the stored audiobooks of the
 * read records the stored query gives (ResultMapper 14 and 6), in their order.
 */
class AudiobookProgressMapper(val owner: ProductPairer, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(value: Any): Any {
        val histories = value as List<roAudiobookReadHistory>
        return owner.realmRepository.queryAudiobooks(histories.map { it.audiobookId })
    }
}
