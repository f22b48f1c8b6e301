/*
 * Spaces grid items into even gutters, working out each item's column from its position. With a
 * ConcatAdapter, header, retry and loading rows get no offsets. Other rows count from their
 * position inside their own adapter, so columns stay aligned after a header.
 */
package app.service

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.notification2.dpToPx
import app.download.LoadingAdapter
import app.download.RetryAdapter
import app.download.SortHeaderAdapter

class GridSpacingItemDecoration @JvmOverloads constructor(
    private val spanCount: Int = 2,
    private val spacing: Int = 16,
    private val includeEdge: Boolean = true
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // spacing is given in dp and converted to pixels once per call; this variable holds that
        // pixel value whatever spacing is.
        val sixteenDp = view.resources.dpToPx(spacing)
        val position = parent.getChildAdapterPosition(view) // item position
        // Inside a ConcatAdapter the column comes from the position within the wrapped adapter
        val cursorPos = when {
            parent.adapter is ConcatAdapter -> {
                val adapter = parent.adapter as ConcatAdapter
                val pair = try {
                    adapter.getWrappedAdapterAndPosition(position)
                } catch (e: java.lang.IllegalArgumentException) {
                    // A position the ConcatAdapter cannot map, such as NO_POSITION for a view
                    // being removed, leaves the offsets untouched.
                    return
                }
                when (pair.first) {
                    is SortHeaderAdapter -> return
                    is RetryAdapter -> return
                    is LoadingAdapter -> return
                    else -> pair.second
                }
            }
            else -> position
        }

        // With spanCount 2, positions 0, 2 and 4 fall in column 0, and 1, 3 and 5 in column 1.
        val column = cursorPos % spanCount

        val leftInset = column == 0
        val rightInset = column == spanCount -1

        // Half a gap on each side lets two neighbours add up to one full gap between them.
        outRect.left = sixteenDp / 2
        outRect.right = sixteenDp / 2

        // With edges, every item gets a full gap below and the first row also one above; without
        // edges, only rows after the first get a gap above.
        if (includeEdge) {
            outRect.bottom = sixteenDp
            if (cursorPos < spanCount) { // top edge
                outRect.top = sixteenDp
            }
        } else if (cursorPos >= spanCount) {
            outRect.top = sixteenDp // item top
        }

        // In one- and two-column grids the outer sides get the full gap. With spanCount 1, column
        // 0 matches only the first branch, so the right side keeps half.
        if ((spanCount < 3)) {
            when {
                leftInset->{ outRect.left = sixteenDp }
                rightInset->{ outRect.right = sixteenDp }
            }
        }

    }
}
