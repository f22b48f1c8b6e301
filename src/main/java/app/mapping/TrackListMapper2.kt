/*
 * Rx function that joins fetched products with a held track list through the owner. Mode 0
 * combines them, and any other mode zips them using addTrackToProduct.
 */
package app.mapping

import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

class TrackListMapper2(
    private val owner: ProductCollector,
    private val items: List<Track>?,
    private val mode: Int
) : Function<List<Product>, Any> {
    override fun apply(products: List<Product>): Any {
        return when (mode) {
            // items!! throws NullPointerException in either mode when apply runs with a null list,
            // not at construction.
            0 -> owner.combineProducts(products, items!!)
            else -> owner.zipProducts(
                products,
                items!!,
                owner::addTrackToProduct
            )
        }
    }
}
