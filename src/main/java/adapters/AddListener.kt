package adapters

import items.ItemSwipeAdapter

/**
 * The base of the product lists whose rows swipe open to show their actions: every row's swipe
 * layout has the one id that [getSwipeLayoutId] names, and closeAllItems shuts the open rows.
 */
abstract class AddListener : ItemSwipeAdapter() {

    abstract fun getSwipeLayoutId(): Int

    override fun getSwipeLayoutResourceId(position: Int): Int = getSwipeLayoutId()
}
