package app.home2

import app.productlist.adapter.ProductListAdapter
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product

/**
 * The shelves' adapter setup in [HomeView2] and their item handlers; [kind] picks one. The shelf
 * kinds (0 current reading, 1 and 2 artists, 3 albums, 4 my playlists, 8 favourite playlists,
 * 20 songs, 28 finished) take the adapter; 5 opens a clicked product and 6 shows its menu.
 */
class ShelfItemListener(private val view: HomeView2, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            5 -> open(arg as Product)
            6 -> inflateIconItemContextMenu(view, arg as Product, removable = true)
            else -> {
                val adapter = arg as ProductListAdapter
                adapter.onSecondaryClick = ShelfItemListener(view, 5)
                adapter.onItemLongClick = ShelfItemListener(view, 6)
                // Only the songs shelf pages; the others show their first page and "see all".
                if (kind == 20) adapter.onLoadMore = { view.presenter.loadMoreFinishedAlbums() }
            }
        }
    }

    private fun open(product: Product) {
        when (product) {
            is Artist -> view.presenter.openArtist(product)
            is Album -> view.presenter.openAlbum(product)
            is Playlist -> view.openPlaylist(product)
            else -> inflateIconItemContextMenu(view, product, singleItem = true)
        }
    }
}
