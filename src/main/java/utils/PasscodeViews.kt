package utils

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.notification2.ViewUtils

// The set-passcode screen's helpers for its entry field and its four digit slots.

/** Puts [extra] into this intent. */
fun Intent.addExtra(extra: Pair<String, Any?>): Intent = ViewUtils.putExtras(this, extra)

/** The field's text without leading and trailing blanks. */
fun TextView.getTrimmedText(): String = ViewUtils.getTrimmedText(this)

/** Empties a digit slot; an empty slot shows its asterisk instead of the digit. */
fun TextView.resetDigit() {
    text = ""
    visibility = View.INVISIBLE
}

/** Shows a slot's asterisk again, [onShown] running after. */
fun ImageView.resetAsterisk(onShown: (() -> Any?)?) {
    visibility = View.VISIBLE
    onShown?.invoke()
}
