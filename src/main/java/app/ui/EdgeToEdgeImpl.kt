package app.ui

import android.view.View
import android.view.Window

/**
 * Draws the activity behind its system bars and colours them from their styles.
 */
interface EdgeToEdgeImpl {
    fun configure(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    )
}
