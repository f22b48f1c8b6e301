/*
 * Callback whose kind selects a view update from the received value: kind 0 sets a layout height,
 * kind 1 toggles the HomeView outer indicator, and other kinds apply a view mode to a
 * RecentProductView.
 */
package app.notification2

import android.view.View
import app.home2.RecentProductView
import app.productlist.adapter.ProductListAdapter
import com.galraro.presentation.main.view.HomeView

class ViewUpdateAction(val view: View, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                view.layoutParams.height = p1 as Int
            }
            1 -> {
                // Only the value 5 sets outerIndicatorEnabled true.
                val isDrawn = (p1 as Int) == 5
                val homeView = view as HomeView
                val scrollY = homeView.binding.scrollView.scrollY
                // Without edge preview nothing changes; otherwise the indicator margin is
                // recomputed from the current scroll offset.
                if (homeView.edgePreviewEnabled) {
                    homeView.outerIndicatorEnabled = isDrawn
                    homeView.updateIndicatorMargin(scrollY)
                }
            }
            else -> {
                val booleanMode = p1 as Boolean
                // Other view types are ignored; the adapter must be a ProductListAdapter or the
                // cast throws.
                if (view is RecentProductView) {
                    val presenter = view.presenter
                    val adapter = view.binding.recentProductList.adapter as ProductListAdapter
                    val products = adapter.products
                    presenter.view.setViewMode(booleanMode)
                    // The adapter's current products are shown again only when the presenter has
                    // no productsSource.
                    if (presenter.productsSource == null) {
                        if (products.isEmpty()) presenter.view.showEmptyState()
                        else presenter.view.showProducts(products)
                    }
                }
            }
        }
    }
}
