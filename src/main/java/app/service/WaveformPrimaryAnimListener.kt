/*
 * Finishes a primary waveform animation on the view. When the animation ends without a cancel, the
 * new data becomes the resting primary wave and the from/to interpolation state is cleared. The
 * optional callback then runs before the redraw and dispatchNextAction.
 */
package app.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.player.callbacks.ExpandedPlayerAction
import com.galraro.presentation.common.WaveformView

class WaveformPrimaryAnimListener(
    private val view: WaveformView,
    private val waveformData: List<Float>,
    private val onComplete: ExpandedPlayerAction?
) : AnimatorListenerAdapter() {

    /**
     * Android calls onAnimationCancel before onAnimationEnd, so a cancelled run leaves the view
     * untouched; the flag is never reset, so one cancel disables this listener for good.
     */
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            view.primaryAnimating = false
            view.primaryWaveData = waveformData
            view.primaryAnimFraction = 0f
            view.primaryFromData = emptyList()
            view.primaryToData = emptyList()
            onComplete?.invoke()
            view.invalidate()
            view.dispatchNextAction()
        }
    }
}
