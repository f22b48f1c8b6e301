/*
 * Reacts to animator lifecycle events in one of several ways, chosen by `kind`. For kind 0, a
 * cancel is recorded, and the end resets the waveform's fade and extra wave and redraws it only if
 * no cancel came first. For kind 3, the start shows the view and the end hides it, each depending
 * on the flag given at construction.
 */
package app.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.galraro.presentation.common.WaveformView

/**
 * Kinds 1 and 4 only record a cancel, and kind 3 never changes `cancelled` after construction.
 */
class AnimationStateListener private constructor(
    private val kind: Int,
    private val target: Any?,
    private var cancelled: Boolean
) : AnimatorListenerAdapter() {
    constructor(target: Any?, kind: Int) : this(kind, target, false)

    /**
     * A waveform listener always starts uncancelled, so a cancel seen before the end skips the
     * reset.
     */
    constructor(target: WaveformView) : this(0, target, false)

    /**
     * For kind 3, `cancelled` means "show at start": with true the view becomes VISIBLE at start,
     * and with false it becomes INVISIBLE at end.
     */
    constructor(target: View, cancelled: Boolean) : this(3, target, cancelled)

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {
                cancelled = true
            }
            1 -> {
                cancelled = true
            }
            4 -> {
                cancelled = true
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                if (!cancelled) {
                    val waveform = target as WaveformView
                    waveform.fadeActive = false
                    waveform.showExtraWave = false
                    waveform.invalidate()
                }
            }
            3 -> {
                if (!cancelled) {
                    (target as View).visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            3 -> {
                if (cancelled) {
                    (target as View).visibility = View.VISIBLE
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
