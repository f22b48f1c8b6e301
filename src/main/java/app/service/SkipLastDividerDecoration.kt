package app.service

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider decoration that leaves no offset after the last item.
 */
class SkipLastDividerDecoration(context: Context) : DividerItemDecoration(context) {
    /**
     * Nothing here varies with the item's size, so every offset depends only on its position and
     * the divider.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        // A missing holder maps to -1, which matches only when state.itemCount is 0. The last item
        // gets no gap.
        if ((holder?.bindingAdapterPosition ?: -1) == state.itemCount - 1) {
            outRect.setEmpty()
            return
        }
        val divider = drawable
        // Without a divider there is nothing to reserve, so the offset is zero.
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // VERTICAL puts the gap below the item; any other value puts it to the right.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }
}
