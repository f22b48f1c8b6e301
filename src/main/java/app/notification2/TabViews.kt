package app.notification2

import android.view.View

/** Shows a tab's view as selected without selecting its tab, as the feed marks its following tab. */
fun View.selectTab() {
    isSelected = true
}

/** Shows a tab's view as not selected again. */
fun View.unselectTab() {
    isSelected = false
}
