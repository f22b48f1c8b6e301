package app.mapping

import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Loads a downloads shelf: kind 0 the stored audiobooks of (product id, date added) pairs, in that
 * order; any other kind the tracks of the stored songs record.
 */
class ShelfFlatMapper(private val facade: MyDownloadsFacade, private val kind: Int) : Function<Any, SingleSource<Any>> {

    override fun apply(value: Any): SingleSource<Any> = when (kind) {
        0 -> {
            val ids = DownloadListMappers.idsOf(value)
            facade.realmRepository.queryAudiobooks(ids).map { DownloadListMappers.inOrder(it, ids) }
        }
        else -> facade.realmRepository.queryTracks((value as roProduct).trackProductIds.toList())
    }
}
