/*
 * Hands an incoming product list to ProductCollector.zipProducts, together with the collector and
 * the sourceIds given at construction. Both kinds run the same steps, and a null sourceIds throws
 * NullPointerException on every call.
 */
package app.mapping

import com.galraro.data.product.model.Product
import io.reactivex.rxjava3.functions.Function as Function3

class SourceIdsMerger(
        val source: ProductCollector,
        val sourceIds: List<*>?,
        val kind: Int
) : Function3<Any, Any> {
    override fun apply(userDetails: Any): Any {
        when (kind) {
            0 -> {
                val list = userDetails as List<*>
                val ids = sourceIds
                // Both casts are unchecked, so wrong element types fail only when the elements are
                // read.
                return ProductCollector.zipProducts(source, list as List<Product>, ids!! as List<Pair<Number, Number>>)
            }
            else -> {
                val list = userDetails as List<*>
                val ids = sourceIds
                return ProductCollector.zipProducts(source, list as List<Product>, ids!! as List<Pair<Number, Number>>)
            }
        }
    }
}
