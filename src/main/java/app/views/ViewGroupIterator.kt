/*
 * Walks a ViewGroup's direct children in index order, failing fast if the child count changes.
 */
package app.views

import android.view.View
import android.view.ViewGroup
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class ViewGroupIterator(private val group: ViewGroup) : Iterator<View> {
  private val expectedCount = group.childCount
  private var index = 0

  override fun hasNext(): Boolean {
    // Adding or removing a child after creation makes hasNext, and therefore next, throw.
    if (expectedCount != group.childCount) {
      throw ConcurrentModificationException()
    }
    return index < expectedCount
  }

  override fun next(): View {
    if (!hasNext()) {
      throw NoSuchElementException()
    }
    return group.getChildAt(index++)
  }
}
