package animators

import android.animation.ValueAnimator
import com.galraro.presentation.player.view.MovableFloatingView

/**
 * The floating radio button's heartbeat ([kind] 5): the icon grows by up to a tenth as the
 * animator's value goes from 0 to 1, and shrinks back as it returns.
 */
class HeartbeatUpdateListener(private val view: MovableFloatingView, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = 1f + 0.1f * (animation.animatedValue as Float)
        view.binding.radioFabIcon.scaleX = scale
        view.binding.radioFabIcon.scaleY = scale
    }
}
