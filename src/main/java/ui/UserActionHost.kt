package ui

import android.animation.ValueAnimator
import android.view.View
import com.galraro.presentation.common.MovableFloatingViewBehavior
import kotlin.jvm.internal.Ref

/**
 * Moves the floating view along its snap animation: from where it stands when the animation is built
 * to [endX], [endY], by the animation's (overshooting) fraction.
 */
class UserActionHost(
    private val child: View,
    private val behavior: MovableFloatingViewBehavior<*>,
    private val endX: Ref.FloatRef,
    private val endY: Ref.FloatRef
) : ValueAnimator.AnimatorUpdateListener {

    private val startX = child.x
    private val startY = child.y

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        child.x = startX + (endX.element - startX) * fraction
        child.y = startY + (endY.element - startY) * fraction
    }
}
