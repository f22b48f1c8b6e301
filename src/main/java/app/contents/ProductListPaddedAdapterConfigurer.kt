/*
 * Applies list settings to a product list adapter without setting a page size, and uses target 0
 * for the label handler. Reordering is hidden for sub-profiles, and the item cap defaults to 10
 * when no limit is given.
 */
package app.contents

import app.productlist.adapter.ProductListAdapter
import com.galraro.data.product.model.Product
import com.galraro.presentation.contents.view.ContentView

class ProductListPaddedAdapterConfigurer(
    private val view: ContentView,
    private val limit: Int?,
    private val onItemClick: ((Product) -> Unit)?,
    private val onRefresh: (() -> Unit)?,
    private val listId: Int?,
    private val paddingPx: Int,
) : (ProductListAdapter) -> Unit {
    override fun invoke(adapter: ProductListAdapter) {
        adapter.apply {
            hideReorder = view.presenter.isSubProfile()
            maxCount = limit ?: 10
            labelFormatter = ProductItemClickHandler(view, listId, paddingPx, 0)
            onSecondaryClick = this@ProductListPaddedAdapterConfigurer.onItemClick
            onActionClick = this@ProductListPaddedAdapterConfigurer.onItemClick
            // A null onRefresh leaves the adapter with no load-more callback.
            onLoadMore = onRefresh
        }
    }
}
