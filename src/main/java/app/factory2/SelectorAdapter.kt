/*
 * Shows a list of strings in a RecyclerView and ticks each row equal to selectedValue; rows are
 * built by SelectorItemViewHolder, which receives the click listener.
 */
package app.factory2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dranera.DispatchLambda
import app.notification2.inflate
import extensions.setVisibleOrGone

internal class SelectorAdapter(
    private val onItemClickListener: (Any?) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<String>()
    /**
     * Changing this does not redraw anything by itself; rows reflect it on their next bind.
     */
    var selectedValue: String = ""

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<String>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectorItemViewHolder(this, parent.inflate(2131558677), onItemClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only SelectorItemViewHolder instances.
        val item = holder as SelectorItemViewHolder
        val contextItem = items[position]
        contextItem.let { item.binding.textView.text = it
            item.binding.ivTick.setVisibleOrGone(it == selectedValue)}
    }
}
