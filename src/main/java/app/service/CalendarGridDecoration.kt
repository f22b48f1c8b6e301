package app.service

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceUtils

/**
 * Item decoration with two modes. Mode 0 sets each item's bottom offset to the given inset or,
 * when that is null, to a dimension resource. Mode 1 decorates a calendar month grid.
 */
class CalendarGridDecoration : RecyclerView.ItemDecoration {
    val mode: Int

    /**
     * The type depends on mode: a k_2 owner in mode 1, an Int? inset in mode 0.
     */
    val `object`: Any?

    /**
     * A null inset makes getItemOffsets fall back to a dimension resource.
     */
    constructor(bottomInset: Int?) {
        mode = 0
        `object` = bottomInset
    }

    override fun getItemOffsets(
        rect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        when (mode) {
            0 -> {
                // super runs first so only the bottom offset is overridden.
                super.getItemOffsets(rect, view, parent, state)
                val bottomInset = `object` as Int?
                rect.bottom =
                    bottomInset ?: ResourceUtils.dimenPx(2131166283, view.context)
            }
            else -> super.getItemOffsets(rect, view, parent, state)
        }
    }
}
