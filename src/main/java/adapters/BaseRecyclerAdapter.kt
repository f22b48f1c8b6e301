package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The base of the small lists that show a view of their own while they hold no rows: the view
 * with the id [getEmptyViewId] names, a sibling of the list, shows when the count is zero.
 */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var recyclerView: RecyclerView? = null

    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    abstract fun getEmptyViewId(): Int

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        registerAdapterDataObserver(observer)
        updateEmptyView()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        unregisterAdapterDataObserver(observer)
        this.recyclerView = null
    }

    /** Tells the list that the row at [position] has gone from the data. */
    fun removeItem(position: Int) = notifyItemRemoved(position)

    private fun updateEmptyView() {
        val list = recyclerView ?: return
        val emptyView = (list.parent as? View)?.findViewById<View>(getEmptyViewId()) ?: return
        emptyView.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
    }
}
