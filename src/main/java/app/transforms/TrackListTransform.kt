package app.transforms

import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

/**
 * A product list as the car lists it: for a user whose plays are limited ([limitTracks]) a list
 * of tracks comes shuffled, the order in which such a user's player plays them; other lists, and
 * every list of a user who may play in order, keep their order. [kind] names the screen.
 */
class TrackListTransform(private val limitTracks: Boolean, val kind: Int) : Function<List<Product>, List<Product>> {
    override fun apply(products: List<Product>): List<Product> =
        if (limitTracks && products.isNotEmpty() && products.all { it is Track }) products.shuffled() else products
}
