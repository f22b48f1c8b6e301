/*
 * Recovers from a splash video error by hiding the splash visuals, stopping and releasing the
 * player, and then moving on to the notification permission request.
 */
package app.factory2

import android.media.MediaPlayer
import app.notification2.gone
import app.notification2.invisible
import com.galraro.presentation.initialisation.view.SplashActivity

class SplashVideoErrorListener(
    private val activity: SplashActivity,
    private val player: MediaPlayer,
) : MediaPlayer.OnErrorListener
{

	override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean
	{
		activity.binding.run {
			pageBackground.gone(null)
			flLogoContainer.gone(null)
			loadingIndicatorView.gone(null)
			splashSurfaceView.invisible()
		}

		player.apply {
			// stop() can throw IllegalStateException depending on the player state; the exception
			// is swallowed so that release() still runs.
			try { stop() } catch (e: IllegalStateException) { }
			release()
		}
		val presenter = activity.presenter
		presenter.videoStarted = false
		// videoStarted is cleared first, so the routing that the video held back can run.
		presenter.requestNotificationPermission()
		return true
	}
}
