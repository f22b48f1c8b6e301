/*
 * Holds a sort header binding like SortHeaderViewHolder, but routes the sort button through
 * safeClick to the optional listener, ignoring clicks when it is null.
 */
package app.download

import clicks.safeClick
import app.binding.ItemSortHeaderBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

internal class SortViewHolder(
        val binding: ItemSortHeaderBinding,
        sortListener: (() -> Unit)?
) : ViewHolder(binding.root) {
    init {
        binding.btnSort.safeClick {
            sortListener?.invoke()
        }
    }
}
