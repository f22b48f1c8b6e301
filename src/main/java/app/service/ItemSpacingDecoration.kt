/*
 * Sets item offsets in one of three ways chosen by dataOption. What spacing means changes with the
 * option.
 */
package app.service

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.notification2.dpToPx

class ItemSpacingDecoration(private val spacing: Int, private val dataOption: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (dataOption) {
            0 -> {
                val sixteenDp = view.resources.dpToPx(16)
                val position = parent.getChildAdapterPosition(view)
                outRect.right = sixteenDp
                outRect.top = sixteenDp
                // In option 0 spacing counts items: spacing 3 gives positions 0 to 2 an extra 16dp
                // left gap.
                if (position < spacing) {
                    outRect.left = sixteenDp
                }
                // Each call also sets the list's own top margin to -16dp, shifting it up by the
                // top offset every item gets; the parent's layoutParams must be MarginLayoutParams
                // or the cast throws.
                val layoutParams = parent.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = -sixteenDp
                parent.layoutParams = layoutParams
            }
            1 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Option 1 splits spacing across both sides, e.g. 20 gives 10 left and 10 right.
                outRect.right = spacing / 2
                outRect.left = spacing / 2
            }
            else -> {
                // Any other option puts the full spacing on both sides, so neighbours end up twice
                // spacing apart.
                outRect.left = spacing
                outRect.right = spacing
            }
        }
    }
}
