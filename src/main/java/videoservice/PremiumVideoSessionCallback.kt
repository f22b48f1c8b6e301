package videoservice

import android.support.v4.media.session.MediaSessionCompat
import com.galraro.service.video.PremiumVideoPlayerServiceImpl

/**
 * The premium video session's transport controls (media buttons, the system's controls): each
 * goes to the video service that owns the session.
 */
class PremiumVideoSessionCallback(private val service: PremiumVideoPlayerServiceImpl) : MediaSessionCompat.Callback() {
    override fun onPlay() = service.playerController.play()

    override fun onPause() = service.playerController.pause()

    override fun onSeekTo(pos: Long) = service.playerController.seekTo(pos)

    override fun onSkipToNext() = service.skipNext()

    override fun onSkipToPrevious() = service.skipPrevious()

    override fun onStop() = service.playerController.clearQueue()
}
