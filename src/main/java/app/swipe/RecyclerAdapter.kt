package app.swipe

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

/**
 * The base of the message list, whose rows swipe open to show their delete action: every row's
 * swipe layout has the id that [getEmptyStateId] names.
 */
abstract class RecyclerAdapter<VH : RecyclerView.ViewHolder> : RecyclerSwipeAdapter<VH>() {

    abstract fun getEmptyStateId(): Int

    override fun getSwipeLayoutResourceId(position: Int): Int = getEmptyStateId()

    /** Remembers which rows are open, under the name the message list binds its rows by. */
    val itemManager: SwipeItemManager
        get() = mItemManger
}

/** Binds the row [view] at [position], reopening it when it was left open. */
fun RecyclerSwipeAdapter.SwipeItemManager.attachPosition(view: View, position: Int) = bindView(view, position)
