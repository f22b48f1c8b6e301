package app.factory2

import android.media.MediaPlayer
import app.notification2.setGone
import app.notification2.setInvisible
import com.galraro.presentation.initialisation.view.SplashActivity

class SplashVideoErrorListener(
    private val activity: SplashActivity,
    private val player: MediaPlayer,
) : MediaPlayer.OnErrorListener
{

	override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean
	{
		activity.binding.run {
			pageBackground.setGone(null)
			flLogoContainer.setGone(null)
			loadingIndicatorView.setGone(null)
			splashSurfaceView.setInvisible(null)
		}

		player.apply {
			stop()
			// The player is released here and must not be used again after an error.
			release()
		}
		val presenter = activity.presenter
		presenter.isPlayingVideo = false
		// isPlayingVideo is cleared first, so the end handler sees playback as stopped.
		presenter.onVideoEnded()
		// Returning true marks the error handled, so MediaPlayer does not also call the completion
		// listener.
		return true
	}
}
