package app.home2

import app.productlist.adapter.ProductListAdapter
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product

/**
 * A tap on a product of the library home's reading shelves (ProductListClickHandler: [mode] 1 the
 * current-reading shelf, 0 the finished one, both of [adapter]): an artist, album or playlist opens
 * its screen; any other product opens its menu as a single item.
 */
class ProductItemClickHandler(private val adapter: ProductListAdapter, private val fragment: ProductListFragment, private val mode: Int) : (Product) -> Unit {

    override fun invoke(product: Product) {
        when (product) {
            is Artist -> fragment.presenter.openArtist(product)
            is Album -> fragment.presenter.openAlbum(product)
            is Playlist -> fragment.showPlaylist(product)
            else -> inflateIconItemContextMenu(fragment, product, singleItem = true)
        }
    }
}
