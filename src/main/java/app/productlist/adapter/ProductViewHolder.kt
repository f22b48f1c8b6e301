/*
 * Wires one product row's views to the adapter's callbacks when the holder is created. Each
 * handler looks up its product from bindingAdapterPosition at the moment of the event, so a row
 * stays correct after moves or inserts, and positions outside adapter.products are ignored. The
 * main tap, the long press and the secondary button share one gate. Tier-locked playlists or
 * stations open the restriction notice when config.tierLockEnabled is on, tracks that cannot
 * stream show a toast, and explicit tracks show the not-allowed notice while explicitAllowed is
 * off. Only a product that passes all three checks reaches the callback.
 */
package app.productlist.adapter

import app.actions.SwipeLayoutListener
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.daimajia.swipe.SwipeLayout
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import app.notification2.onClick
import extensions.onLongClick
import util.DP
import util.findViewOrNull
import app.notification2.gone
import util.showExplicitContentNotAllowed
import app.notification2.showToast

class ProductViewHolder constructor(
            val adapter: ProductListAdapter,
            val binding: ViewBinding,
            onClickListener: (Product) -> Any?,
            onItemLongClick: ((Product) -> Unit)? = null,
            onSecondaryClick: ((Product) -> Unit)? = null,
            onActionClick: ((Product) -> Unit)? = null
    ):RecyclerView.ViewHolder(binding.root) {
    // index into adapter.products, skipping the header row
    private val dataPosition: Int get() = bindingAdapterPosition - (if (adapter.hasHeader()) 1 else 0)

    init {
        val idMain: Int? = 2131363827
        // Falls back to the row root when the layout has no such view, so taps always have a
        // target.
        val vMain = (idMain?.let{binding.root.findViewOrNull(it)}) ?: binding.root
        vMain.onClick {
            val position = dataPosition
            if (position in 0 until adapter.products.size) {
                val product = adapter.products[position]
                if (adapter.config.tierLockEnabled && (product is Playlist && product.isTierLocked
                        || product is Station && product.isTierLocked)) {
                    adapter.restrictionNotifier?.invoke(binding.root.context)
                } else {
                    if (product is Track && !product.allowStream) {
                        showToast(2131953166, itemView.context, 0)
                    } else if (product is TrackProduct && product.isExplicit && !adapter.explicitAllowed) {
                        itemView.context.showExplicitContentNotAllowed()
                    } else {
                        onClickListener(product)
                    }
                    // Open swipe items close after every tap that clears the tier-lock check,
                    // including blocked tracks, but not after the restriction notice.
                    adapter.closeAllItems()
                }
            }
        }
        (binding.root.findViewOrNull(2131362755) as ImageView?)?.onClick {
            val position = dataPosition
            if (position in 0 until adapter.products.size) {
                onActionClick?.invoke(adapter.products[position])
                adapter.closeAllItems()
            }
        }
        // Swiping is enabled only when onActionClick is set, the callback behind the action button
        // wired above.
        val swipeLayout = binding.root.findViewOrNull(2131363850) as SwipeLayout?
        swipeLayout?.setSwipeEnabled(onActionClick != null)

        swipeLayout?.setClickToClose(true)
        swipeLayout?.h?.add(SwipeLayoutListener(adapter, 3))

        // Read as (reorderEnabled and not hideReorder) or draggable or swipeable. Only then are
        // the long press and the secondary button wired; otherwise the button is narrowed to 8dp
        // and hidden.
        if (adapter.config.reorderEnabled && !adapter.hideReorder || adapter.draggable || adapter.swipeable) {
            vMain.onLongClick {
                val position = dataPosition
                if (position in 0 until adapter.products.size) {
                    val product = adapter.products[position]
                    if (adapter.config.tierLockEnabled && (product is Playlist && product.isTierLocked
                            || product is Station && product.isTierLocked)) {
                        adapter.restrictionNotifier?.invoke(binding.root.context)
                    } else {
                        if (product is Track && !product.allowStream) {
                            showToast(2131953166, itemView.context, 0)
                        } else if (product is TrackProduct && product.isExplicit && !adapter.explicitAllowed) {
                            itemView.context.showExplicitContentNotAllowed()
                        } else {
                            onItemLongClick?.invoke(product)
                        }
                        adapter.closeAllItems()
                    }
                }
            }
            binding.root.findViewOrNull(2131362110)?.run {
                onClick {
                    val position = dataPosition
                    if (position in 0 until adapter.products.size) {
                        val product = adapter.products[position]
                        if (adapter.config.tierLockEnabled && (product is Playlist && product.isTierLocked
                                || product is Station && product.isTierLocked)) {
                            adapter.restrictionNotifier?.invoke(binding.root.context)
                        } else {
                            if (product is Track && !product.allowStream) {
                                showToast(2131953166, itemView.context, 0)
                            } else if (product is TrackProduct && product.isExplicit && !adapter.explicitAllowed) {
                                itemView.context.showExplicitContentNotAllowed()
                            } else {
                                // Unlike the tap and long-press handlers, this one leaves open
                                // swipe items as they are.
                                onSecondaryClick?.invoke(product)
                            }
                        }
                    }
                }
            }
        } else {
            binding.root.findViewOrNull(2131362110)?.run {
                layoutParams?.run {
                    width = itemView.resources.DP(8)
                }
                gone()
            }
        }

        // Read-only rows keep their listeners but stop taking taps and long presses, and they lose
        // the foreground drawable.
        if (adapter.readOnly) {
            vMain.setForeground(null)
            vMain.setClickable(false)
            vMain.setLongClickable(false)
        }
    }
}
