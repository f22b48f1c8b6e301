// Stand-in for discrete-scrollview's scroll state listener (com.yarolegovich is not served), under the
// name the player code imports: the centred item is left when a scroll starts and a new one is
// centred when it ends.
package carousel

import androidx.recyclerview.widget.RecyclerView

interface ItemChangeListener {
    fun onItemDeselected(p: RecyclerView.ViewHolder)
    fun onItemSelected(p: RecyclerView.ViewHolder)
    fun onItemChanged(p: RecyclerView.ViewHolder, p1: RecyclerView.ViewHolder)
}
