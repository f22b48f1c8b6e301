// Stand-in for daimajia swipe's RecyclerView adapter base (com.daimajia swipe is not served): its item
// manager remembers which positions are open, restores that on bind, and closes the others on request.
package com.daimajia.swipe.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout

/**
 * Opening a row never closes the others by itself in this stub, unlike the library's default
 * single mode, where a row that starts to open closes every other open row; here closeAllExcept
 * has to be called for that.
 */
abstract class RecyclerSwipeAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    @JvmField
    val mItemManger = SwipeItemManager(this)

    abstract fun getSwipeLayoutResourceId(position: Int): Int

    fun closeAllItems() = mItemManger.closeAllItems()

    class SwipeItemManager(private val adapter: RecyclerSwipeAdapter<*>) {
        private val openPositions = mutableSetOf<Int>()
        private val layouts = mutableMapOf<SwipeLayout, Int>()

        fun bindView(view: View, position: Int) {
            val id = adapter.getSwipeLayoutResourceId(position)
            val layout = (if (view.id == id) view else view.findViewById<View?>(id)) as? SwipeLayout ?: return
            if (layout !in layouts) {
                layout.addSwipeListener(object : SimpleSwipeListener() {
                    override fun onOpen(layout: SwipeLayout) {
                        layouts[layout]?.let { openPositions.add(it) }
                    }

                    override fun onClose(layout: SwipeLayout) {
                        layouts[layout]?.let { openPositions.remove(it) }
                    }
                })
            }
            layouts[layout] = position
            if (position in openPositions) layout.open(false, false) else layout.close(false, false)
        }

        fun closeAllItems() {
            openPositions.clear()
            layouts.keys.filter { it.getOpenStatus() != SwipeLayout.Status.Close }.forEach { it.close() }
        }

        fun closeAllExcept(layout: SwipeLayout) {
            layouts.keys.filter { it !== layout && it.getOpenStatus() != SwipeLayout.Status.Close }.forEach { it.close() }
        }
    }
}
