/*
 * Sets up edge-to-edge drawing and leaves contrast to the system. A bar whose style has nightMode
 * 0 turns transparent; any other bar takes its light or dark scrim. Status bar contrast
 * enforcement is always switched off, and icons are light exactly when their bar is not dark.
 */
package app.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Edge to edge from API 29: transparent bars where the style follows the system, which then
 * enforces the navigation bar's contrast.
 */
@SuppressLint("NewApi")
class QueuedWaveformExecution : EdgeToEdgeImpl {
    override fun configure(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.getScrimWithEnforcedContrast(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.getScrimWithEnforcedContrast(navigationBarIsDark)
        window.isStatusBarContrastEnforced = false
        // Contrast is enforced only for a nightMode 0 navigation style, whose colour is then
        // transparent. For example, a nightMode 2 style keeps its dark scrim without enforcement.
        window.isNavigationBarContrastEnforced = navigationBarStyle.nightMode == 0
        WindowInsetsControllerCompat(window, view).run {
            isAppearanceLightStatusBars = !statusBarIsDark
            isAppearanceLightNavigationBars = !navigationBarIsDark
        }
    }
}
