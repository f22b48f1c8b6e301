package app.playerstate

import com.galraro.presentation.player.view.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * What the attached player views show once the music service was told to stop (an audiobook or
 * episode marked played while it plays, the queue cleared): every player sheet hides and leaves no
 * peek strip, as it does for a session with no playback state, until the next playback shows it.
 */
object PlayerStateCache {

    @JvmStatic
    fun reset() {
        for (playerView in PlayerView.attachedPlayerViews) {
            playerView.bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_HIDDEN
            playerView.bottomSheetBehaviour?.setPeekHeight(0)
        }
    }

    /** The same step under the name the queue sheet calls after stopping the service. */
    @JvmStatic
    fun onServiceStopped() = reset()
}
