/*
 * Draws lyrics as a centred block of wrapped lines, with each chord name drawn above the character
 * offset it is keyed to. The constructor reads styled attributes into two paints, the line spacing
 * and the background colour. onMeasure builds the StaticLayout from the lyrics and the current
 * scrollOffset and sets lineHeight, and onDraw relies on both. When a chord would run past the
 * right edge, onDraw adds 50 to scrollOffset and requests layout instead of drawing the lyrics, so
 * the next measure builds a narrower layout.
 */
package com.galraro.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.core.content.res.ResourcesCompat
import com.galraro.R

class ChordChartView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    val lyricPaint: TextPaint
    val chordPaint: TextPaint
    @ColorInt val backgroundColor: Int
    @Dimension val lineSpacingExtra: Float
    val lineSpacingMultiplier: Float
    val textBounds = Rect()
    val lineBounds = Rect()
    /**
     * Keys are character offsets into lyrics; each must fall inside some laid-out line, or onDraw
     * throws.
     */
    var chords = emptyMap<Int, String>()
    var lyrics: String = ""
    /**
     * Assigned only in onMeasure, so onDraw needs a measure pass to have run first.
     */
    lateinit var layout: StaticLayout
    var lineHeight: Float = 0f
    /**
     * Horizontal shift in pixels. onDraw translates by it, and onMeasure subtracts it from both
     * sides of the layout width.
     */
    var scrollOffset = 0

    init {
        // 16 scaled pixels, for example 32 px when scaledDensity is 2; used whenever a text-size
        // attribute is absent.
        val defaultTextSizePx = 16 * resources.displayMetrics.scaledDensity

        lyricPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = defaultTextSizePx
        }
        chordPaint = TextPaint().apply {
            textSize = defaultTextSizePx
            isAntiAlias = true
        }

        var typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.ChordChartView,
            0,
            0
        )

        try {
            // The lyric typeface comes from a font resource when the attribute holds one,
            // otherwise from a family name passed to Typeface.create. Both lookups are skipped in
            // the layout editor.
            if (typedArray.hasValue(6)) {
                if (!isInEditMode) {
                    var resourceId =
                        typedArray.getResourceId(6, -1)
                    lyricPaint.typeface = if (resourceId != -1) ResourcesCompat.getFont(
                        getContext(),
                        resourceId
                    ) else Typeface.create(
                        typedArray.getString(6),
                        Typeface.NORMAL
                    );
                }
            }

            if (typedArray.hasValue(3)) {
                if (!isInEditMode) {
                    var resourceId =
                        typedArray.getResourceId(3, -1)
                    chordPaint.typeface = if (resourceId != -1) ResourcesCompat.getFont(
                        getContext(),
                        resourceId
                    ) else Typeface.create(
                        typedArray.getString(3),
                        Typeface.NORMAL
                    );
                }
            }
            // With no attributes set, there is no extra spacing, and each line takes twice its
            // normal height.
            lineSpacingExtra = typedArray.getDimension(1, 0f)
            lineSpacingMultiplier =
                typedArray.getFloat(2, 2f)
            backgroundColor = typedArray.getColor(0, Color.TRANSPARENT)

            lyricPaint.textSize =
                typedArray.getDimension(8, defaultTextSizePx)
            chordPaint.textSize =
                typedArray.getDimension(5, defaultTextSizePx)

            val lyricTextColor = typedArray.getColor(7, Color.WHITE)
            val chordTextColor = typedArray.getColor(4, Color.WHITE)

            lyricPaint.color = lyricTextColor
            chordPaint.color = chordTextColor

            // In the layout editor, sample chords and sample text fill the preview.
            if (isInEditMode) {
                chords = DUMMY_CHORDS
                lyrics =
                    "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen bookx."
            }

        } finally {
            // Runs even when font loading throws, so the typed array is released on every path.
            typedArray.recycle()
        }

    }

    @SuppressLint("WrongConstant")
    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        // Shifts everything down by one chord row, matching the extra lineHeight that onMeasure
        // adds to the wrapped height.
        canvas.translate(scrollOffset.toFloat(), lineHeight)
        var retryLayout = false

        chordLoop@ for ((position, chord) in chords) {
            val layout = layout
            for (line in 0..layout.lineCount) {

                // A chord belongs to the line whose range, from its start inclusive to its end
                // exclusive, contains its offset; for a line covering 0 to 20, offset 10 matches.
                if (layout.getLineStart(line) <= position && position < layout.getLineEnd(line)) {

                    val lineText = this.lyrics.substring(layout.getLineStart(line), layout.getLineEnd(line))
                    // The chord's x is the lyric width from the line start to the chord's offset,
                    // measured with the lyric paint.
                    val paintLength = lyricPaint.measureText(lineText, 0, position - layout.getLineStart(line))
                    val length: Int = chord.length
                    chordPaint.getTextBounds(chord, 0, length, textBounds)

                    val chordWidth = textBounds.width()

                    // The chord does not fit: shift the text and lay it out again.
                    if (layout.getLineLeft(line) + paintLength + chordWidth + scrollOffset > width) {
                        // The overflowing chord is not drawn on this pass. For example, a line
                        // left of 10 plus 200 of text plus a 40 px chord at offset 0 gives 250,
                        // which exceeds a width of 240, so scrollOffset becomes 50.
                        retryLayout = true
                        scrollOffset += 50
                        continue@chordLoop
                    }

                    // The line's top edge serves as the chord baseline, so chord glyphs sit just
                    // above their lyric line.
                    layout.getLineBounds(line, lineBounds)
                    canvas.drawText(
                        chord,
                        layout.getLineLeft(line) + paintLength,
                        lineBounds.top.toFloat(),
                        chordPaint
                    )
                    continue@chordLoop
                }
            }

            // Reached only when no line's range contains the offset.
            throw IndexOutOfBoundsException("Position: $position exceeds the line range!")
        }

        // Asks for a new measure pass, which rebuilds the layout with the larger offset.
        if (retryLayout) {
            requestLayout()
        }

        // The lyrics are drawn only on a pass where every chord fit.
        if (!retryLayout) layout.draw(canvas)
    }

    @SuppressLint("WrongConstant")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)

        val width: Int = MeasureSpec.getSize(widthMeasureSpec)
        val height: Int = MeasureSpec.getSize(heightMeasureSpec)

        // For example, a width of 240 with an offset of 50 wraps the lyrics at 140 px.
        val chordTextWidth = width - (scrollOffset * 2)

        layout = StaticLayout.Builder.obtain(lyrics, 0, lyrics.length, lyricPaint, chordTextWidth)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setIncludePad(false)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier).build()

        // Full glyph height of one chord row, from the lowest descent to the highest ascent.
        lineHeight = chordPaint.fontMetrics.bottom - chordPaint.fontMetrics.top

        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                setMeasuredDimension(
                    width,
                    height
                )
            }
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                // For wrap-content or unbounded heights, the wrapped text plus one chord row is
                // requested; resolveSize caps it at an AT_MOST limit.
                val textHeight = layout.height + lineHeight.toInt()
                setMeasuredDimension(
                    width,
                    View.resolveSize(textHeight, heightMeasureSpec)
                )

            }

        }
    }

    /**
     * A colour change does not alter size, so only a redraw is requested.
     */
    fun setChordTextColor(color: Int) {
        chordPaint.color = color
        invalidate()
    }

    fun setLyricTextColor(color: Int) {
        lyricPaint.color = color
        invalidate()
    }

    companion object {
        /**
         * Offsets index into the edit-mode sample text.
         */
        val DUMMY_CHORDS =
            mapOf(3 to "ABC", 10 to "F", 16 to "C", 37 to "C", 41 to "C", 51 to "F", 67 to "ABC")
    }
}
