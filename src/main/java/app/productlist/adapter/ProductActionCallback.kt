/*
 * A (Boolean, Product) -> Unit callback that drops the stored product from the list screen when
 * the boolean arrives as false. The case picks the model type the product is cast to before its id
 * is read.
 */
package app.productlist.adapter

import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.profile.model.Profile
import com.galraro.data.station.model.Station
import com.galraro.presentation.productlist.view.ProductListActivity

internal class ProductActionCallback(val case: Int, val product: Product, val activity: ProductListActivity) : Function2<Boolean, Product, Unit> {
    override fun invoke(p1: Boolean, p2: Product) {
        when(case) {
            // A product whose type does not match the case throws ClassCastException. The p2
            // argument is ignored, and only the product given at construction is used.
            0 -> if(!p1) activity.removeProductById((product as Audiobook).id)
            1 -> if(!p1) activity.removeProductById((product as Artist).id)
            2 -> if(!p1) activity.removeProductById((product as Profile).id)
            // Case 3 reads the id straight from Product, so it needs no specific model type.
            3 -> if(!p1) activity.removeProductById(product.id)
            4 -> if(!p1) activity.removeProductById((product as Station).id)
            5 -> if(!p1) activity.removeProductById((product as Playlist).id)
            else -> if(!p1) activity.removeProductById((product as Podcast).id)
        }
    }
}
