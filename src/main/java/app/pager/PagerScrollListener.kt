package app.pager

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galraro.data.page.model.CarouselType

/**
 * Spacing of the carousel's pages: each page gets [padding] on both sides. With an edge-preview
 * [layout] the first and last pages get twice that on their outer side, so that they sit in the
 * middle like the others (their pages are the screen width less four paddings). Any other layout
 * value (e.g. a plain pages list) keeps the even spacing.
 */
class PagerScrollListener(val padding: Int, val layout: Any?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val edge = (layout as? CarouselType)?.enablesEdgePreview() == true
        outRect.left = if (edge && position == 0) padding * 2 else padding
        outRect.right = if (edge && position == state.itemCount - 1) padding * 2 else padding
    }
}
