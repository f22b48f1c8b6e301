package events

import android.os.SystemClock
import android.view.View

// Click and focus listeners of the sign-in, sign-up and tour screens.

/** Ignores a tap that comes within this many milliseconds of the last one it handled. */
const val SINGLE_CLICK_INTERVAL_MS = 600L

/** Runs [action] on a tap, once per burst: a double tap does not start a screen or a request twice. */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SINGLE_CLICK_INTERVAL_MS) {
            lastClick = now
            action(view)
        }
    }
}

fun View.onFocusChange(listener: (View, Boolean) -> Unit) = setOnFocusChangeListener { view, hasFocus -> listener(view, hasFocus) }

/** Runs [action] in a coroutine on the main thread each time the view is tapped. */
fun View.clicks(action: suspend kotlinx.coroutines.CoroutineScope.(View) -> Unit) = app.extensions.ViewExtensions.setOnClick(this, action)
