/*
 * Fades a player's volume linearly from the service's current volume scale to zero over a set
 * duration. On invoke it builds an animator held on the service, attaches a per-frame volume
 * listener and an event tracker, then starts it.
 */
package app.player4

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import app.player2.ForwardingPlayer
import app.viewbinding.ViewBindingFactory
import com.galraro.service.music.MusicPlayerServiceImpl

/**
 * Function run on the UI thread that fades a player's volume down to zero
 * over the given duration.
 */
class FadeStarter(private val service: MusicPlayerServiceImpl, private val duration: Long, private val player: ForwardingPlayer, private val listener: ViewBindingFactory,) : Function1<Context, Unit> {
    override fun invoke(context: Context) {
        // Starting from volumeScale means a fade at scale 0.5 runs 0.5 to 0.
        service.fadeInAnimator = ValueAnimator.ofFloat(service.volumeScale, 0f)
        service.fadeInAnimator
            ?.addUpdateListener(FadeUpdateListener(player, service, 0))
        service.fadeInAnimator?.addListener(EventTracker(listener))
        service.fadeInAnimator?.interpolator = LinearInterpolator()
        service.fadeInAnimator?.duration = duration
        service.fadeInAnimator?.start()
    }
}
