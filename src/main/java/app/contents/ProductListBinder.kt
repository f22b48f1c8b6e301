/*
 * Configures a ProductListAdapter from the captured view, shape, selection flag, count limit and
 * callbacks. Every branch sets the explicit-content permission from the presenter, the display
 * type, selectability and both callbacks. Kind affects only the default for a null maxCount and
 * how the label formatter is built. Kinds 0 and 1 read extra as Int? and build a
 * ProductClickHandler carrying that same kind. Other kinds read extra as Bundle? and use the
 * Bundle form of ProductClickHandler. An extra of the wrong type throws ClassCastException.
 */
package app.contents

import android.os.Bundle
import com.galraro.presentation.contents.view.ContentView
import app.productlist.adapter.ProductListAdapter
import com.galraro.data.product.model.Product

class ProductListBinder(
    val view: ContentView,
    val shape: CardShape,
    val selectable: Boolean,
    val maxCount: Int?,
    val onItemClick: ((Product) -> Unit)?,
    val onLoadMore: (() -> Unit)?,
    val extra: Any?,
    val shelfPosition: Int,
    val compact: Boolean?,
    val showThumbnail: Boolean?,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val adapter = o as ProductListAdapter
                // The permission is read from the presenter each time invoke runs, so the adapter
                // gets the value current at binding time.
                adapter.explicitAllowed = view.presenter.isExplicitContentAllowed()
                adapter.setDisplayType(shape)
                adapter.selectable = selectable
                // Only kind 0 replaces a null maxCount, with 12. For example, null becomes 12,
                // while 5 stays 5.
                adapter.maxCount = maxCount ?: 12
                val formatter = ProductClickHandler(
                    view, extra as Int?, shelfPosition, compact, showThumbnail, shape, selectable, 0
                )
                adapter.labelFormatter = formatter
                adapter.onItemLongClick = onItemClick
                adapter.onLoadMore = onLoadMore
                return Unit
            }
            1 -> {
                val adapter = o as ProductListAdapter
                adapter.explicitAllowed = view.presenter.isExplicitContentAllowed()
                adapter.setDisplayType(shape)
                adapter.selectable = selectable
                // Kind 1 passes maxCount through unchanged, so a null reaches the adapter as null.
                adapter.maxCount = maxCount
                val formatter = ProductClickHandler(
                    view, extra as Int?, shelfPosition, compact, showThumbnail, shape, selectable, 1
                )
                adapter.labelFormatter = formatter
                adapter.onItemLongClick = onItemClick
                adapter.onLoadMore = onLoadMore
                return Unit
            }
            else -> {
                val adapter = o as ProductListAdapter
                adapter.explicitAllowed = view.presenter.isExplicitContentAllowed()
                adapter.setDisplayType(shape)
                adapter.selectable = selectable
                adapter.maxCount = maxCount
                // In this branch extra must be a Bundle or null; an Int here throws
                // ClassCastException.
                val bundle = extra as Bundle?
                val formatter = ProductClickHandler(
                    bundle, view, shelfPosition, compact, showThumbnail, shape, selectable
                )
                adapter.labelFormatter = formatter
                adapter.onItemLongClick = onItemClick
                adapter.onLoadMore = onLoadMore
                return Unit
            }
        }
    }
}
