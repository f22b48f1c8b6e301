package videoservice

import android.support.v4.media.session.PlaybackStateCompat
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.video.PremiumVideoPlayerServiceImpl

/**
 * What the video service's ad controller tells it, by [kind]: 0 playback (re)started and 1 it
 * paused (the session shows either, for an ad as for the video), 2 ads take the player (true) or
 * hand it back to the video (false).
 */
class PlayerServiceCallback(private val service: PremiumVideoPlayerServiceImpl, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        when (kind) {
            0 -> publish(PlaybackStateCompat.STATE_PLAYING)
            1 -> publish(PlaybackStateCompat.STATE_PAUSED)
            // The ad brings its own controls, so the screens' overlay goes while it plays.
            else -> if (value) service.listeners.forEach { (it as PremiumVideoPlayerActivity).hideControls() }
        }
    }

    private fun publish(state: Int) {
        val player = service.player
        service.updatePlaybackState(
            PlaybackStateCompat.Builder()
                .setState(state, player.currentPosition, player.playbackParameters.speed)
                .build()
        )
    }
}
