// Stand-in for discrete-scrollview's DiscreteScrollView (com.yarolegovich is not served): a horizontal
// RecyclerView that snaps one item to the centre, tells its scroll state listeners (d1) which item
// it leaves and which it centres, and lets an item transformer restyle the children as they move.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import carousel.ItemChangeListener
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer

open class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    /** The scroll state listeners. */
    val d1: MutableList<ItemChangeListener> = ArrayList()

    private val snapHelper = PagerSnapHelper()
    private var transformer: DiscreteScrollItemTransformer? = null

    /** Adapter position of the centred item, -1 before there is one. */
    var currentItem: Int = -1
        private set

    init {
        // A plain horizontal LinearLayoutManager with a PagerSnapHelper stands in here for the
        // library's own layout manager, which does the orientation and snapping itself.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
    }

    fun setItemTransformer(transformer: DiscreteScrollItemTransformer) {
        this.transformer = transformer
        applyTransformer()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        val current = if (currentItem == -1) null else findViewHolderForAdapterPosition(currentItem)
        if (state == SCROLL_STATE_DRAGGING && current != null) {
            d1.forEach { it.onItemDeselected(current) }
        } else if (state == SCROLL_STATE_IDLE) {
            val centred = snapHelper.findSnapView(layoutManager) ?: return
            val holder = getChildViewHolder(centred)
            val position = holder.bindingAdapterPosition
            if (position != currentItem) {
                currentItem = position
                if (current != null) d1.forEach { it.onItemChanged(current, holder) }
            }
            d1.forEach { it.onItemSelected(holder) }
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        applyTransformer()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (currentItem == -1 && childCount > 0) {
            currentItem = snapHelper.findSnapView(layoutManager)?.let { getChildAdapterPosition(it) } ?: -1
        }
        applyTransformer()
    }

    private fun applyTransformer() {
        val transformer = transformer ?: return
        val centre = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childWidth = child.width.takeIf { it > 0 } ?: continue
            val offset = ((child.left + child.right) / 2f - centre) / childWidth
            transformer.transformItem(child, offset.coerceIn(-1f, 1f))
        }
    }

    /** Told the adapter position of each newly centred item. */
    fun interface OnItemChangedListener {
        fun onCurrentItemChanged(viewHolder: RecyclerView.ViewHolder?, adapterPosition: Int)
    }

    private val onItemChangedListeners = ArrayList<OnItemChangedListener>()

    /**
     * Told when a scroll leaves the centred item (onScrollStart), when an item settles in the centre
     * (onScrollEnd) and when the centred item changed from currentHolder to newCurrent (onScroll).
     */
    interface ScrollStateChangeListener<T : RecyclerView.ViewHolder> {
        fun onScrollStart(currentItemHolder: T, adapterPosition: Int)
        fun onScrollEnd(currentItemHolder: T, adapterPosition: Int)
        fun onScroll(scrollPosition: Float, currentPosition: Int, newPosition: Int, currentHolder: T?, newCurrent: T?)
    }

    fun addScrollStateChangeListener(listener: ScrollStateChangeListener<*>) {
        @Suppress("UNCHECKED_CAST")
        val typed = listener as ScrollStateChangeListener<RecyclerView.ViewHolder>
        d1.add(object : ItemChangeListener {
            override fun onItemDeselected(p: RecyclerView.ViewHolder) = typed.onScrollStart(p, p.bindingAdapterPosition)
            override fun onItemSelected(p: RecyclerView.ViewHolder) = typed.onScrollEnd(p, p.bindingAdapterPosition)
            // onScroll comes once, with scrollPosition 1, and only when the centred item changes,
            // unlike the library, which reports the scroll fraction continuously as items move.
            override fun onItemChanged(p: RecyclerView.ViewHolder, p1: RecyclerView.ViewHolder) =
                typed.onScroll(1f, p.bindingAdapterPosition, p1.bindingAdapterPosition, p, p1)
        })
    }

    fun addOnItemChangedListener(listener: OnItemChangedListener) {
        if (onItemChangedListeners.isEmpty()) d1.add(object : ItemChangeListener {
            override fun onItemDeselected(p: RecyclerView.ViewHolder) {}
            override fun onItemSelected(p: RecyclerView.ViewHolder) {}
            override fun onItemChanged(p: RecyclerView.ViewHolder, p1: RecyclerView.ViewHolder) =
                onItemChangedListeners.forEach { it.onCurrentItemChanged(p1, p1.bindingAdapterPosition) }
        })
        onItemChangedListeners.add(listener)
    }
}
