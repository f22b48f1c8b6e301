/*
 * Dialog button handler for the video player screen: the mode fixed at construction decides what a
 * press does, and the dialog and which-button arguments are never read.
 */
package app.presentation.actions

import android.content.DialogInterface
import app.notification2.startActivity
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity

class DialogClickListener(
    val activity: BasicVideoPlayerActivity,
    val mode: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.apply {
            when (mode) {
                0 -> {
                    adController.resume()
                }

                else -> {
                    serviceBound = false
                    // For any mode other than 0, the configurer passed is kind 1, which adds
                    // skip_to_log_in and sets CLEAR_TASK with NEW_TASK on the intent it is given.
                    startActivity(SplashActivity::class, false, PlayerIntentConfigurer(1))
                }
            }
        }
    }
}
