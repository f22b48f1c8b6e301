/*
 * Wraps one category label view. On creation, it attaches a suspend click listener whose
 * ClickHandlerContinuation carries the adapter, this holder and the screen callback.
 */
package app.search.results

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.widget.TextView
import app.binding.ToolbarHeaderBinding
import app.callbacks.ClickHandlerContinuation
import app.extensions.ViewExtensions

internal class CategoryViewHolder(
    adapter: CategoryAdapter,
    val binding: ToolbarHeaderBinding,
    onClickListener: SearchActivityCallback
) : ViewHolder(binding.root as TextView) {

    init {
        ViewExtensions.setSuspendClickListener(
            binding.root as TextView,
            ClickHandlerContinuation(adapter, this, onClickListener, null, 5)
        )
    }
}
