/*
 * Acts as one map stage in ProductListBrowser's reactive chain, turning a list of products into
 * media items for the car browser. The list type decides how each item is built: under its own
 * product list, or under a parent product.
 */
package app.auto.browser

import android.content.Context
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.product.model.Product
import com.galraro.data.product.model.toMediaBrowserCompat
import com.galraro.data.productlist.model.ProductListType

class MediaItemMapper(
        val productListType: ProductListType?,
        val context: Context,
        val browser: ProductListBrowser,
        val productId: Int,
        val routeToContent: Boolean,
        val parentProductId: Int?,
        val parentProduct: String?
): Function<Any, Any> {
    override fun apply(p1: Any): Any {
        // The input must be a List<Product>. A null list type needs both parentProductId and
        // parentProduct, otherwise the non-null assertions throw. A set list type uses productId
        // and passes no parent name.
        return (p1 as List<Product>).map {
            when (productListType) {
                null -> {
                    it.toMediaBrowserCompat(
                            context,
                            browser.config,
                            null,
                            parentProductId!!,
                            parentProduct!!,
                            routeToContent
                    )
                }
                else -> it.toMediaBrowserCompat(
                        context,
                        browser.config,
                        productListType,
                        productId,
                        null,
                        routeToContent
                )
            }
        }
    }
}
