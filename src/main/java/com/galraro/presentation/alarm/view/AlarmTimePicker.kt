/*
 * A TimePicker that keeps its touch gestures: it asks its parent not to intercept them and calls
 * onTouchReleaseListener on each finger lift.
 */
package com.galraro.presentation.alarm.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TimePicker

class AlarmTimePicker(context: Context, attr: AttributeSet) : TimePicker(context, attr) {

    var onTouchReleaseListener: (() -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when {
            ev.actionMasked == MotionEvent.ACTION_DOWN
                    || ev.actionMasked == MotionEvent.ACTION_MOVE
                    || ev.actionMasked == MotionEvent.ACTION_UP -> {
                if (ev.actionMasked == MotionEvent.ACTION_UP) {
                    onTouchReleaseListener?.invoke()
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                // False lets down, move and up reach the picker's children; any other action,
                // cancel included, is intercepted here.
                return false
            }
            else -> return true
        }
    }
}
