/*
 * Finishes a secondary waveform animation on the view. When the animation ends without a cancel,
 * it stores the final secondary data and transition start, resets fraction, offset, shift count
 * and direction, clears the from/to data, then runs the optional DeferredAction, redraws and calls
 * dispatchNextAction.
 */
package app.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.galraro.presentation.common.WaveformView

class WaveformSecondaryAnimListener(
    private val view: WaveformView,
    private val transitionStart: Float,
    private val waveformData: List<Float>,
    private val onComplete: DeferredAction?) : AnimatorListenerAdapter() {

    /**
     * Android reports a cancel before the end callback, and this flag is never reset.
     */
    private var cancelled = false
    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            view.apply {
                secondaryAnimating = false
                // The qualified this is needed because inside apply the bare name resolves to the
                // view's own property.
                this.transitionStart = this@WaveformSecondaryAnimListener.transitionStart
                // toList hands the view a new list rather than the caller's.
                secondaryWaveData = waveformData.toList()
                secondaryAnimFraction = 0f
                secondaryOffset = 0f
                shiftCount = 0
                transitionDirection = null
                secondaryFromData = emptyList()
                secondaryToData = emptyList()
                onComplete?.invoke()
                invalidate()
                dispatchNextAction()
            }
        }
    }
}
