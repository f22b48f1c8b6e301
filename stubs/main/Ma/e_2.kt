// Stand-in for discrete-scrollview's scroll state listener under its shrunk name (com.yarolegovich
// is not served): a (the carousel starts to leave the centred item), b (an item settles in the
// centre), c (the centred item changed from the first holder to the second). It is told through
// the carousel's ItemChangeListener list (DiscreteScrollView.d1).
package Ma

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import carousel.ItemChangeListener

interface e_2<T : ViewHolder> : ItemChangeListener {
    fun a(currentItemHolder: T)
    fun b(currentItemHolder: T)
    fun c(p: T?, p2: T?)

    override fun onItemDeselected(p: ViewHolder) = a(p as T)

    override fun onItemSelected(p: ViewHolder) = b(p as T)

    override fun onItemChanged(p: ViewHolder, p1: ViewHolder) = c(p as T?, p1 as T?)
}
