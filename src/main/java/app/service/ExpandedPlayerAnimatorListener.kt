package app.service

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.dranera.DraneraCallbacks
import app.util.IteratorErrors
import com.google.android.material.appbar.AppBarLayout
import com.galraro.data.terms.CallbackDispatcher
import com.galraro.presentation.common.WaveformView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import i.K_2

class ExpandedPlayerAnimatorListener(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val other = extra
        val subject = target
        // kind decides what target and extra must be; a wrong type throws ClassCastException.
        when (kind) {
            0 -> {
                val fraction = animator.animatedValue as Float
                val view = subject as WaveformView
                view.transitionFraction = fraction
                // The thumb moves before the callback, so the callback gets the current thumbX.
                view.updateThumbPosition()
                view.invalidate()
                (other as DraneraCallbacks).invoke(view.transitionFraction, view.thumbX)
            }
            1 -> {
                // This kind needs an Int animator.
                val value = animator.animatedValue as Int
                val f = subject as (Int) -> Unit
                f.invoke(value)
                val which = other as View
                which.requestLayout()
            }
            2 -> {
                // Ignores the animated value and only redraws the parent.
                val which1 = ((subject as CallbackDispatcher).target as K_2).h_3.parent as View
                which1.invalidate()
            }
            3 -> {
                val margin = animator.animatedValue as Int
                val child = subject as View
                val margintopShared = child.layoutParams as ViewGroup.MarginLayoutParams
                margintopShared.topMargin = margin
                // Reassigning the params makes the new top margin take effect.
                child.layoutParams = margintopShared
                val panel = other as ExpandedPlayerContentView
                panel.requestLayout()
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
