/*
 * A one-argument callback for HomeView2 whose effect is chosen by mode. Mode 0 removes a product
 * by id from the current-reading and finished collections. Any other mode puts a new playlist
 * first in both the presenter's list and the shelf adapter, then opens it.
 */
package app.home2

import app.notification2.ViewUtils
import app.productlist.adapter.ShelfAdapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product

class ProductShelfCallbacks(
    private val fragment: HomeView2,
    private val mode: Int,
) : (Any?) -> Any {
    override fun invoke(param: Any?): Any {
        val self = fragment
        return when (mode) {
            0 -> {
                // The parameter must match the mode; a value of the wrong type throws
                // ClassCastException here or in the other branch.
                val p = param as Product
                with(self) {
                    removeCurrentReading(p.id)
                    removeFinished(p.id)
                }
                Unit
            }

            else -> {
                val p = param as Playlist
                with(self) {
                    presenter.myPlaylists.add(0, p)
                    presenter.mMyPlaylistsPage++

                    val adapter = binding.recyclerSix.adapter as ShelfAdapter
                    (adapter.products as MutableList<Product>).add(0, p)
                    // A full refresh is used because inserting at index 0 shifts every existing
                    // item.
                    adapter.notifyDataSetChanged()
                    ViewUtils.show(binding.flSeeAllMyPlaylists, null)
                    binding.recyclerSix.isClickable = true
                    // The playlist is opened only after the shelf and the see-all control have
                    // been updated.
                    openPlaylist(p)
                }
                Unit
            }
        }
    }
}
