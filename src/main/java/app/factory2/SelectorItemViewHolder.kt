/*
 * Wraps one selector row: it binds the row views once for SelectorAdapter to fill on each bind,
 * and at creation attaches, through setOnDebouncedClickListener, a handler built from the item
 * listener, the adapter and this holder.
 */
package app.factory2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dranera.DispatchLambda
import app.binding.SelectorItemBinding as ContainerBinding
import app.callbacks.ClickHandlerContinuation
import app.views.setOnDebouncedClickListener

internal class SelectorItemViewHolder(
    adapter: SelectorAdapter,
    itemView: View,
    onItemClickListener: (Any?) -> Any?,
) : RecyclerView.ViewHolder(itemView) {
    val binding: ContainerBinding = ContainerBinding.bind(itemView)

    init {
        itemView.setOnDebouncedClickListener(ClickHandlerContinuation(onItemClickListener, adapter, this, null, 28))
    }
}
