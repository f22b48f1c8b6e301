/*
 * Animator listener driven by kind: kind 0 hides the view through ViewUtils.gone at start and only
 * runs the optional callback at the end, while other kinds keep the default start handling and
 * reset alpha before running the callback.
 */
package app.notification2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimationEndListener(
    val view: View,
    val callback: (() -> Unit)?,
    val kind: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 ->
                callback?.invoke()
            else -> {
                with(view) {
                    // Views that ViewUtils.isDrawable accepts get invalidateExistingHandles first;
                    // alpha ends at 1 either way.
                    if (ViewUtils.isDrawable(this)) {
                        ViewUtils.invalidateExistingHandles(this)
                        alpha = 1f
                    } else alpha = 1f
                    callback?.invoke()
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 ->
                ViewUtils.gone(view, null)
            else -> super.onAnimationStart(animation)
        }
    }
}
