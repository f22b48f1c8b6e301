/*
 * Row holder for the plan list. It builds the row's view binding by looking up its four text
 * views, then registers a click on the row root that carries the adapter, this holder and the
 * activity callback.
 */
package app.premium

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CategoryHeaderBinding
import app.callbacks.ClickHandlerContinuation
import app.extensions.ViewExtensions

class PlanViewHolder(
    adapter: PlanAdapter,
    itemView: View,
    onClickListener: BillingActivityCallback
) : RecyclerView.ViewHolder(itemView) {
    val binding = itemView.let {
        // Reports the first view missing from the item layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(id))

        // Lookups run in order, and the first absent id throws a NullPointerException naming that
        // resource. A layout missing any of the four views therefore fails when the holder is
        // created.
        val tvDescription = ViewBindings.findChildViewById<TextView>(it, 2131364035) ?: missingView(2131364035)
        val tvMonthlyPrice = ViewBindings.findChildViewById<TextView>(it, 2131364142) ?: missingView(2131364142)
        val tvPrice = ViewBindings.findChildViewById<TextView>(it, 2131364190) ?: missingView(2131364190)
        val tvTitle = ViewBindings.findChildViewById<TextView>(it, 2131364264) ?: missingView(2131364264)
        // The root is cast to LinearLayout, so the item layout's root must be one.
        CategoryHeaderBinding(
            it as LinearLayout,
            tvDescription,
            tvMonthlyPrice,
            tvPrice,
            tvTitle,
            3
        )
    }.also { binding ->
        ViewExtensions.onClick(
            binding.root,
            ClickHandlerContinuation(adapter, this, onClickListener, null, 17)
        )
    }
}
