/*
 * Wraps a feed row view in a SwipeItemBinding by finding each of its eight child views by ID once,
 * when the holder is created. Any missing child stops construction with a NullPointerException
 * that names the resource, so later code can use the binding fields without null checks.
 */
package app.feed.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.SwipeItemBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView

class FeedItemViewHolder(itemView: View) : ItemHolder(itemView) {
    val binding: SwipeItemBinding

    /**
     * The local missingView returns Nothing, so it can sit on the right of each elvis and leave
     * every lookup non-null.
     */
    init {
        // Reports a view that is missing from the item layout.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

        // A child that exists but has a different type fails its cast with a ClassCastException
        // rather than reaching missingView.
        val rightAction = ViewBindings.findChildViewById(itemView, 2131363208) as TextView? ?: missingView(2131363208)
        val actionContainer = ViewBindings.findChildViewById(itemView, 2131363881) as FrameLayout? ?: missingView(2131363881)
        val actionEnd = ViewBindings.findChildViewById(itemView, 2131363882) as ShapeableImageView? ?: missingView(2131363882)
        val actionIcon = ViewBindings.findChildViewById(itemView, 2131363883) as ImageView? ?: missingView(2131363883)
        val valueText = ViewBindings.findChildViewById(itemView, 2131363981) as TextView? ?: missingView(2131363981)
        val subtitleText = ViewBindings.findChildViewById(itemView, 2131364262) as TextView? ?: missingView(2131364262)
        val actionText = ViewBindings.findChildViewById(itemView, 2131364264) as TextView? ?: missingView(2131364264)
        val actionRow = ViewBindings.findChildViewById(itemView, 2131364288) as ShapeableImageView? ?: missingView(2131364288)

        // The row root itself must be a LinearLayout, or this cast throws.
        binding = SwipeItemBinding(
            itemView as LinearLayout, rightAction, actionContainer, actionEnd, actionIcon,
            valueText, subtitleText, actionText, actionRow
        )
    }
}
