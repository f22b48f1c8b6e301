package listeners

import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout

/** Keeps one row of [adapter]'s list swiped open: a row that starts opening closes the others. */
class AdapterSwipeListener(private val adapter: RecyclerView.Adapter<*>, private val kind: Int) : SimpleSwipeListener() {
    override fun onStartOpen(layout: SwipeLayout) {
        val list = layout.parent as? RecyclerView ?: return
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (row !== layout && row is SwipeLayout && row.getOpenStatus() != SwipeLayout.Status.Close) row.close()
        }
    }
}
