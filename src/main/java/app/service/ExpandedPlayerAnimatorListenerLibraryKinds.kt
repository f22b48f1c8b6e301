// ExpandedPlayerAnimatorListener's kinds that R8 took from libraries (Material's AppBarLayout lift
// animation on its MaterialShapeDrawable, and a drawable owner's invalidation): no project code builds
// them (the player views build kinds 0, 1 and 3), and they read non-public library fields.
package app.service

import android.animation.ValueAnimator
import android.view.View
import app.util.IteratorErrors
import com.google.android.material.appbar.AppBarLayout
import com.galraro.data.terms.CallbackDispatcher
import i.K_2

class ExpandedPlayerAnimatorListenerLibraryKinds(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val other = extra
        val subject = target
        when (kind) {
            2 -> {
                // Ignores the animated value and only redraws the parent.
                val which1 = ((subject as CallbackDispatcher).target as K_2).h_3.parent as View
                which1.invalidate()
            }
            else -> {
                val layout = subject as AppBarLayout
                val extra1 = animator.animatedValue as Float
                val callback = other as c5.g
                callback.l(extra1)
                val drawable = layout.M
                // The drawable is updated only when it is also a c5.g.
                if (drawable is c5.g) {
                    drawable.l(extra1)
                }
                val iterator = layout.I.iterator()
                if (iterator.hasNext()) {
                    throw IteratorErrors.fromNext(iterator)
                }
            }
        }
    }
}
