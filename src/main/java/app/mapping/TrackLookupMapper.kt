/*
 * Looks up tracks for the captured product through the holder's realmRepository, which must be a
 * ProductRepository: kind 0 queries the incoming list and applies FeedBinding(product, 1), while
 * any other kind queries the playlist by product.id and applies ListTransform(25) over the
 * incoming list.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Function as Function3
import app.notification2.ListTransform
import app.product.ProductRepository
import com.galraro.data.product.model.Product

class TrackLookupMapper(
    val service: ProductRepositoryHolder,
    val product: Product,
    val kind: Int
) : Function3<Any, Any> {

    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> (service.realmRepository as ProductRepository).queryTracks(value as List<*>).e(FeedBinding(product, 1))
            else -> {
                val tracks = value as List<*>
                (service.realmRepository as ProductRepository).queryPlaylist(product.id).e(ListTransform(25, tracks))
            }
        }
    }
}
