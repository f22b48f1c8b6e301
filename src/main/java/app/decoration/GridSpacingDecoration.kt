package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceUtils
import com.galraro.R

/** Even gaps between the cells of a grid: half a gap on each side of every cell. */
class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = ResourceUtils.dimenPx(R.dimen.grid_card_spacing_small, parent.context) / 2
        outRect.set(half, half, half, half)
    }
}
