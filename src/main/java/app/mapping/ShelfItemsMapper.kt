package app.mapping

import app.product.ProductRepository
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Loads a downloads shelf from its (product id, date added) pairs (DownloadListMappers), in that
 * order: kind 0 the stored albums, any other kind the stored stations.
 */
class ShelfItemsMapper(private val facade: MyDownloadsFacade, private val kind: Int) : Function<Any, SingleSource<Any>> {

    override fun apply(pairs: Any): SingleSource<Any> {
        val ids = DownloadListMappers.idsOf(pairs)
        val products = when (kind) {
            0 -> (facade.realmRepository as ProductRepository).queryAlbums(ids)
            else -> facade.realmRepository.queryStations(ids)
        }
        return products.map { DownloadListMappers.inOrder(it, ids) }
    }
}
