/*
 * A RecyclerView whose four fading edges are switched one side at a time. Each strength getter
 * returns the base strength only when that side's flag is set, and 0 otherwise. Every setter also
 * passes its value to the base horizontal or vertical switch. All flags start false, so no edge
 * fades until a setter turns it on.
 */
package com.galraro.presentation.common

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FadingEdgeRecyclerView : RecyclerView {

    private var leftFadingEdge = false
    private var rightFadingEdge = false
    private var bottomFadingEdge = false
    private var topFadingEdge = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)

    public override fun getLeftFadingEdgeStrength() = if (leftFadingEdge) super.getLeftFadingEdgeStrength() else 0f

    public override fun getRightFadingEdgeStrength() = if (rightFadingEdge) super.getRightFadingEdgeStrength() else 0f

    public override fun getBottomFadingEdgeStrength() = if (bottomFadingEdge) super.getBottomFadingEdgeStrength() else 0f

    public override fun getTopFadingEdgeStrength() = if (topFadingEdge) super.getTopFadingEdgeStrength() else 0f

    /**
     * Turns both sides on or off together, unlike the one-side setters below.
     */
    override fun setHorizontalFadingEdgeEnabled(value: Boolean) {
        leftFadingEdge = value
        rightFadingEdge = value
        super.setHorizontalFadingEdgeEnabled(value)
    }

    fun setRightFadingEdgeEnabled(value: Boolean) {
        rightFadingEdge = value
        super.setHorizontalFadingEdgeEnabled(value)
    }

    fun setLeftFadingEdgeEnabled(value: Boolean) {
        leftFadingEdge = value
        super.setHorizontalFadingEdgeEnabled(value)
    }

    /**
     * Same as the horizontal case, for top and bottom together.
     */
    override fun setVerticalFadingEdgeEnabled(value: Boolean) {
        bottomFadingEdge = value
        topFadingEdge = value
        super.setVerticalFadingEdgeEnabled(value)
    }

    fun setBottomFadingEdgeEnabled(value: Boolean) {
        bottomFadingEdge = value
        super.setVerticalFadingEdgeEnabled(value)
    }

    fun setTopFadingEdgeEnabled(value: Boolean) {
        topFadingEdge = value
        super.setVerticalFadingEdgeEnabled(value)
    }

    /** The left edge's flag as a property, as the shelves set it. */
    var isLeftFadingEdgeEnabled: Boolean
        get() = leftFadingEdge
        /**
         * Without this rename, the property's setter would compile to
         * setLeftFadingEdgeEnabled(Boolean), which clashes on the JVM with the function of that
         * name above.
         */
        @JvmName("setLeftFadingEdge")
        set(value) = setLeftFadingEdgeEnabled(value)
}
