/*
 * Holds the sort header binding and forwards sort button clicks to the optional listener through a
 * plain click listener, ignoring clicks when it is null.
 */
package app.download

import app.binding.ItemSortHeaderBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

internal class SortHeaderViewHolder(
        val binding: ItemSortHeaderBinding,
        sortListener: (() -> Unit)?
) : ViewHolder(binding.root) {
    init {
        binding.btnSort.setOnClickListener {
            sortListener?.invoke()
        }
    }
}
