/*
 * Sets a view's bottom padding to its stored initial bottom padding plus the current bottom inset,
 * leaving the other sides unchanged; every kind gives the same sum, e.g. 16 plus an inset of 48
 * gives 64.
 */
package app.playlist.ui

import android.view.View
import androidx.core.view.updatePadding
import app.notification2.InitialPadding
import app.notification2.bottomInset
import androidx.core.view.WindowInsetsCompat

class InsetsPaddingApplier(private val kind: Int) : (View, WindowInsetsCompat, InitialPadding) -> Unit {

    /**
     * Because the base is the stored initial value, applying insets again replaces the bottom
     * padding instead of adding to it.
     */
    override fun invoke(view: View, insets: WindowInsetsCompat, padding: InitialPadding) {
        when (kind) {
            0 -> view.updatePadding(bottom = insets.bottomInset() + padding.bottom)
            1 -> view.updatePadding(bottom = padding.bottom + insets.bottomInset())
            else -> view.updatePadding(bottom = padding.bottom + insets.bottomInset())
        }
    }
}
