package artistshelf

import app.contents.ContentClickHandler
import app.productlist.adapter.ProductListAdapter
import com.galraro.data.product.model.Product
import com.galraro.presentation.contents.view.ContentView

/**
 * Sets up the artist grid of a content page (a ShelfAdapter): at most [maxCount] artists, nine by
 * default as the grid's page holds; a tap opens the artist, a long press runs [onItemLongClick]
 * (its actions) and the end of the list runs [onLoadMore] (the next page). [kind] is the number of
 * the compiled lambda; every kind sets the grid up alike.
 */
class ArtistItemHandler(
    val view: ContentView,
    val maxCount: Int?,
    val onItemLongClick: ((Product) -> Unit)?,
    val onLoadMore: (() -> Unit)?,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val adapter = o as ProductListAdapter
        adapter.explicitAllowed = view.presenter.isExplicitContentAllowed()
        adapter.maxCount = maxCount ?: 9
        adapter.labelFormatter = ContentClickHandler(view, 8)
        adapter.onItemLongClick = onItemLongClick
        adapter.onLoadMore = onLoadMore
        return Unit
    }
}
