package app.layout

import android.view.View
import android.view.ViewGroup

/** Layout helpers for the shelves whose list starts beside a vertical title. */
object LayoutUtils {

    /** Moves [view]'s start edge by [px] through its margin, so the list begins after the title. */
    @JvmStatic
    fun setMarginStart(view: View, px: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = px
        view.layoutParams = params
    }

    /**
     * Starts [list]'s items [px] in from its start edge, drawn under the padding, so the faded
     * left edge of a list that begins beside a vertical title spans that width.
     */
    @JvmStatic
    fun setFadingEdgeWidth(list: View, px: Int) {
        list.setPaddingRelative(px, list.paddingTop, list.paddingEnd, list.paddingBottom)
        (list as? ViewGroup)?.clipToPadding = false
    }

    /** The station page's shelves start beside their vertical titles the same way. */
    @JvmStatic
    fun setLeftOffset(list: View, px: Int) = setFadingEdgeWidth(list, px)
}

fun View.setStartOffset(px: Int) = LayoutUtils.setMarginStart(this, px)
