/*
 * Opens a clicked item, cast to Product, through the view's presenter with a fixed playlist id and
 * index; both target branches make the same call.
 */
package app.contents

import com.galraro.data.product.model.Product
import com.galraro.presentation.contents.view.ContentView

class ProductItemClickHandler(
    private val view: ContentView,
    private val playlistId: Int?,
    private val index: Int,
    private val intentTarget: Int,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        val product = item as Product
        when (intentTarget) {
            0 -> view.presenter.openProduct(product, playlistId, index)
            else -> view.presenter.openProduct(product, playlistId, index)
        }
    }
}
