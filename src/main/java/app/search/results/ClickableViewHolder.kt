/*
 * Holds a category header binding and, at construction, sets a click handler on its root built
 * from the given function, adapter and this holder.
 */
package app.search.results

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.CategoryHeaderBinding
import app.callbacks.ClickHandlerContinuation
import app.extensions.ViewExtensions

class ClickableViewHolder(adapter: SearchResultsAdapter2, val binding: CategoryHeaderBinding, function: Function1<*, *>) : ViewHolder(binding.root) {
    init {
        ViewExtensions.setOnClick(binding.root, ClickHandlerContinuation(function, adapter, this, null, 4))
    }
}
