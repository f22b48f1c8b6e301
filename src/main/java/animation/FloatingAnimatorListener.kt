package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.galraro.presentation.common.MovableFloatingViewBehavior
import com.galraro.presentation.player.view.MovableFloatingView
import kotlin.jvm.internal.Ref

/**
 * Ends the floating view's snap: it stands at [endX], [endY], and that position is saved and handed to
 * the other floating views. A cancelled snap (a new drag) saves nothing; the drag saves its own.
 */
class FloatingAnimatorListener(
    private val child: View,
    private val behavior: MovableFloatingViewBehavior<*>,
    private val endX: Ref.FloatRef,
    private val endY: Ref.FloatRef
) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled) return
        child.x = endX.element
        child.y = endY.element
        (child as MovableFloatingView).savePosition(endX.element, endY.element, true)
    }
}
