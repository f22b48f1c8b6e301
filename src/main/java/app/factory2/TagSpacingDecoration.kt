/*
 * Sets item offsets for tag lists: kind 0 spaces items horizontally, and any other kind only adds
 * a bottom gap.
 */
package app.factory2

import com.galraro.R
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.State
import app.resources.ResourceUtils

class TagSpacingDecoration(val kind: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: State) {
        when (kind) {
            0 -> {
                // The default offsets are zero, so only left and right are set below.
                super.getItemOffsets(rect, view, parent, state)
                val context = view.context
                val dimen = ResourceUtils.dimen(R.dimen.cd16, context)
                // With cd16 at 32px, the first item gets left 32, later items get left 16, and the
                // last item also gets right 32. The outer edges get the full value, and neighbours
                // end up 16 apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    rect.left = dimen
                } else {
                    rect.left = dimen / 2
                }
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                // With no adapter the count is taken as 0, so the comparison is against -1.
                if (childAdapterPosition == (if (adapter != null) adapter.getItemCount() else 0) - 1) {
                    rect.right = dimen
                }
            }
            else -> {
                // 18 is in raw pixels, not a dimen resource.
                rect.bottom = 18
            }
        }
    }
}
