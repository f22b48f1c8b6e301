package app.consumers

import app.home.HomePresenter3
import com.galraro.data.product.model.Product
import io.reactivex.rxjava3.functions.Consumer

/**
 * Runs as a library presenter's request about [product] starts, chosen by [kind]. 21: a product
 * long-clicked in the library has its library check started, and its product sheet opens with
 * removal from the library offered (the library's shelves hold what is in it).
 */
class PresenterConsumer(
    private val kind: Int,
    private val presenter: HomePresenter3,
    private val product: Product
) : Consumer<Any> {

    override fun accept(value: Any) {
        // The request is subscribed on a worker thread, so the sheet opens on the view's thread.
        val view = presenter.view
        view.post { view.showProductDialog(product, allowRemoveFromLibrary = true) }
    }
}
