/*
 * Applies each animated value to a target, chosen by `kind`. Kind 0 sets a waveform's transition
 * fraction, moves its thumb, redraws it, and reports the fraction and thumb x to the callback.
 * Kind 1 passes an Int to a function and relays out a view. Kind 3 sets a view's top margin. Any
 * other kind does nothing.
 */
package app.service

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.dranera.DraneraCallbacks
import com.galraro.presentation.common.WaveformView
import com.galraro.presentation.player.view.ExpandedPlayerContentView

class ExpandedPlayerAnimatorListener(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val other = extra
        val subject = target
        when (kind) {
            0 -> {
                // The animated value must be a Float here and an Int for kinds 1 and 3, or the
                // cast throws.
                val fraction = animator.animatedValue as Float
                val view = subject as WaveformView
                view.transitionFraction = fraction
                // The thumb position is recomputed before the callback, so `thumbX` matches the
                // new fraction.
                view.updateThumbPosition()
                view.invalidate()
                (other as DraneraCallbacks).invoke(view.transitionFraction, view.thumbX)
            }
            1 -> {
                val value = animator.animatedValue as Int
                val f = subject as (Int) -> Unit
                f.invoke(value)
                val which = other as View
                which.requestLayout()
            }
            3 -> {
                val margin = animator.animatedValue as Int
                val child = subject as View
                val margintopShared = child.layoutParams as ViewGroup.MarginLayoutParams
                margintopShared.topMargin = margin
                // Assigning the params back makes the new margin take effect.
                child.layoutParams = margintopShared
                val panel = other as ExpandedPlayerContentView
                panel.requestLayout()
            }
        }
    }
}
