package app.contents

import android.os.Bundle
import com.galraro.presentation.contents.view.ContentView
import app.productlist.adapter.ProductListAdapter

/**
 * The kind controls the item limit and the argument type expected in extra. The other adapter
 * settings are the same for every kind.
 */
class ProductListBinder(
    val view: ContentView,
    val shape: CardShape,
    val selectable: Boolean,
    val maxCount: Int?,
    val onItemClick: Function1<*, *>?,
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
                adapter.itemStates = view.presenter.itemStates()
                adapter.setDisplayType(shape)
                adapter.selectable = selectable
                // Only kind 0 falls back to 12 items when maxCount is null. Kinds 1 and above pass
                // null through unchanged.
                adapter.maxCount = maxCount ?: 12
                val formatter = ProductLabelFormatter(
                    view, extra as Int?, shelfPosition, compact, showThumbnail, shape, selectable, 0
                )
                adapter.labelFormatter = formatter
                adapter.onItemClick = onItemClick
                adapter.onLoadMore = onLoadMore
                return Unit
            }
            1 -> {
                val adapter = o as ProductListAdapter
                adapter.itemStates = view.presenter.itemStates()
                adapter.setDisplayType(shape)
                adapter.selectable = selectable
                adapter.maxCount = maxCount
                val formatter = ProductLabelFormatter(
                    view, extra as Int?, shelfPosition, compact, showThumbnail, shape, selectable, 1
                )
                adapter.labelFormatter = formatter
                adapter.onItemClick = onItemClick
                adapter.onLoadMore = onLoadMore
                return Unit
            }
            else -> {
                val adapter = o as ProductListAdapter
                adapter.itemStates = view.presenter.itemStates()
                adapter.setDisplayType(shape)
                adapter.selectable = selectable
                adapter.maxCount = maxCount
                // For every other kind, extra must be a Bundle or null, and the formatter uses its
                // Bundle-first constructor.
                val bundle = extra as Bundle?
                val formatter = ProductLabelFormatter(
                    bundle, view, shelfPosition, compact, showThumbnail, shape, selectable
                )
                adapter.labelFormatter = formatter
                adapter.onItemClick = onItemClick
                adapter.onLoadMore = onLoadMore
                return Unit
            }
        }
    }
}
