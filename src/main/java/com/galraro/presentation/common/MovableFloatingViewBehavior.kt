package com.galraro.presentation.common

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import animation.FloatingAnimatorListener
import com.galraro.R
import com.galraro.presentation.player.view.MovableFloatingView
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import ui.UserActionHost
import util.getScreenHeight
import util.getScreenWidth
import util.getStatusBarHeight
import util.getTopBound

/**
 * An interactive behavior for [MovableFloatingView]. Allows dragging the view.
 */
class MovableFloatingViewBehavior<V : View>(
    private val context: Context,
    attrs: AttributeSet
) : CoordinatorLayout.Behavior<V>() {

    /**
     * Touch start, drag offset and current position of the view
     */
    private var touchX = Float.NaN
    private var touchY = Float.NaN
    private var offsetX = Float.NaN
    private var offsetY = Float.NaN
    private var posX = Float.NaN
    private var posY = Float.NaN

    private var animator: ValueAnimator? = null

    /**
     * Intercepts only a down inside the visible child; the moves that follow are then delivered to
     * onTouchEvent.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent) =
        if (ev.actionMasked != MotionEvent.ACTION_DOWN || !child.isShown) false
        else parent.isPointInChildBounds(child, ev.x.toInt(), ev.y.toInt())

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        // These have little to do here if the view is hidden
        if (!child.isShown)
            return false
        // Hit box check is safely done in both interception and touch events
        if (ev.actionMasked == MotionEvent.ACTION_DOWN && !parent.isPointInChildBounds(child, ev.x.toInt(), ev.y.toInt()))
            return false

        // Matches on ev.action, so events for a second pointer fall to the else branch and only
        // clear the pressed state.
        when (ev.action) {
            // Initiating drag
            MotionEvent.ACTION_DOWN -> {
                // Stop ongoing animation
                animator?.cancel()
                // Capture user touch to emulate "affixing" the view
                touchX = ev.x
                touchY = ev.y
                // Record current [child] offset position relative to user touch
                offsetX = child.x - ev.x
                // For example, a child at x = 100 touched at x = 130 gives offsetX = -30. A move
                // to x = 200 then puts the child at 170.
                offsetY = child.y - ev.y
                child.isPressed = true
                return true
            }
            // Updating position
            MotionEvent.ACTION_MOVE -> {
                // Continue relative movement of [child]; maintaining pointer boundaries of user touch
                posX = ev.x + offsetX
                posY = ev.y + offsetY
                // Make sure the view is entirely inside the screen
                clampToScreen()
                child.x = posX
                child.y = posY
                (child as MovableFloatingView).savePosition(posX, posY, false)
                child.isPressed = true
                return true
            }
            // Finalizing drag
            MotionEvent.ACTION_UP -> {
                // Continue relative movement of [child]; maintaining pointer boundaries of user touch
                posX = ev.x + offsetX
                posY = ev.y + offsetY
                // Make sure the view is entirely inside the screen
                clampToScreen()
                // Snap to whichever edge is closest
                val context = context

                // The view's size, subtracted from the right and bottom targets so the whole view
                // stays inside.
                val margins = context.resources.getDimensionPixelSize(R.dimen.player_close_size)
                val padding = context.resources.getDimensionPixelSize(R.dimen.padding_small)

                val statusBarHeight = getStatusBarHeight(context)

                val minY = getTopBound(context)
                val maxY = getScreenHeight(context) - statusBarHeight

                val maxX = getScreenWidth(context)
                val minX = 0

                // The axis with the nearer edge wins, and a tie snaps to a side. For example, with
                // posX 50 and width 1080, distanceX is 50. With posY 900 and Y bounds 200..2000,
                // distanceY is 700, so the view snaps to the left side.
                val distanceY = min(abs(posY - minY), abs(posY - maxY))
                val distanceX = min(abs(posX - minX), abs(posX - maxX))

                // Mutable holders, so the update and end listeners share the same target values.
                val endX = Ref.FloatRef()
                endX.element = posX
                val endY = Ref.FloatRef()
                endY.element = posY

                if (distanceX <= distanceY) {
                    // FROM CORNER TO SIDE ANIM
                    endX.element = if (distanceX < abs(posX - maxX)) { // LEFT
                        minX + padding.toFloat()
                    } else { // RIGHT
                        maxX - margins - padding.toFloat()
                    }

                    // The other coordinate is kept unchanged unless it falls outside the padded
                    // range.
                    if (endY.element < (minY + padding)) { //SNAP Y to TOP
                        endY.element = minY.toFloat() + padding
                    } else if (endY.element > maxY - margins - padding) { // SNAP Y to BOTTOM
                        endY.element = maxY - margins - padding.toFloat()
                    }
                } else {
                    // FROM CORNER TO BOTTOM/TOP
                    endY.element = if (distanceY < abs(posY - maxY)) { // SNAP TO TOP
                        minY + padding.toFloat()
                    } else {  // SNAP TO BOTTOM
                        maxY - margins - padding.toFloat()
                    }

                    if (endX.element < (minX + padding)) { //SNAP X to LEFT
                        endX.element = minX.toFloat() + padding
                    } else if (endX.element > maxX - margins - padding) { // SNAP X to RIGHT
                        endX.element = maxX - margins - padding.toFloat()
                    }
                }

                // Animation listener for the snap-emulation animation
                val animator = ValueAnimator.ofFloat(0F, 1F).apply {
                    interpolator = OvershootInterpolator()
                    duration = 300
                    addUpdateListener(
                        UserActionHost(
                            child,
                            this@MovableFloatingViewBehavior,
                            endX,
                            endY
                        )
                    )
                    addListener(
                        FloatingAnimatorListener(
                            child,
                            this@MovableFloatingViewBehavior,
                            endX,
                            endY
                        )
                    )
                }
                // Stored so that the next down can cancel a snap that is still running.
                this.animator = animator
                animator.start()

                /**
                 * Received [ACTION_UP], user has lifted their finger to release the view and compute whether this was a drag or a click from the setup
                 */

                val dx = ev.x - touchX
                val dy = ev.y - touchY

                child.isPressed = false

                // Movement of less than 10 px on both axes counts as a tap. performClick runs even
                // though the snap animation has already started.
                if (abs(dx) < 10f && abs(dy) < 10f) {
                    child.performClick()
                }
                /**
                 * A view was not dragged but instead has been clicked. Run any click events
                 */
            }
            else -> child.isPressed = false
        }
        // Up and other actions return false after they are handled.
        return false
    }

    /**
     * Keeps the whole view inside the screen
     */
    private fun clampToScreen() {
        val context = context

        val buttonSize = context.resources.getDimensionPixelSize(R.dimen.player_close_size)
        // Place max boundaries not on the extremes of the screen but a safe boundary area towards inside
        val statusBarHeight = getStatusBarHeight(context)
        // These bounds differ from the snap bounds: the top is the status bar height rather than
        // getTopBound. For example, height 2000, status bar 60 and button 120 give Y in 60..1820.
        val minY = statusBarHeight.toFloat()
        val maxY = (getScreenHeight(context) - buttonSize - statusBarHeight).toFloat()
        val maxX = (getScreenWidth(context) - buttonSize).toFloat()
        val minX = 0f
        // Bring the position back within bounds
        posX = posX.coerceIn(minX, maxX)
        // Both coordinates are updated in place; callers read posX and posY afterwards.
        posY = posY.coerceIn(minY, maxY)
    }
}
