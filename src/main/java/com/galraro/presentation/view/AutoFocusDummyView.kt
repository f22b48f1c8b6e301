/*
 * A blank view that can take focus in both key and touch modes and gets a fixed background
 * resource; it measures as small as the parent's specs allow.
 */
package com.galraro.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AutoFocusDummyView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    init {
        setBackgroundResource(2131099959)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // resolveSize(0, spec) gives 0 under AT_MOST or UNSPECIFIED but the spec's own size under
        // EXACTLY, so an exact 100 px spec still yields 100.
        setMeasuredDimension(
            resolveSize(0, widthMeasureSpec),
            resolveSize(0, heightMeasureSpec)
        )
    }

}
