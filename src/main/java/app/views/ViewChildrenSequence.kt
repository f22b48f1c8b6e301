/*
 * Lazily exposes a view's direct children as a Sequence; any view that is not a ViewGroup yields
 * none.
 */
package app.views

import android.view.View
import android.view.ViewGroup

class ViewChildrenSequence(private val view: View, private val kind: Int) : Sequence<View> {
  override fun iterator(): Iterator<View> {
    // Both branches behave alike, and each call builds a fresh iterator, so the sequence can be
    // walked again.
    return when(kind) {
      0 -> if(view is ViewGroup) ViewGroupIterator(view) else emptyList<View>().iterator()
      else -> if(view is ViewGroup) ViewGroupIterator(view) else emptyList<View>().iterator()
    }
  }
}
