package app.download

import app.binding.ItemSortHeaderBinding
import Z0.p0

internal class SortHeaderViewHolder(
        val binding: ItemSortHeaderBinding,
        sortListener: (() -> Unit)?
) : p0(binding.root) {
    init {
        // A null sortListener makes this click do nothing.
        binding.btnSort.setOnClickListener {
            sortListener?.invoke()
        }
    }
}
