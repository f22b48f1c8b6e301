package app.productpicker

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import viewpadding.setBottomPadding
import viewpadding.setTopPadding

/**
 * The queue sheet's window insets from API 35 (kind 11): the toolbar is padded below the status
 * bar and the button row above the navigation bar, as older versions do with fixed bar heights.
 * The insets are passed on unconsumed.
 */
class PlayerSummary(val sheet: PlayerQueueSheet, val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            11 -> {
                sheet.binding.llToolbar.setTopPadding(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
                sheet.binding.llButtonContainer.setBottomPadding(insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            }
            else -> throw IllegalStateException("PlayerSummary kind $kind")
        }
        return insets
    }
}
