/*
 * Reserves a one-pixel gap after every item except the last in getItemOffsets, and onDraw then
 * paints a line into that gap along each attached child. Both methods read the layout manager's
 * orientation on every pass. A manager that is not a LinearLayoutManager gives null there and so
 * takes the vertical path.
 */
package app.divider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-pixel line between the items of a list, none after the last: beside each item in a
 * horizontal list (the songs shelf), under it in a vertical one.
 */
class DividerDecoration : RecyclerView.ItemDecoration() {
    /**
     * ARGB black with alpha 0x1F, which is 31 of 255 or about 12 percent opacity.
     */
    private val paint = Paint().apply { color = 0x1F000000 }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers a view that is being removed. With 5 items, positions 0 to 3 get the
        // gap and position 4 gets none.
        if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) return
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.right = 1 else outRect.bottom = 1
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        // This skips the last child by layout index, not by adapter position. With no children the
        // range 0 until -1 is empty.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            if (horizontal) {
                // The line starts at the child's right edge, so it fills the 1-pixel offset that
                // getItemOffsets reserved.
                val x = child.right.toFloat()
                canvas.drawRect(x, child.top.toFloat(), x + 1f, child.bottom.toFloat(), paint)
            } else {
                // The same as the horizontal case, turned on its side: the line sits just under
                // the child's bottom edge.
                val y = child.bottom.toFloat()
                canvas.drawRect(child.left.toFloat(), y, child.right.toFloat(), y + 1f, paint)
            }
        }
    }
}
