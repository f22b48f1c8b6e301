/*
 * Runs a feed-tab tweak chosen by type. Type 1 sets the view pager's offscreenPageLimit to -1, and
 * every other type applies the see-all style from config to tvSeeAll.
 */
package app.feed.view

import app.notification2.applySeeAllStyle

class SuggestedUsersTabAction(val fragment: FeedTabsView, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                fragment.binding.tvSeeAll.applySeeAllStyle(fragment.config)
            }
            1 -> {
                fragment.binding.viewPager.offscreenPageLimit = -1
            }
            else -> {
                fragment.binding.tvSeeAll.applySeeAllStyle(fragment.config)
            }
        }
    }

}
