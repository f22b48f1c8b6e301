/*
 * Completes a transition from one track's waveform to the next on the view. At the start it
 * updates song details. When the animation ends without a cancel, the old primary becomes a
 * trailing extra wave offset by the transition start, and the view's secondary data, duration and
 * colour become primary. Progress is then rebased, and the optional next waveform loads as the new
 * secondary. Null constructor values fall back to what the view already holds, and onComplete runs
 * before the redraw and dispatchNextAction.
 */
package app.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.presentation.actions.PlayerViewUpdater
import app.player.callbacks.SongDetailsUpdater
import com.galraro.presentation.common.WaveformView
import kotlin.math.roundToInt

/**
 * Transition is completed so we'll now treat the secondary as the new primary
 */
class WaveformTransitionAnimListener(
    private val songDetailsUpdater: SongDetailsUpdater,
    private val view: WaveformView,
    private val waveformData: List<Float>?,
    private val transitionStart: Float?,
    private val secondaryFillColour: Int?,
    private val secondaryDuration: Int?,
    private val onComplete: PlayerViewUpdater) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationStart(animation: Animator) {
        // Song details update when the transition begins, even if it is later cancelled.
        songDetailsUpdater.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {

        if (!cancelled) {

            view.apply {
                transitioning = false
                transitionFraction = 0f
                mirrored = false

                trailPaint.apply {
                    // This runs before primaryFillColour changes below, so the trail paints take
                    // the outgoing track's colour; 102 of 255 is 40% opacity.
                    color = primaryFillColour
                    alpha = 255
                }

                trailOverlayPaint.apply {
                    color = primaryFillColour
                    alpha = 102
                }

                // The outgoing primary data and duration are saved before being overwritten;
                // inside apply the bare transitionStart is the view's current value, not this
                // listener's.
                extraWaveData = primaryWaveData.toList()
                extraDuration = primaryDuration
                extraOffset = transitionStart

                primaryWaveData = secondaryWaveData.toList()
                primaryDuration = secondaryDuration
                primaryFillColour = secondaryFillColour

                // Past the target, progress restarts from the transition start: progress 182500
                // with transitionStart 180000 gives 2500. Below it, progress is kept, and a
                // negative difference clamps to 0.
                progress = when {
                    progress >= transitionTargetProgress -> {
                        (progress - transitionStart).coerceAtLeast(0f).roundToInt()
                    }
                    else -> {
                        progress
                    }
                }

                // A null waveformData leaves the new secondary empty.
                secondaryWaveData = waveformData.orEmpty().toList()
                this.transitionStart = this@WaveformTransitionAnimListener.transitionStart ?: transitionStart
                // A null colour or duration keeps the view's secondary value, which was just
                // copied to primary, so both waves then share it.
                this.secondaryFillColour = this@WaveformTransitionAnimListener.secondaryFillColour ?: secondaryFillColour
                this.secondaryDuration = this@WaveformTransitionAnimListener.secondaryDuration ?: secondaryDuration

                // The outgoing wave stays visible as the extra wave while the preview wave is
                // hidden.
                showExtraWave = true
                showPreviewWave = false

                onComplete.invoke()

                invalidate()
                dispatchNextAction()
            }
        }
    }
}
