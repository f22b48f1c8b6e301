/*
 * Sets up edge-to-edge drawing for the case where only the status bar icons can change. The status
 * bar takes the scrim matching its dark flag, with light icons whenever it is not dark. The
 * navigation bar always takes its dark scrim, whatever navigationBarIsDark says.
 */
package app.ui

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Edge to edge before API 26: only the status bar icons can be light or dark.
 */
open class DelayedAction : EdgeToEdgeImpl {
    override fun configure(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.getScrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.darkScrim
        WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = !statusBarIsDark
    }
}
