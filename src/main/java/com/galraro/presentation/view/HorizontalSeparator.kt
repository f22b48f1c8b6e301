/*
 * A separator view that applies a fixed background only when the layout gave none, and measures 1
 * px tall unless the parent fixes or caps the height.
 */
package com.galraro.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class HorizontalSeparator @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    init {
        if (background == null) {
            setBackgroundResource(2131099960)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Height resolves to 1 when unbounded, to the exact size under EXACTLY, and to the smaller
        // of 1 and the limit under AT_MOST.
        setMeasuredDimension(
            widthMeasureSpec,
            resolveSize(1, heightMeasureSpec)
        )
    }

}
