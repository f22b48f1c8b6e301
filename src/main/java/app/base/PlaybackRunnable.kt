/*
 * Runnable whose kind picks the target type and what it does with the finished flag. Kind 0 shows
 * a BaseActivity's loading dialog, and kinds 1 and 2 drive video player controls. Any other kind
 * treats the target as the music service and reports an end-of-queue error state. The target is
 * cast to the kind's type, so a mismatched pair throws ClassCastException when run.
 */
package app.base

import com.galraro.R
import android.content.ContextWrapper
import android.support.v4.media.session.PlaybackStateCompat
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import app.notification2.ViewUtils

class PlaybackRunnable(
    private val finished: Boolean,
    private val target: ContextWrapper,
    private val kind: Int
) : Runnable {

    /**
     * Shortcut for the basic video player, always kind 1.
     */
    constructor(
        activity: BasicVideoPlayerActivity,
        finished: Boolean
    ) : this(
        finished = finished,
        target = activity,
        kind = 1
    )

    override fun run() {
        when (kind) {
            0 -> {
                if (!finished) {
                    BaseActivity.showLoadingDialog(target as BaseActivity)
                }
            }
            1 -> {
                (target as BasicVideoPlayerActivity).let { playerActivity ->
                    playerActivity.enableControls()
                    // Controls come back in every case; the hide timer is scheduled only when
                    // finished.
                    if (finished) {
                        playerActivity.scheduleHideControls()
                    }
                }
            }
            2 -> {
                if (finished) {
                    (target as PremiumVideoPlayerActivity).scheduleAutoHide()
                }
            }
            else -> {
                (target as MusicPlayerServiceImpl).let { service ->
                    if (!finished) {
                        // A null token clears every pending callback and message on the progress
                        // handler, so no progress updates run after playback stops.
                        service.controller.progressHandler?.removeCallbacksAndMessages(null)
                        service.stopPlayback()
                        val builder = ViewUtils.newPlaybackStateBuilder(
                            service.mediaSession,
                            true
                        )
                        builder.setState(
                            PlaybackStateCompat.STATE_ERROR,
                            0L,
                            1f
                        )
                        val errorMessage = service.getString(
                            R.string.npm_media_notification_resume_playback_on_reconnect
                        )
                        builder.setErrorMessage(
                            PlaybackStateCompat.ERROR_CODE_END_OF_QUEUE,
                            errorMessage
                        )
                        service.publishPlaybackState(builder.build())
                    }
                    // The session event is sent whether or not playback was finished.
                    service.mediaSession.sendSessionEvent(
                        "show_end_of_queue_reached",
                        null
                    )
                }
            }
        }
    }
}
