package layout

import android.view.View

/** Sets the view's start padding (left in a left-to-right layout), keeping the others. */
fun setPaddingStart(view: View, start: Int) = view.setPaddingRelative(start, view.paddingTop, view.paddingEnd, view.paddingBottom)

/** Sets the view's end padding, keeping the others. */
fun setPaddingEnd(view: View, end: Int) = view.setPaddingRelative(view.paddingStart, view.paddingTop, end, view.paddingBottom)
