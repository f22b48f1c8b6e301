/*
 * Maps any emission to one fixed product: mode 0 returns the product's id, and every other mode
 * checks that the input is a Pair and returns the product itself.
 */
package app.mapping

import com.galraro.data.product.model.Product

class ProductIdMapper(val product: Product, val mode: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> product.id
            1 -> {
                o as kotlin.Pair<*, *>
                product
            }
            else -> {
                o as kotlin.Pair<*, *>
                product
            }
        }
    }
}
