package app.download

import Z0.O_2
import Z0.p0
import android.view.LayoutInflater
import android.view.ViewGroup
import common.SortListener
import databinding.SortHeaderBinding
import util.setVisible

/**
 * Header row adapter. The listener goes to the view holder when it is created, while the title is
 * written again on every bind.
 */
class SortHeaderAdapter(
    val title: String,
    val sortListener: SortListener?
) : O_2<p0>() {

    override fun c(): Int = 1

    override fun n(parent: ViewGroup, arg1: Int): p0 {
        val inflater = parent.context.getSystemService("layout_inflater") as LayoutInflater
        val binding = SortHeaderBinding.inflate(inflater, parent)
        return SortHeaderViewHolder(binding, sortListener)
    }

    override fun m(holder: p0, position: Int) {
        with((holder as SortHeaderViewHolder).binding) {
            tvTitle.text = title

            // the sort button is only shown when someone listens for it
            btnSort.setVisible(sortListener != null)
        }
    }
}
