package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a list's rows apart: [space] pixels below each row, or a default of 8dp when null. */
class SpaceItemDecoration(private val space: Int?) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space ?: (8 * view.resources.displayMetrics.density).toInt()
    }
}
