package app.ui

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Dark-mode detectors of the system bar styles, chosen by kind: b follows the configuration's
 * night mode, c is always dark, d is always light.
 */
class AdapterAction(val kind: Int) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean = when (kind) {
        0 -> (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        1 -> true
        else -> false
    }

    companion object {
        @JvmField
        val b = AdapterAction(0)

        @JvmField
        val c = AdapterAction(1)

        @JvmField
        val d = AdapterAction(2)
    }
}
