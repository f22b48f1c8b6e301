package app.ui

import android.view.View
import androidx.core.view.ViewCompat

/** View settings that differ across API levels, through AndroidX's compat helpers. */
object ViewSupport {
    @JvmStatic
    fun setNestedScrollingEnabled(view: View, enabled: Boolean) = ViewCompat.setNestedScrollingEnabled(view, enabled)
}
