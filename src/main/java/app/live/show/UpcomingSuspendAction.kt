/*
 * Coroutine click handlers for the upcoming screen; both do nothing when the presenter has no live
 * show. One opens the product list for the show, the other reloads the upcoming data.
 */
package app.live.show

import app.callbacks3.ActionDispatcher
import app.notification2.launchActivity
import com.galraro.presentation.live.view.LiveShowUpcomingActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import app.productlist.adapter.ProductListAdapter as ProductListBaseAdapter
import android.view.View
import kotlinx.coroutines.CoroutineScope

internal val LiveShowUpcomingActivity.onProductClicks: suspend CoroutineScope.(View) -> Unit
    get() = {
        presenter.liveShow?.let { show ->
            val router = presenter.router
            // Throws if the list's adapter is missing or of another type.
            val adapter = router.binding.rvProducts.adapter as ProductListBaseAdapter
            // the product list is only opened when there is something to show
            if (adapter.products.isNotEmpty()) {
                router.launchActivity(ProductListActivity::class, ActionDispatcher(3, router, show))
            }
        }
    }

internal val LiveShowUpcomingActivity.onRefresh: suspend CoroutineScope.(View) -> Unit
    get() = {
        presenter.apply {
            // With no show, the lambda returns from apply and nothing is fetched.
            val s = liveShow ?: return@apply

            // The old subscription is disposed first, so only the newest request's subscription is
            // kept.
            upcomingSubscription?.dispose()
            upcomingRequest = fetchUpcoming(s.parentId, s.stringIdField)
            upcomingSubscription = subscribeToUpcoming()
        }
    }
