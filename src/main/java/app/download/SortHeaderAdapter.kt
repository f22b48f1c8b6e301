/*
 * Shows a single list row holding a title and an optional sort button. onCreateViewHolder inflates
 * the row and hands the listener to its holder, and onBindViewHolder sets the title and the
 * button's visibility.
 */
package app.download

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import common.SortListener
import app.binding.ItemSortHeaderBinding as SortHeaderBinding
import app.notification2.setVisible

class SortHeaderAdapter(
    val title: String,
    val sortListener: SortListener?
) : Adapter<ViewHolder>() {

    /**
     * Always exactly one row, so every bind is for position 0.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, arg1: Int): ViewHolder {
        val inflater = parent.context.getSystemService("layout_inflater") as LayoutInflater
        val binding = SortHeaderBinding.inflate(inflater, parent)
        return SortHeaderViewHolder(binding, sortListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds SortHeaderViewHolder.
        with((holder as SortHeaderViewHolder).binding) {
            tvTitle.text = title

            // the sort button is only shown when someone listens for it
            btnSort.setVisible(sortListener != null)
        }
    }
}
