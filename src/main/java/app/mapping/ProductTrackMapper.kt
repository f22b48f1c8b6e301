/*
 * Loads product data from the Realm repository according to kind. Kind 0 fetches audiobooks for
 * pairs of id and order value and reorders them; the other kinds fetch the tracks listed in a
 * product's trackProductIds.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.realm.model.roProduct
import com.galraro.data.product.model.Product
import app.product.ProductRepository

class ProductTrackMapper(
    val parent: OfflineSettingsSync,
    val kind: Int
) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        when (kind) {
            0-> {
                val products = it as List<Pair<Number, Number>>
                // Only the ids go into the query; the pairs are used again afterwards to put the
                // audiobooks in their listed order. realmRepository must be a ProductRepository,
                // or the cast throws.
                return (parent.realmRepository as ProductRepository).queryAudiobooks(products.map { product ->
                    product.first.toInt()
                }).map { audiobooks -> OfflineSettingsSync.mergeProductsInOrder(audiobooks as List<Product>, products, null) }
            }
            1->{
                val product = it as roProduct
                val tracks = product.trackProductIds
                // Kind 1 passes the result through TrackIdsMapper, while the else branch returns
                // the track query unchanged.
                return (parent.realmRepository as ProductRepository).queryTracks(tracks).map(TrackIdsMapper(tracks, 7))
            }

            else -> {
                val product = it as roProduct
                val tracks = product.trackProductIds
                return (parent.realmRepository as ProductRepository).queryTracks(tracks)
            }
        }
    }
}
