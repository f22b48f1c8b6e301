/*
 * The public constructor used decides the mode and what kind of object target holds, and each
 * override casts target back to that kind. Because the primary constructor is private, mode 0
 * always holds a Context and mode 1 always holds a ViewPager2. Every override branches on mode and
 * otherwise uses the plain LinearLayoutManager behaviour. The base class is built with a null
 * context and a vertical orientation in both modes.
 */
package app.player.callbacks

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.service.CenterSmoothScroller
import com.galraro.data.terms.CallbackDispatcher
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Vertical linear layout manager with two modes: mode 0 smooth-scrolls with a
 * [CenterSmoothScroller] and clamps negative target positions to 0, mode 1 serves a
 * [ViewPager2] (extra layout space from its offscreen page limit and accessibility info).
 */
class PlayerLayoutManager private constructor(val mode: Int, val target: Any) : LinearLayoutManager(null, RecyclerView.VERTICAL, false) {
    /**
     * Mode 0 needs a Context, because smoothScrollToPosition builds its scroller from it.
     */
    constructor(context: Context) : this(0, context)
    constructor(pager: ViewPager2) : this(1, pager)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        when (mode) {
            0 -> {
                startSmoothScroll(CenterSmoothScroller(target as Context, 2).apply {
                    // A negative target is clamped, so smoothScrollToPosition(rv, state, -3)
                    // scrolls to item 0.
                    targetPosition = if (position < 0) 0 else position
                })
            }
            else -> super.smoothScrollToPosition(recyclerView, state, position)
        }
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        when (mode) {
            1 -> {
                val pager = target as ViewPager2
                val offset = pager.offscreenPageLimit
                // -1 is ViewPager2's default offscreen page limit, which leaves the extra space to
                // the base class.
                if (offset == -1) {
                    super.calculateExtraLayoutSpace(state, extraLayoutSpace)
                } else {
                    // A page is the inner width or height along the pager's orientation. For
                    // example, width 1080 with no padding and a limit of 2 gives 2160 pixels of
                    // extra layout space before and after.
                    val pageSize = if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom
                    extraLayoutSpace[0] = pageSize * offset
                    extraLayoutSpace[1] = pageSize * offset
                }
            }
            else -> super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(recycler: RecyclerView.Recycler, state: RecyclerView.State, info: AccessibilityNodeInfoCompat) {
        when (mode) {
            1 -> {
                super.onInitializeAccessibilityNodeInfo(recycler, state, info)
                (target as ViewPager2).javaClass
            }
            else -> super.onInitializeAccessibilityNodeInfo(recycler, state, info)
        }
    }

    /**
     * Mode 1 reports each page as a collection item from its adapter position. It is the row index
     * in a vertical pager and the column index in a horizontal one, with the other index set to 0.
     * Page 3 of a horizontal pager gives row 0, column 3.
     */
    override fun onInitializeAccessibilityNodeInfoForItem(recycler: RecyclerView.Recycler, state: RecyclerView.State, host: View, info: AccessibilityNodeInfoCompat) {
        when (mode) {
            1 -> {
                val viewPager = target as ViewPager2
                val rowIndex: Int
                if (viewPager.orientation == ViewPager2.ORIENTATION_VERTICAL) {
                    viewPager.javaClass
                    rowIndex = getPosition(host)
                } else {
                    rowIndex = 0
                }
                val columnIndex: Int
                if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    viewPager.javaClass
                    columnIndex = getPosition(host)
                } else {
                    columnIndex = 0
                }
                // Each index is passed with a span argument of 1.
                info.setCollectionItemInfo(CallbackDispatcher.createCollectionItem(false, rowIndex, 1, columnIndex, 1))
            }
            else -> super.onInitializeAccessibilityNodeInfoForItem(recycler, state, host, info)
        }
    }

    override fun performAccessibilityAction(recycler: RecyclerView.Recycler, state: RecyclerView.State, action: Int, args: Bundle?): Boolean {
        return when (mode) {
            1 -> {
                (target as ViewPager2).javaClass
                super.performAccessibilityAction(recycler, state, action, args)
            }
            else -> super.performAccessibilityAction(recycler, state, action, args)
        }
    }

    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
        return when (mode) {
            // Mode 1 declines every request to bring a child rectangle on screen, so these
            // requests never scroll it. Other modes keep the default.
            1 -> false
            else -> super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
        }
    }
}
