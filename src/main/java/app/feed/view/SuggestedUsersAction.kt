/*
 * Dispatches a feed-tab callback chosen by type, casting the untyped argument to what that branch
 * needs. Type 0 and the default branch attach type 2 and type 1 instances to a FollowUserView or a
 * ProductListAdapter. Type 1 opens FollowUserActivity for a Tag, type 2 keeps the second tab's
 * look in step with a visibility flag, and types 3 and 4 open a profile.
 */
package app.feed.view

import android.view.View
import app.notification2.openActivity
import app.notification2.selectTab
import app.notification2.unselectTab
import app.productlist.adapter.ProductListAdapter
import com.galraro.data.product.model.Product
import com.galraro.data.profile.model.Profile
import com.galraro.data.tag.model.Tag
import com.galraro.presentation.feed.view.FollowUserActivity
import com.galraro.presentation.feed.view.FollowUserView
import app.dranera.DispatchLambda

class SuggestedUsersAction(val fragment: FeedTabsView, val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // p1 is a View
                val view = p1 as View
                if (view is FollowUserView) {
                    view.updateFollowingTabVisibility = SuggestedUsersAction(fragment, 2)
                }
            }
            1 -> {
                // p1 is a Product, which is a Tag here
                val product = p1 as Product
                // The cast throws ClassCastException if the Product is not a Tag.
                val tag = product as Tag
                fragment.presenter.router.context.openActivity(FollowUserActivity::class, configure = DispatchLambda(tag, 16))
            }
            2 -> {
                val visible = p1 as Boolean
                // Acts only when the flag changes, so repeated calls with the same value leave the
                // tabs untouched. tabsSet is shared with FollowChangeReceiver.
                if (fragment.tabsSet != visible) {
                    fragment.tabsSet = visible
                    if (visible) {
                        fragment.binding.tabLayout.getTabAt(1)?.apply { view.apply { selectTab() } }
                    } else {
                        // When hiding, the first tab becomes the selected one and the second loses
                        // its selected styling.
                        fragment.binding.tabLayout.getTabAt(0)?.apply { select() }
                        fragment.binding.tabLayout.getTabAt(1)?.apply { view.apply { unselectTab() } }
                    }
                }
            }
            3 -> {
                val profile = p1 as Profile
                fragment.openProfile(profile)
            }
            4 -> {
                val profile = p1 as Profile
                fragment.openProfile(profile)
            }
            else -> {
                // p1 is a ProductListAdapter
                val adapter = p1 as ProductListAdapter
                adapter.labelFormatter = SuggestedUsersAction(fragment, 1)
            }
        }
    }
}
