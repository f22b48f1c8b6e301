/*
 * Runs a delayed player UI step chosen by an action code: enabling controls, fading the overlay,
 * releasing orientation to the sensor, or hiding controls for any other code.
 */
package app.presentation.actions

import android.content.pm.ActivityInfo
import app.notification2.fadeIn
import app.notification2.fadeOut
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity

class PremiumVideoPlayerDelayedAction(private val activity: PremiumVideoPlayerActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                activity.enableControls()
                // The loading indicator fades in only when controls are locked.
                if (activity.controlsLocked) activity.layoutBinding.loadingIndicator.fadeIn(null)
            }
            1 -> {
                activity.layoutBinding.controlOverlay.fadeOut(null)
                activity.enableControls()
            }
            2 -> {
                // Orientation follows the device sensor again.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
            3 -> activity.enableControls()
            else -> activity.hideControls()
        }
    }
}
