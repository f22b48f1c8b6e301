/*
 * Forwards ExoPlayer events to a VideoAdController, using its adPlaying flag to tell ad ends and
 * errors apart from content ones.
 */
package app.presentation.actions

import com.google.android.exoplayer2.Player.Listener as PlayerListener
import com.google.android.exoplayer2.PlaybackException
import app.dispatch4.Logger

/**
 * Listener for video player events
 */
class PlayerEventListener(
    val videoAdController: VideoAdController
) : PlayerListener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Logger.log("---> Video player state change : playWhenReady $playWhenReady playbackState $playbackState")
        // Every state change reaches the controller's callback together with adPlaying, before the
        // ended check below.
        videoAdController.onPlayerStateChanged.invoke(playWhenReady, playbackState, videoAdController.adPlaying)

        // Playback ended
        if (playbackState == 4) {
            if (videoAdController.adPlaying) {
                videoAdController.callbacks.forEach { it.onEnded(videoAdController.currentAdMediaInfo!!) }
            } else {
                // resumeContent reads this flag and pauses again after reloading content that has
                // finished.
                videoAdController.contentCompleted = true
                videoAdController.callbacks.forEach { it.onContentComplete() }
            }
        }
    }

    fun onPrepared() {
        videoAdController.onPrepared?.invoke()
    }

    override fun onPlayerError(error: PlaybackException) {
        // Errors are reported to the IMA callbacks only during an ad; content errors reach no
        // callback here.
        if (videoAdController.adPlaying) {
            videoAdController.callbacks.forEach { it.onError(videoAdController.currentAdMediaInfo!!) }
        }
    }
}
