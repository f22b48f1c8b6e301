package clicks

import android.os.SystemClock
import android.view.View

/** Clicks within this many ms of the last one handled are dropped. */
const val CLICK_DEBOUNCE_MS = 500L

/** Handles clicks on the view, dropping a second click that comes within [CLICK_DEBOUNCE_MS] of the last. */
fun View.onClickDebounced(action: (View) -> Any?) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= CLICK_DEBOUNCE_MS) {
            lastClick = now
            action(it)
        }
    }
}

/** Handles long clicks on the view (consuming them), dropping one that comes within [CLICK_DEBOUNCE_MS] of the last. */
fun View.onLongClickDebounced(action: (View) -> Any?) {
    var lastClick = 0L
    setOnLongClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= CLICK_DEBOUNCE_MS) {
            lastClick = now
            action(it)
        }
        true
    }
}

/** The same debounced click handling, under the name the download lists use. */
fun View.safeClick(action: (View) -> Any?) = onClickDebounced(action)

/** Runs [action] on a click (ViewUtils.setClickAction). */
fun View.setClickAction(action: () -> Any?) = app.notification2.ViewUtils.setClickAction(this, action)

/** A debounced click handler, as the premium popup's buttons set it. */
fun View.clicksWithActionAsync(action: () -> Any?) = onClickDebounced { action() }
