/*
 * Answers every insets dispatch with WindowInsets.CONSUMED, ignoring both the view and the
 * incoming insets.
 */
package app.player.callbacks

import android.view.View
import android.view.WindowInsets

// Swallows all window insets
class NoOpInsetsListener : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsets
    ): WindowInsets {
        return WindowInsets.CONSUMED
    }

}
