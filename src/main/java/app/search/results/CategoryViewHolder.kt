package app.search.results

import Z0.p0
import android.widget.TextView
import app.binding.ToolbarHeaderBinding
import app.callbacks.ClickHandlerContinuation
import app.ui.ViewExtensions

internal class CategoryViewHolder(
    adapter: CategoryAdapter,
    val binding: ToolbarHeaderBinding,
    onClickListener: SearchActivityCallback
) : p0(binding.root as TextView) {

    /**
     * The listener is set once when the holder is created, not on each bind, so reuse doesn't
     * stack listeners.
     */
    init {
        ViewExtensions.setSuspendClickListener(
            binding.root as TextView,
            ClickHandlerContinuation(adapter, this, onClickListener, null, 5)
        )
    }
}
