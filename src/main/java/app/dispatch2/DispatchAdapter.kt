package app.dispatch2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * A window insets listener chosen by [kind]; 27 is the story share sheet's: drawn edge to edge,
 * its content keeps clear of the navigation bar, the root's bottom padding following the bar's
 * inset. The insets go on to the children.
 */
class DispatchAdapter(val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        return insets
    }
}
