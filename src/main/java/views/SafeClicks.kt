package views

import android.view.View
import events.setOnSingleClickListener

/** Runs [action] on a tap, once per burst of taps (see setOnSingleClickListener). */
fun View.setOnSafeClick(action: (View) -> Unit) = setOnSingleClickListener(action)

/**
 * Shows this view and runs [action] on a tap when [show] holds, else hides it. [mask] is the
 * callers' default-argument mask and changes nothing here.
 */
fun View.showAndSetOnClickListener(show: Boolean, action: (View) -> Unit, mask: Int = 0) {
    visibility = if (show) View.VISIBLE else View.GONE
    if (show) setOnSafeClick(action)
}
