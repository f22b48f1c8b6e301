package utils

import android.app.Activity
import app.notification2.ViewUtils

/** Hides the soft keyboard from the screen's focused view (or its window), then runs [then]. */
fun Activity.hideSoftInputWindow(then: () -> Any?) {
    ViewUtils.hideKeyboard(currentFocus ?: window.decorView)
    then()
}
