/*
 * A no-argument action that the picker runs when it finishes with a product. Every case except 3
 * asks the presenter to download the product, and only while the activity shows the downloads
 * page. Case 3 treats the product as a Playlist and may remove it from the list.
 */
package app.productlist.adapter

import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.presentation.productlist.view.ProductListActivity

internal class ProductActionRunner(val case: Int, val product: Product, val activity: ProductListActivity) : Function0<Unit> {
    override fun invoke() {
        when(case) {
            0 -> {
                if(activity.isDownloadsPage()) activity.presenter.downloadProduct(product)
            }
            1 -> {
                if(activity.isDownloadsPage()) activity.presenter.downloadProduct(product)
            }
            2 -> {
                if(activity.isDownloadsPage()) activity.presenter.downloadProduct(product)
            }
            3 -> {
                val pId = (product as Playlist).id
                val pOwner = product.isOwner
                // isOwner is compared with true, so a null owner flag counts as not owned. For
                // example, on a page other than favourites with isOwner null, the playlist stays
                // in the list.
                val pRemove = activity.isFavoritesPage() || pOwner == true
                if(pRemove) activity.removeProductById(pId)
            }
            4 -> {
                if(activity.isDownloadsPage()) activity.presenter.downloadProduct(product)
            }
            5 -> {
                if(activity.isDownloadsPage()) activity.presenter.downloadProduct(product)
            }
            else -> {
                if(activity.isDownloadsPage()) activity.presenter.downloadProduct(product)
            }
        }
    }
}
