package extensions

import android.graphics.Rect
import android.view.View
import app.notification2.ViewUtils

// The search screen's field and filter row (SearchActivity).

/** Focuses the view and opens the keyboard on it. */
fun View.takeFocus() = ViewUtils.showKeyboard(this)

/** Clears the view's focus and closes the keyboard. */
fun View.dropFocus() {
    clearFocus()
    ViewUtils.hideKeyboard(this)
}

/** Shows the view when it is gone and removes it when it is shown. */
fun View.toggleView() = if (visibility == View.VISIBLE) ViewUtils.hide(this) else ViewUtils.show(this)

/** The part of the view on screen, in screen coordinates. */
val View.visibleRect: Rect get() = ViewUtils.visibleRect(this)
