package extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The window insets a view's insets callback gets. */
class SafeInsets(val insets: WindowInsetsCompat) {
    /** The bottom inset that keeps content clear of the navigation bar and of a display cutout. */
    val safeInsetBottom: Int
        get() = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).bottom
}

/** Holds the insets callback that [applyInsetter]'s setup sets. */
class Insetter {
    var callback: ((View, SafeInsets) -> Unit)? = null

    fun onApplyInsets(callback: (View, SafeInsets) -> Unit) {
        this.callback = callback
    }
}

/**
 * Calls the insets callback that [setup] sets with this view and the window insets, once they are
 * known and again whenever they change.
 */
fun View.applyInsetter(setup: Insetter.() -> Unit) {
    val insetter = Insetter().apply(setup)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        insetter.callback?.invoke(view, SafeInsets(insets))
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
