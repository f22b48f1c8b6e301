package app.extensions

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Runs [action] on each touch of the view and leaves the touch to the view's own handling, so its
 * click listener still fires (the home carousel's pages show their play button so).
 */
@SuppressLint("ClickableViewAccessibility")
fun View.onTouch(action: (MotionEvent) -> Any?) = setOnTouchListener { _, event ->
    action(event)
    false
}
