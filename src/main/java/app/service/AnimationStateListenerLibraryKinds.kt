// The library's own lambdas that R8 merged into AnimationStateListener; no project code creates these kinds.
// Left out of the build because they copy the non-public internals of RecyclerView (the fast scroller's
// hide animation, kind 1), Material (the search view's animation helper, kind 2) and AppCompat (a view
// shown at the animation's start, kind 4).
package app.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import Z0.o_2
import com.google.android.material.internal.ClippableRoundedCornerLayout
import o.N0_2

class AnimationStateListenerLibraryKinds private constructor(
    private val kind: Int,
    private val target: Any?,
    private var cancelled: Boolean
) : AnimatorListenerAdapter() {
    constructor(helper: com.google.android.material.search.g, cancelled: Boolean) : this(2, helper, cancelled)

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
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
            4 -> {
                (target as N0_2).setVisibility(View.VISIBLE)
                // Reset at each start so an earlier cancel does not block the end step.
                cancelled = false
            }
        }
    }
}
