/*
 * Shows its text turned a quarter turn counterclockwise. onMeasure keeps the unrotated size from
 * super and reports it swapped. onDraw rotates the canvas and draws the string from displayText,
 * which trims characters and appends an ellipsis until the text fits the unrotated width,
 * viewWidth.
 */
package com.galraro.presentation.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import java.util.Locale
import androidx.appcompat.widget.AppCompatTextView

class VerticalTextView :
        AppCompatTextView {
    private var viewHeight = 0
    private var viewWidth = 0
    private val textBounds = Rect()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
            attrs,
            defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The text is drawn rotated, so width and height are swapped
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        setMeasuredDimension(viewHeight, viewWidth)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Moving the origin to the bottom-right corner and rotating -90 degrees makes x run up the
        // view and y run right. The baseline y of textHeight - viewHeight therefore lands
        // textHeight from the left edge: with viewHeight 40 and text height 20, it sits 20 px in.
        canvas.translate(viewHeight.toFloat(), viewWidth.toFloat())
        canvas.rotate(-90F)
        // Takes the color list's default color, so state-specific text colors are not applied.
        paint.color = getTextColors().defaultColor
        val text = displayText
        paint.getTextBounds(text, 0, text.length, textBounds)

        // center the text when it is narrower than the view
        val paddingLeft = if (viewWidth > textBounds.width()) {
            (viewWidth - textBounds.width()) / 2.toFloat()
        } else 0f
        // With viewWidth 300 and text 200 px wide, drawing starts 50 px plus the compound left
        // padding along the rotated x axis.
        canvas.drawText(text,
                compoundPaddingLeft + paddingLeft,
                textBounds.height() - viewHeight.toFloat(),
                paint)
        canvas.restore()
    }

    private val displayText: String
        get() {
            val transformation = transformationMethod
            if (transformation != null) {
                if (transformation.javaClass.simpleName == "AllCapsTransformationMethod") {
                    this.setText(text.toString().uppercase(Locale.getDefault()))
                }
            }
            val text =
                    text.toString()
            val ellipsisText = "..."
            val ellipsisWidth =
                    paint.measureText(ellipsisText, 0, ellipsisText.length)
            var i =
                    text.length
            var measuredWidth =
                    paint.measureText(text, 0, i)
            var ellipsized = false
            // The first check measures the whole text without an ellipsis, so text that fits is
            // drawn unchanged. Otherwise characters are dropped until the rest plus "..." fits,
            // down to just "..." at i = 0. Example: viewWidth 100, 10 px characters and a 30 px
            // ellipsis leave 7 characters.
            while (measuredWidth > viewWidth && i > 0) {
                ellipsized = true
                i--
                measuredWidth = paint.measureText(text, 0, i) + ellipsisWidth
            }
            val subtext =
                    text.substring(0, i)
            return subtext + if (ellipsized) ellipsisText else ""
        }
}
