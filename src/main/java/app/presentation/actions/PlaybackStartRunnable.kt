/*
 * Logs a play of the video player's current queue item. Mode 0 only reposts a mode 1 copy to the
 * UI thread, so the position is read and the play logged there.
 */
package app.presentation.actions

import app.notification2.applySchedulers
import app.notification2.subscribeQuietly
import app.player2.VideoPlayer
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity

class PlaybackStartRunnable(
    val activity: BasicVideoPlayerActivity,
    val session: VideoPlayer,
    val mode: Int,
) : Runnable {
    override fun run() {
        activity.apply {
            when (mode) {
                0 -> {
                    runOnUiThread(
                        PlaybackStartRunnable(activity, session, 1)
                    )
                }

                else -> {
                    playerController.apply {
                        // The position stays on the controller; the skip handler in
                        // VideoPlayerCoroutine logs this same lastPosition.
                        lastPosition = session.currentPosition
                        queue?.current()?.let {
                            val playerSource = it.playerSource
                            // playerSource is asserted non-null, so a current item without one
                            // throws NullPointerException here; with no queue or no current item
                            // nothing is logged.
                            playbackManager.logTrackPlay(playerSource!!, it, lastPosition, sessionId, 1.0f).applySchedulers().subscribeQuietly()
                        }
                    }
                }
            }
        }
    }
}
