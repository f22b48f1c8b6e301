package app.home

import com.galraro.data.product.model.Product

/**
 * The recent-products screen's reload callbacks, chosen by [kind]: 4 takes the reloaded list, 5 the
 * reload's error.
 */
class RecentProductsCallback(val presenter: RecentProductsPresenter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            4 -> presenter.onProductsLoaded(result as List<Product>)
            5 -> presenter.onProductsFailed()
            else -> throw IllegalArgumentException("RecentProductsCallback: no callback of kind $kind")
        }
    }
}
