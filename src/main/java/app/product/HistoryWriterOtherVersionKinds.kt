// FadeInStarter from another version of the app: it starts the old crossfade engine's FadeUpdateListener
// (left out for good with the rest of that engine), and no code in this tree builds it. Left out of the build.
package app.product

import com.google.android.exoplayer2.ExoPlayer
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import app.player4.FadeUpdateListener
import com.galraro.service.music.MusicPlayerServiceImpl

// Starts the service's volume animator from 0 up to its fade volume.
class FadeInStarter(
        private val service: MusicPlayerServiceImpl,
        private val duration: Long,
        private val player: ExoPlayer
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        // Each call stores a new animator in the service, and the calls below act on whatever that
        // field holds.
        service.fadeAnimator = ValueAnimator.ofFloat(0.0f, service.fadeVolume)
        service.fadeAnimator?.addUpdateListener(FadeUpdateListener(player, service, 1))
        service.fadeAnimator?.setInterpolator(LinearInterpolator())
        // Duration is in milliseconds. The interpolator is linear, so with fadeVolume 1.0 over
        // 2000 ms the volume is 0.5 at 1000 ms.
        service.fadeAnimator?.setDuration(duration)
        service.fadeAnimator?.start()
    }
}
