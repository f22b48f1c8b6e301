package com.galraro.presentation.videoplayer.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity.ControlSlide

/**
 * Listener which sets the playerControls visibility.
 *
 * @param layout The layout which gets shown or hidden.
 * @param visibilityState The State TOP_IN, TOP_OUT, BOTTOM_IN, BOTTOM_OUT of the animation.
 */
class PlayerControlsAnimatorListener(val layout: LinearLayout, val visibilityState: ControlSlide) :
    AnimatorListenerAdapter() {

    /**
     * IN states end VISIBLE and OUT states end INVISIBLE, which hides the controls but keeps their
     * space in the parent layout.
     */
    override fun onAnimationEnd(animation: Animator) {
        val visibility = when (visibilityState) {
            BasicVideoPlayerActivity.ControlSlide.TOP_IN -> View.VISIBLE
            BasicVideoPlayerActivity.ControlSlide.TOP_OUT -> View.INVISIBLE
            BasicVideoPlayerActivity.ControlSlide.BOTTOM_IN -> View.VISIBLE
            BasicVideoPlayerActivity.ControlSlide.BOTTOM_OUT -> View.INVISIBLE
        }
        layout.visibility = visibility
    }

    /**
     * Every state shows the layout at the start, so a slide-out stays visible while it runs. Only
     * onAnimationEnd sets the final visibility.
     */
    override fun onAnimationStart(animation: Animator) {
        when (visibilityState) {
            BasicVideoPlayerActivity.ControlSlide.TOP_IN,
            BasicVideoPlayerActivity.ControlSlide.BOTTOM_IN,
            BasicVideoPlayerActivity.ControlSlide.TOP_OUT,
            BasicVideoPlayerActivity.ControlSlide.BOTTOM_OUT -> layout.visibility = View.VISIBLE
        }
        // Shown whole: the first ready state fades the bottom row out (to alpha 0), and a slide moves it only.
        layout.alpha = 1f
    }

}
