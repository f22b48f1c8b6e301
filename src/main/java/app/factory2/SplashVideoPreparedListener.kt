package app.factory2

import android.media.MediaPlayer
import com.galraro.presentation.initialisation.view.SplashActivity

internal class SplashVideoPreparedListener(
    private val activity: SplashActivity,
    private val player: MediaPlayer,
) : MediaPlayer.OnPreparedListener
{

	override fun onPrepared(mp: MediaPlayer?)
	{
		// The callback's mp is nullable, so the stored player is started.
		player.start()
	}
}
