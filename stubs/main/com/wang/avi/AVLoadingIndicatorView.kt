// Stand-in for AVLoadingIndicatorView (com.wang.avi is not served): an indeterminate spinner on the
// framework's ProgressBar, with the show/hide and indicator setters the app calls.
package com.wang.avi

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

class AVLoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
    var indicator: Indicator? = null
        private set

    init {
        isIndeterminate = true
    }

    fun setIndicator(indicator: Indicator) {
        this.indicator = indicator
    }

    fun setIndicatorColor(color: Int) {
        indeterminateTintList = ColorStateList.valueOf(color)
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

}

/** The animation style of the spinner (drawn here by the framework's indeterminate drawable). */
abstract class Indicator
