package app.ui

import android.content.res.Resources
import android.graphics.Color

/**
 * The scrims of one system bar and how to tell whether it is dark; nightMode is 1 (light), 2
 * (dark) or 0 (follow the configuration through detectDarkMode).
 */
class SystemBarStyle(
    val lightScrim: Int,
    val darkScrim: Int,
    val nightMode: Int,
    val darkModeDetector: (Resources) -> Boolean
) {
    fun detectDarkMode(resources: Resources): Boolean = darkModeDetector(resources)

    fun getScrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim

    /**
     * A following (nightMode 0) transparent bar gets no scrim; the system enforces contrast then.
     */
    fun getScrimWithEnforcedContrast(isDark: Boolean): Int = when {
        nightMode == 0 -> Color.TRANSPARENT
        isDark -> darkScrim
        else -> lightScrim
    }
}
