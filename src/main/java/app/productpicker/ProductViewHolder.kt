/*
 * A RecyclerView view holder for BottomSheetTickedOptionAdapter rows. It finds the remove button,
 * cover image and label in the item view and wraps them in an ArtistItemBinding. Clicks anywhere
 * on the row go to the given listener through ClickHandlerContinuation, and construction fails if
 * a required view is absent.
 */
package app.productpicker

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArtistItemBinding
import app.callbacks.ClickHandlerContinuation
import app.callbacks.DispatchLambda
import app.extensions.ViewExtensions

internal class ProductViewHolder(adapter: BottomSheetTickedOptionAdapter, itemView: View, onItemClickListener: (Any) -> Unit) :
    RecyclerView.ViewHolder(itemView) {

    @JvmField
    val binding: ArtistItemBinding

    init {
        // remove button, cover and label views of the item layout
        val btnRemove = this.itemView.findViewById<FrameLayout>(2131362557)
        var coverImage: ImageView? = null
        if (btnRemove != null) {
            coverImage = this.itemView.findViewById(2131362857)
        }
        var label: TextView? = null
        if (coverImage != null) {
            label = this.itemView.findViewById(2131364112)
        }
        if (btnRemove == null || coverImage == null || label == null) {
            // For example, with the button found but the cover missing, the message names the
            // cover's resource and the label is never searched for.
            val missingId = when {
                btnRemove == null -> 2131362557
                coverImage == null -> 2131362857
                else -> 2131364112
            }
            throw NullPointerException(
                "Missing required view with ID: ${this.itemView.resources.getResourceName(missingId)}"
            )
        }
        // The root is cast to LinearLayout, so any other root type throws ClassCastException.
        this.binding = ArtistItemBinding(
            this.itemView as LinearLayout,
            btnRemove,
            coverImage,
            label,
            3
        )
        val root = this.itemView as LinearLayout
        ViewExtensions.setOnSuspendClickListener(
            root,
            ClickHandlerContinuation(onItemClickListener, adapter, this, null, 15)
        )
    }
}
