/*
 * Holds one genre tag row: it binds the row's title TextView and makes the whole row clickable
 * through a safe click listener.
 */
package app.factory2

import com.galraro.R
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.ItemLyricBinding
import app.callbacks.ClickHandlerContinuation
import app.productpicker.ValueAdapter
import app.extensions.ViewExtensions
import androidx.recyclerview.widget.RecyclerView

internal class GenreTagViewHolder(callback: ValueAdapter, itemView: View, onClickListener: (Any) -> Unit) :
    RecyclerView.ViewHolder(itemView) {
    val binding: ItemLyricBinding

    init {
        // A missing tv_title fails fast with the resource name in the message. itemView must also
        // be a FrameLayout, or the cast below throws.
        val view = itemView.findViewById<View>(R.id.tv_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.tv_title)
            )
        this.binding = ItemLyricBinding(itemView as FrameLayout, view as TextView, 0)
        val frameLayout = this.binding.rootView
        // The click handler receives the adapter, this holder and onClickListener.
        ViewExtensions.setOnSafeClickListener(
            frameLayout,
            ClickHandlerContinuation(
                callback,
                this,
                onClickListener, null, 25
            )
        )
    }
}
