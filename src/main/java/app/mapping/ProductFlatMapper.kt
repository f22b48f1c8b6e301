package app.mapping

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Loads the stored playlists of a downloads shelf from its (product id, date added) pairs
 * (DownloadListMappers), in that order; [kind] names the shelf.
 */
class ProductFlatMapper(private val facade: MyDownloadsFacade, private val kind: Int) : Function<Any, SingleSource<Any>> {

    override fun apply(pairs: Any): SingleSource<Any> {
        val ids = DownloadListMappers.idsOf(pairs)
        return facade.realmRepository.queryPlaylists(ids).map { DownloadListMappers.inOrder(it, ids) }
    }
}
