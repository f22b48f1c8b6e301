package extensions

import android.view.Window
import windowstyle.configureSystemBars

/** The window draws behind the system bars (the screens pad their own views). */
fun Window.edgeToEdge() = configureSystemBars(true)
