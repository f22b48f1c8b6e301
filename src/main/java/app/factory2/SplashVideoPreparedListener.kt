package app.factory2

import android.media.MediaPlayer
import app.actions.ContentClickAction
import app.notification2.runIfPresent
import com.galraro.presentation.initialisation.view.SplashActivity

internal class SplashVideoPreparedListener(
    private val activity: SplashActivity,
    private val player: MediaPlayer,
) : MediaPlayer.OnPreparedListener
{

	override fun onPrepared(mp: MediaPlayer?)
	{
		// The callback's mp is nullable, so the stored player is passed along as well.
		activity.binding.splashSurfaceView.runIfPresent(ContentClickAction(mp, activity, player, 8))
	}
}
