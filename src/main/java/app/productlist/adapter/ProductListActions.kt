/*
 * Routes list-screen events to the activity or its presenter, and the kind chosen at construction
 * decides how the untyped value is read. Kinds 0 to 10 forward a Product, window insets or a
 * Playlist. Kinds 11 to 13 take a product list adapter and fill in its settings and callbacks,
 * creating further instances of this class, ProductClickHandler and ProductListInvoker, whose
 * kinds point back to the matching forwarders. Any other kind treats the value as a newly created
 * Playlist.
 */
package app.productlist.adapter

import app.productlist.adapter.ProductListAdapter as ProductListBaseAdapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import com.galraro.presentation.productlist.view.ProductListActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class ProductListActions(
    private val activity: ProductListActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.presenter.onProductSecondaryClick(value as Product)
            1 -> activity.presenter.onProductActionClick(value as Product)
            2 -> activity.presenter.onProductLongClick(value as Product)
            3 -> activity.presenter.onProductSecondaryClick(value as Product)
            4 -> {
                // Insets that reach this handler are passed on to the product RecyclerView so it
                // can apply them itself.
                val insets = value as WindowInsetsCompat
                ViewCompat.dispatchApplyWindowInsets(activity.binding.recyclerViewProducts, insets)
            }
            5 -> activity.presenter.onProductActionClick(value as Product)
            6 -> activity.presenter.onProductLongClick(value as Product)
            7 -> activity.presenter.onProductSecondaryClick(value as Product)
            8 -> activity.presenter.onProductActionClick(value as Product)
            9 -> activity.presenter.onProductLongClick(value as Product)
            10 -> activity.updatePlaylistInList(value as Playlist)
            11 -> {
                // Kind 11 does the fullest setup and is the only one that also sets selectable,
                // the display type and isCompact. Its callbacks use kinds 0, 1 and 2, whose
                // handlers call the presenter's secondary, action and long-click methods.
                val adapter = value as ProductListBaseAdapter
                adapter.hideReorder = activity.presenter.shouldHideReorder()
                adapter.selectable = activity.displayTitle
                adapter.setDisplayType(activity.itemDisplayType)
                // Throws if productType has not been initialized yet
                activity.productType
                // When there is no user, or the user has no contentTier, the index is 0.
                adapter.selectedIndex = activity.presenter.facade.user?.contentTier ?: 0
                // The adapter is compact only for the audiobook reading-now list type.
                adapter.isCompact = activity.productType == ProductListType.AUDIOBOOK_READING_NOW
                adapter.labelFormatter = ProductClickHandler(activity, adapter, 0)
                adapter.onSecondaryClick = ProductListActions(activity, 0)
                adapter.onActionClick = ProductListActions(activity, 1)
                adapter.onLoadMore = ProductListInvoker(activity, 0)
                // Dragging and the long-click handler are set only on the downloads page; on other
                // pages these fields keep whatever values the adapter already had.
                if (activity.isDownloadsPage()) {
                    adapter.draggable = true
                    adapter.onItemLongClick = ProductListActions(activity, 2)
                }
            }
            12 -> {
                // Kind 12 repeats the kind 11 setup without selectable, the display type, the
                // compact flag and the productType check. Its handlers use kinds 7, 8 and 9, and
                // kind 2 for the label formatter and load-more.
                val adapter = value as ProductListBaseAdapter
                adapter.hideReorder = activity.presenter.shouldHideReorder()
                adapter.selectedIndex = activity.presenter.facade.user?.contentTier ?: 0
                adapter.labelFormatter = ProductClickHandler(activity, adapter, 2)
                adapter.onSecondaryClick = ProductListActions(activity, 7)
                adapter.onActionClick = ProductListActions(activity, 8)
                adapter.onLoadMore = ProductListInvoker(activity, 2)
                if (activity.isDownloadsPage()) {
                    adapter.draggable = true
                    adapter.onItemLongClick = ProductListActions(activity, 9)
                }
            }
            13 -> {
                // Kind 13 works like kind 11 without selectable, the display type and the compact
                // flag. Its handlers use kinds 3, 5 and 6, and kind 1 for the label formatter and
                // load-more.
                val adapter = value as ProductListBaseAdapter
                adapter.hideReorder = activity.presenter.shouldHideReorder()
                // Throws if productType has not been initialized yet
                activity.productType
                adapter.selectedIndex = activity.presenter.facade.user?.contentTier ?: 0
                adapter.labelFormatter = ProductClickHandler(activity, adapter, 1)
                adapter.onSecondaryClick = ProductListActions(activity, 3)
                adapter.onActionClick = ProductListActions(activity, 5)
                adapter.onLoadMore = ProductListInvoker(activity, 1)
                if (activity.isDownloadsPage()) {
                    adapter.draggable = true
                    adapter.onItemLongClick = ProductListActions(activity, 6)
                }
            }
            else -> {
                // The new playlist goes to the top of the list and notifyDataSetChanged redraws
                // every row. Only after that is the presenter told and the playlist opened.
                val playlist = value as Playlist
                val adapter = activity.binding.recyclerViewProducts.adapter as ProductListBaseAdapter
                adapter.products.add(0, playlist)
                adapter.notifyDataSetChanged()
                activity.presenter.onPlaylistAdded(playlist)
                activity.openPlaylist(playlist.id)
            }
        }
    }
}
