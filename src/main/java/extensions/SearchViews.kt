package extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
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

/** Lifts the view (the toolbar over a full-screen list) 4 dp with a short animation. */
fun View.animateElevation() {
    animate().translationZ(ViewUtils.dpToPx(resources, 4).toFloat())
}

/**
 * Each time the window's insets reach the view, [update] sets its margins from the system bars'
 * insets (the results list keeps clear of the navigation bar).
 */
fun View.applyInsets(update: ViewGroup.MarginLayoutParams.(Insets) -> Unit) =
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> { update(insets.getInsets(WindowInsetsCompat.Type.systemBars())) }
        insets
    }
