/*
 * Holds a See All row: it binds the row's single text view by ID and wires a click on the whole
 * row.
 */
package app.feed.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.actions.ViewActionLambda
import app.binding.LabelRowBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings

/**
 * Covers the "See All" button.
 * */
class SeeAllViewHolder(itemView: View, onClick: RecentFeedSeeAllAction?) : ViewHolder(itemView) {
    val binding: LabelRowBinding

    init {
        // Construction fails with a NullPointerException naming the resource if the text view is
        // absent.
        val seeAll = ViewBindings.findChildViewById(itemView, 2131364198) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364198))
        val root = itemView as LinearLayout
        binding = LabelRowBinding(root, seeAll, 1)
        // The click is set on the root, so the whole row responds, and onClick is passed through
        // as given, null included.
        ViewActionLambda.setOnClick(root, ViewActionLambda(onClick, null, 10))
    }
}
