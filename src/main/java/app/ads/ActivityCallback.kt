/*
 * Adapts one callable to two activity hooks. Mode 0 maps bottom-sheet states to the activity's
 * player callbacks, and any other mode runs back handling across its components.
 */
package app.ads

import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ActivityCallback(private val activity: LifecycleActivity, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> invokePlayerState(value as Int)
            else -> invokeOnBack(value as OnBackPressedCallback)
        }
    }

    /**
     * States other than hidden and collapsed are ignored.
     */
    private fun invokePlayerState(newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> activity.onPlayerHidden()
            BottomSheetBehavior.STATE_COLLAPSED -> activity.onPlayerCollapsed()
        }
    }

    private fun invokeOnBack(scope: OnBackPressedCallback) {
        // `any` stops at the first component that returns true, so later components never see a
        // consumed event.
        scope.isEnabled = activity.lifecycleComponents.any { it.onBackPressed() }

        // No component consumed the event, so pass it on to the dispatcher
        if (!scope.isEnabled) activity.onBackPressedDispatcher.onBackPressed()
    }
}
