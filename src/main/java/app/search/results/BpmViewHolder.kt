/*
 * Binds each BPM item view through ItemLyricBinding and, at creation, attaches a click handler
 * built from the listener, the adapter and this holder.
 */
package app.search.results

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickHandlerContinuation
import app.binding.ItemLyricBinding
import app.extensions.onClick

class BpmViewHolder(adapter: BpmRangeAdapter, itemView: View, onClickListener: (Int) -> Any?) : RecyclerView.ViewHolder(itemView) {

    val binding: ItemLyricBinding = ItemLyricBinding.bind(itemView)
    init {
        binding.root.onClick(ClickHandlerContinuation(onClickListener, adapter, this, null, 3))
    }
}
