/*
 * Sets up edge-to-edge drawing with both system bars styled. The window stops fitting system
 * windows, each bar takes the scrim its style gives for its dark flag, and each bar's icons are
 * set light exactly when that bar is not dark.
 */
package app.ui

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Edge to edge from API 26: both bars take their scrim and light or dark icons.
 */
open class FieldAttribute : EdgeToEdgeImpl {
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
        window.navigationBarColor = navigationBarStyle.getScrim(navigationBarIsDark)
        WindowInsetsControllerCompat(window, view).run {
            isAppearanceLightStatusBars = !statusBarIsDark
            isAppearanceLightNavigationBars = !navigationBarIsDark
        }
    }
}
