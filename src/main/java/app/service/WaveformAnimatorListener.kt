/*
 * Writes the animator's Float value into one waveform fraction, chosen by `kind`, and redraws: 0
 * sets the primary fraction, 1 sets the fade fraction, and any other kind sets the secondary
 * fraction.
 */
package app.service

import android.animation.ValueAnimator
import com.galraro.presentation.common.WaveformView

class WaveformAnimatorListener(
    private val view: WaveformView,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val waveform = view
        when (kind) {
            0 -> {
                val primaryAnimFraction = animator.animatedValue as Float
                waveform.primaryAnimFraction = primaryAnimFraction
                waveform.invalidate()
            }
            1 -> {
                val fadeFraction = animator.animatedValue as Float
                waveform.fadeFraction = fadeFraction
                waveform.invalidate()
            }
            else -> {
                val secondaryAnimFraction = animator.animatedValue as Float
                waveform.secondaryAnimFraction = secondaryAnimFraction
                waveform.invalidate()
            }
        }
    }
}
