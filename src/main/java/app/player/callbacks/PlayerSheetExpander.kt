package app.player.callbacks

import android.view.View
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galraro.presentation.player.view.PlayerView
import kotlinx.coroutines.CoroutineScope

/**
 * Click handlers of the player view.
 *
 * Mode 0 dispatches a back press to the nearest back press dispatcher owner.
 * Any other mode expands the collapsed player sheet when media is loaded.
 */
class PlayerSheetExpander(
    private val view: PlayerView,
    private val mode: Int
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, clicked: View?) {
        when (mode) {
            // When no owner is found in the view tree, the click does nothing.
            0 -> view.findViewTreeOnBackPressedDispatcherOwner()?.onBackPressedDispatcher?.onBackPressed()
            else -> {
                // Expands only from the collapsed state, and only when the media session carries
                // metadata; with nothing loaded the tap leaves the sheet as it is.
                if (view.bottomSheetBehaviour?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (view.mediaSession.controller?.metadata != null) {
                        view.bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }
}
