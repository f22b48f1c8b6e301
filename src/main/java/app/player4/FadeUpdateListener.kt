/*
 * Scales the player's volume on each animation frame: the animated value, read as a Float, times
 * the service's track volume.
 */
package app.player4

import android.animation.ValueAnimator
import app.player2.ForwardingPlayer
import com.galraro.service.music.MusicPlayerServiceImpl

/**
 * Listener that sets player volume based on a fade animation's value.
 */
class FadeUpdateListener(private val player: ForwardingPlayer, private val service: MusicPlayerServiceImpl, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // For example, 0.5 with track volume 0.8 sets 0.4.
            0 -> player.setVolume(animation.animatedValue as Float * service.trackVolume)
            else -> player.setVolume(animation.animatedValue as Float * service.trackVolume)
        }
    }
}
