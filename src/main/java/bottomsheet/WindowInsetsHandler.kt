package bottomsheet

import android.view.Window

/** Follows the window of an edge-to-edge sheet while it is attached (null once detached). */
class WindowInsetsHandler {
    var window: Window? = null
        private set

    fun attach(window: Window?) {
        this.window = window
    }
}
