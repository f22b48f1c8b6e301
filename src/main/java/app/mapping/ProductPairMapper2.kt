/*
 * Maps each upstream value to the captured product, or for kind 1 to a Pair of the incoming
 * roProduct's trackProductIds and the product, or for unlisted kinds to product.id.
 */
package app.mapping

import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.functions.Function as Function3

class ProductPairMapper2(val product: Product, val kind: Int) : Function3<Any, Any> {

    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> (value as Pair<*, *>).let { product }
            1 -> Pair((value as roProduct).trackProductIds, product)
            2 -> (value as List<*>).let { product }
            else -> product.id
        }
    }
}
