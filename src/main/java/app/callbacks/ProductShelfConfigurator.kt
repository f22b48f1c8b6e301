/*
 * Configures a ProductListAdapter for one product shelf of the artist overview, chosen by kind.
 * Each kind wires labelFormatter to a ProductClickHandler for that product type and
 * onSecondaryClick to a ProductActionDispatcher that shows a picker menu. Kinds 0, 1 and 3 also
 * set onLoadMore, and every kind except 0 sets readOnly from the adapter's config flag for its
 * product type.
 */
package app.callbacks

import android.content.Context
import app.productlist.adapter.ProductListAdapter

/**
 * value is cast to ProductListAdapter before kind is checked, so every kind requires an adapter.
 */
class ProductShelfConfigurator(val view: ArtistOverviewView, val context: Context, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val productListAdapter = value as ProductListAdapter
        when(this.kind) {
            0 -> {
                // Kind 0 leaves readOnly untouched and pairs video playback (handler 11) with
                // picker dispatcher 5.
                productListAdapter.labelFormatter = ProductClickHandler(view, 11)
                productListAdapter.onSecondaryClick = ProductActionDispatcher(context, 5)
                productListAdapter.onLoadMore = ArtistViewCallback(view, 12)
                return Unit
            }
            1 -> {
                productListAdapter.readOnly = !productListAdapter.config.playlistActionsEnabled
                productListAdapter.labelFormatter = ProductClickHandler(view, 5)
                productListAdapter.onSecondaryClick = ProductActionDispatcher(context, 2)
                productListAdapter.onLoadMore = ArtistViewCallback(view, 9)
                return Unit
            }
            2 -> {
                productListAdapter.readOnly = !productListAdapter.config.playlistActionsEnabled
                productListAdapter.labelFormatter = ProductClickHandler(view, 10)
                productListAdapter.onSecondaryClick = ProductActionDispatcher(context, 4)
                return Unit
            }
            3 -> {
                productListAdapter.readOnly = !productListAdapter.config.albumActionsEnabled
                productListAdapter.labelFormatter = ProductClickHandler(view, 6)
                productListAdapter.onSecondaryClick = ProductActionDispatcher(context, 3)
                productListAdapter.onLoadMore = ArtistViewCallback(view, 11)
                return Unit
            }
            4 -> {
                productListAdapter.readOnly = !productListAdapter.config.albumActionsEnabled
                productListAdapter.labelFormatter = ProductClickHandler(view, 4)
                productListAdapter.onSecondaryClick = ProductActionDispatcher(context, 1)
                return Unit
            }
            else -> {
                // Any kind outside 0 to 4 becomes the artist shelf, pairing the artist screen
                // (handler 3) with picker dispatcher 0, and sets no onLoadMore.
                productListAdapter.readOnly = !productListAdapter.config.artistActionsEnabled
                productListAdapter.labelFormatter = ProductClickHandler(view, 3)
                productListAdapter.onSecondaryClick = ProductActionDispatcher(context, 0)
                return Unit
            }
        }
    }
}
