/*
 * Binds a product card row and registers click and long-click handlers on its root view when the
 * holder is constructed.
 */
package app.feed.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonCardBinding
import app.callbacks.ClickHandlerContinuation
import app.extensions.onClick
import extensions.setOnLongClick as onLongClick
import app.productpicker.ViewActionContinuation
import com.galraro.data.profile.model.Profile

/** Row of the product card list; forwards clicks on the row to the adapter. */
class ProductItemViewHolder(
        adapter: SuggestedUsersAdapter,
        itemView: View,
        onImageClickListener: (Profile) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Bound once from itemView and kept by the holder for every later bind of this row.
     */
    val binding: ButtonCardBinding = ButtonCardBinding.bind(itemView)

    init {
        // Both handlers get the adapter and this holder, and only the click handler also receives
        // onImageClickListener.
        binding.root.onClick(
                ClickHandlerContinuation(onImageClickListener, adapter, this, null, 23)
        )
        binding.root.onLongClick(
                ViewActionContinuation(adapter, this, null, 4)
        )
    }
}
