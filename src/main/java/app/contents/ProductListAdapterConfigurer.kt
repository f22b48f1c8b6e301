/*
 * Applies one section's settings to a product list adapter. Reordering is hidden for sub-profiles,
 * and the item cap defaults to 10 when no limit is given. One click callback serves both secondary
 * and action clicks.
 */
package app.contents

import app.productlist.adapter.ProductListAdapter
import com.galraro.data.product.model.Product
import com.galraro.presentation.contents.view.ContentView

class ProductListAdapterConfigurer(
    private val view: ContentView,
    private val limit: Int?,
    private val sectionKey: String?,
    private val sectionTitle: String?,
    private val onItemClick: ((Product) -> Unit)?,
    private val onRefresh: (() -> Unit)?,
    private val listId: Int?,
    private val paddingPx: Int,
) : (ProductListAdapter) -> Unit {
    override fun invoke(adapter: ProductListAdapter) {
        adapter.apply {
            hideReorder = view.presenter.isSubProfile()
            maxCount = limit ?: 10
            pageSize = ContentView.parseBackgroundColor(sectionKey, sectionTitle)
            // The padding value is passed as the handler's index argument, with target 1.
            labelFormatter = ProductItemClickHandler(view, listId, paddingPx, 1)
            onSecondaryClick = this@ProductListAdapterConfigurer.onItemClick
            onActionClick = this@ProductListAdapterConfigurer.onItemClick
            onLoadMore = onRefresh
        }
    }
}
