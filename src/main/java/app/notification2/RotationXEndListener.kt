/*
 * Sets a view's rotationX to a fixed value when an animation ends, so the view settles at that
 * angle.
 */
package app.notification2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class RotationXEndListener(val view: View, val rotationX: Float) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so the angle is applied even when the
        // animation is cut short.
        view.rotationX = rotationX
    }
}
