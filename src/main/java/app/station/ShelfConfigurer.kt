/*
 * Configures a product list adapter for one shelf of the feed screen: kind 0 the featuring shelf,
 * any other kind the similar shelf. The adapter becomes read-only when the config disallows
 * editing that shelf, and its click handlers receive the matching shelf index (0 or 1) and
 * dispatcher code (6 or 7).
 */
package app.station

import android.content.Context
import app.callbacks.ProductActionDispatcher
import app.productlist.adapter.ProductListAdapter
import com.galraro.data.product.model.Product

class ShelfConfigurer(private val screen: FeedScreen, private val context: Context, private val kind: Int) : (ProductListAdapter) -> Unit {
    override fun invoke(adapter: ProductListAdapter) {
        when (kind) {
            0 -> {
                adapter.readOnly = !adapter.config.featuringEditable
                adapter.onItemClick = ShelfClickHandler(screen, 0)
                adapter.onSecondaryClick = ProductActionDispatcher(context, 6) as (Product) -> Unit
            }
            else -> {
                adapter.readOnly = !adapter.config.similarEditable
                adapter.onItemClick = ShelfClickHandler(screen, 1)
                adapter.onSecondaryClick = ProductActionDispatcher(context, 7) as (Product) -> Unit
            }
        }
    }
}
