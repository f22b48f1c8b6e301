/*
 * Binds a ProductListAdapter with the presenter's explicit-content permission, the display shape,
 * a ProductActionHandler as label formatter and the two callbacks. Unlike ProductListBinder, it
 * never sets selectable.
 */
package app.contents

import com.galraro.presentation.contents.view.ContentView
import app.productlist.adapter.ProductListAdapter
import com.galraro.data.product.model.Product

class ProductListGridBinder(
    val view: ContentView,
    val shape: CardShape,
    val maxCount: Int?,
    val onItemClick: ((Product) -> Unit)?,
    val onLoadMore: (() -> Unit)?,
    val extra: Int?,
    val shelfPosition: Int
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        val adapter = o as ProductListAdapter
        adapter.explicitAllowed = view.presenter.isExplicitContentAllowed()
        adapter.setDisplayType(shape)
        // A null maxCount defaults to 10; any given value is kept.
        adapter.maxCount = maxCount ?: 10
        val formatter = ProductActionHandler(view, extra, shelfPosition, shape)
        adapter.labelFormatter = formatter
        adapter.onItemLongClick = onItemClick
        adapter.onLoadMore = onLoadMore
        return Unit
    }
}
