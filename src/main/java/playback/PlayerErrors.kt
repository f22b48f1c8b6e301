package playback

import android.support.v4.media.session.PlaybackStateCompat
import com.galraro.service.video.PremiumVideoPlayerServiceImpl

/**
 * The video service's failures, told to its screens through the media session: an error state
 * carrying the player's code (0 playback failed, 1 nothing left to play, 4 an app update is
 * required, 5 the device must be registered, 6 explicit content is not allowed, 7 no video play
 * right).
 */
object PlayerErrors {
    @JvmStatic
    fun dispatch(service: PremiumVideoPlayerServiceImpl, code: Int) {
        service.updatePlaybackState(
            PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_ERROR, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0f)
                .setErrorMessage(code, "")
                .build()
        )
    }
}
