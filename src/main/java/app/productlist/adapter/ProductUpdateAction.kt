/*
 * A callback that passes the boolean and the product to the activity's onFavoriteChanged. Both
 * branches make the same call, so the case value does not change the outcome.
 */
package app.productlist.adapter

import com.galraro.data.product.model.Product
import com.galraro.presentation.productlist.view.ProductListActivity

internal class ProductUpdateAction(val activity: ProductListActivity, val case: Int) : Function2<Boolean, Product, Unit> {
    override fun invoke(p1: Boolean, product: Product) {
        when(case) {
            0 -> activity.onFavoriteChanged(product, p1)
            else -> activity.onFavoriteChanged(product, p1)
        }
    }
}
