package app.service

import Z0.o_2
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.galraro.presentation.common.WaveformView
import o.N0_2

/**
 * For kinds 0, 1 and 4, cancelled records a cancel. For 2 and 3 it is a fixed flag from the
 * constructor.
 */
class AnimationStateListener private constructor(
    private val kind: Int,
    private val target: Any?,
    private var cancelled: Boolean
) : AnimatorListenerAdapter() {
    /**
     * The only way to get kinds 1 and 4.
     */
    constructor(target: Any?, kind: Int) : this(kind, target, false)

    constructor(target: WaveformView) : this(0, target, false)

    constructor(target: View, cancelled: Boolean) : this(3, target, cancelled)

    constructor(helper: com.google.android.material.search.g, cancelled: Boolean) : this(2, helper, cancelled)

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
            1 -> {
                if (cancelled) {
                    // Cleared here, so the next run of the same animator starts uncancelled.
                    cancelled = false
                } else {
                    val scroller = target as o_2
                    // Which branch runs depends on whether scroller.z ended at 0.
                    if (scroller.z.animatedValue as Float == 0f) {
                        scroller.A = 0
                        scroller.l(0)
                    } else {
                        scroller.A = 2
                        scroller.s.invalidate()
                    }
                }
            }
            2 -> {
                // End uses the opposite value of start: 0 normally, 1 when the flag is set.
                val f = if (cancelled) 1f else 0f
                val helper = target as com.google.android.material.search.g
                com.google.android.material.search.g.a(helper, f)
                val cornerLayout: ClippableRoundedCornerLayout = helper.c
                cornerLayout.a = null
                cornerLayout.b = 0f
                cornerLayout.invalidate()
            }
            3 -> {
                // Normally the view is hidden when the animation ends.
                if (!cancelled) {
                    (target as View).visibility = View.INVISIBLE
                }
            }
            else -> {
                if (!cancelled) {
                    (target as N0_2).setVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            2 -> {
                val f = if (cancelled) 0f else 1f
                val helper = target as com.google.android.material.search.g
                com.google.android.material.search.g.a(helper, f)
            }
            3 -> {
                // With the flag set, the view is shown at the start instead of hidden at the end.
                if (cancelled) {
                    (target as View).visibility = View.VISIBLE
                }
            }
            4 -> {
                (target as N0_2).setVisibility(View.VISIBLE)
                // Reset at each start so an earlier cancel does not block the end step.
                cancelled = false
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
