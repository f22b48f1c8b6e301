/*
 * Runs timed UI steps for BasicVideoPlayerActivity as a Runnable, with the branch number picking
 * the step. Branches 0, 2 and 4 turn the controls back on, 0 also fading out the overlay. Branch 1
 * hides the controls. Branch 3 reposts branch 5 on the UI thread, and branch 5, like any unmatched
 * number, advances the live position and reports it.
 */
package app.presentation.actions

import app.notification2.applySchedulers
import app.notification2.fadeIn
import app.notification2.fadeOut
import app.notification2.subscribeSilently
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity

class PlayerTickTask(private val activity: BasicVideoPlayerActivity, private val branch: Int) : Runnable {
    override fun run() {
        val activity = activity
        when (branch) {
            0 -> {
                activity.controlsBinding.controlOverlay.fadeOut(onEnd = null)
                activity.enableControls()
                return
            }
            1 -> {
                activity.hideControls()
                return
            }
            2 -> {
                activity.enableControls()
                if (activity.isLoading) {
                    activity.controlsBinding.loadingIndicator.fadeIn(onEnd = null)
                }
            }
            3 -> {
                // runOnUiThread runs the task at once when already on the UI thread, otherwise
                // posts it there.
                activity.runOnUiThread(PlayerTickTask(activity, 5))
                return
            }
            4 -> {
                activity.enableControls()
                return
            }
            else -> {
                activity.presenter.let { presenter ->
                    // Reports the live show position once per minute; the position advances one second per tick.
                    val lastPosition = presenter.lastPosition
                    // The check runs before the increment, so 0 and 60000 are reported, while
                    // 61000 is not; only exact multiples match.
                    if (lastPosition % 60000L == 0L) {
                        val liveShow = presenter.liveShow
                        // Without a live show the position still advances but nothing is reported.
                        if (liveShow != null) {
                            presenter.playerController.playbackManager
                                .logLiveShowPlayback(liveShow, lastPosition, presenter.playbackSessionId)
                                .applySchedulers()
                                .subscribeSilently()
                        }
                    }
                    presenter.lastPosition += 1000L
                    return
                }
            }
        }
    }
}
