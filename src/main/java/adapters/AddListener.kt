package adapters

import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

/**
 * The base of the product lists whose rows swipe open to show their actions: every row's swipe
 * layout has the one id that [getSwipeLayoutId] names, and closeAllItems shuts the open rows.
 */
abstract class AddListener : RecyclerSwipeAdapter<RecyclerView.ViewHolder>() {

    abstract fun getSwipeLayoutId(): Int

    override fun getSwipeLayoutResourceId(position: Int): Int = getSwipeLayoutId()
}
