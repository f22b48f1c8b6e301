/*
 * Setup steps for the product list screen, chosen by case. Cases 0 to 2 load and subscribe to
 * content only while the presenter has no contentSource, and keep the subscription in
 * contentDisposable. Case 3 wires the floating action button to the default branch of
 * ProductListLoadAction. Other cases inflate a new ProductListBinding.
 */
package app.productlist.adapter

import app.binding.ProductListBinding
import app.notification2.onClick
import com.galraro.presentation.productlist.view.ProductListActivity

internal class ProductListInvoker(val activity: ProductListActivity, val case: Int) : Function0<Any> {
    /**
     * The setup cases return Unit and the default case returns the binding, which is why the
     * return type is Any.
     */
    override fun invoke(): Any = when(case) {
        0 -> {
            activity.presenter.apply { if(contentSource == null) { loadContent(); contentDisposable = subscribeContent() } }
            Unit }
        1 -> {
            activity.presenter.apply { if(contentSource == null) { loadContent(); contentDisposable = subscribeContent() } }
            Unit }
        2 -> {
            activity.presenter.apply { if(contentSource == null) { loadContent(); contentDisposable = subscribeContent() } }
            Unit }
        3 -> {
            activity.binding.fab.onClick { ProductListLoadAction(activity, 2).invoke() }
            Unit }
        else -> ProductListBinding.inflate(activity.layoutInflater)
    }
}
