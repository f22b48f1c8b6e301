package contentview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spans of a content page's horizontal grid shelf: the load-more row (view type 0) takes a whole
 * column, three rows for the album grid (kind 0), two for the artist grid (kind 1); a card takes one.
 */
class ShelfSpanSizeLookup(val recyclerView: RecyclerView, val kind: Int) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (recyclerView.adapter?.getItemViewType(position) == 0) (if (kind == 0) 3 else 2) else 1
}
