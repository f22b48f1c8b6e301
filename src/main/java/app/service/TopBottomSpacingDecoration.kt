/*
 * Adds vertical gaps between list items, reading both sizes from dimension resources. Every item
 * after the first gets the root gap above it. includeOuterEdges decides whether the first and last
 * items get the edge gap at the list's ends.
 */
package app.service

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.collections.txtDim
import com.galraro.R

class TopBottomSpacingDecoration(
    /**
     * Whether the first item gets the edge gap above it and the last item the edge gap below it
     */
    private val includeOuterEdges: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val edgeGap = view.context txtDim R.dimen.edge_gap_22px
        val gap = view.context txtDim R.dimen.root_gap_16px
        val itemPosition = parent.getChildAdapterPosition(view)
        // Without outer edges the first item has no top gap, so the list starts flush.
        if (itemPosition == 0 && includeOuterEdges) { outRect.top = edgeGap }
        else if (itemPosition == 0 && !includeOuterEdges) { outRect.top = 0 }
        else { outRect.top = gap }
        // With outer edges the last item also gets the edge gap below; in a one-item list that
        // item gets the edge gap both above and below.
        if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1 && includeOuterEdges) outRect.bottom = edgeGap
    }
}
