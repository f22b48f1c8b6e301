/*
 * Forwards a clicked Product to the list screen's presenter, together with the adapter's
 * imageShape and selectable values. These values are read at click time, not at construction, so
 * later changes to the adapter are picked up. Every kind makes the same call, and the item must be
 * a Product or the cast throws.
 */
package app.productlist.adapter

import app.productlist.adapter.ProductListAdapter as ProductListBaseAdapter
import com.galraro.data.product.model.Product
import com.galraro.presentation.productlist.view.ProductListActivity

class ProductClickHandler(
    private val activity: ProductListActivity,
    private val adapter: ProductListBaseAdapter,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(item: Any?) {
        val product = item as Product
        when (kind) {
            0 -> activity.presenter.onProductClick(product, activity.routeToContent, adapter.imageShape, adapter.selectable)
            1 -> activity.presenter.onProductClick(product, activity.routeToContent, adapter.imageShape, adapter.selectable)
            else -> activity.presenter.onProductClick(product, activity.routeToContent, adapter.imageShape, adapter.selectable)
        }
    }
}
