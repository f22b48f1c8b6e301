/*
 * Gives each feed tab the title of the pager page at the same position, for both the mediator and
 * the app's own tab interface.
 */
package app.tabs

import app.feed.view.FeedTabsView
import app.service.ViewPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names the feed's tabs (FeedTabsView, kind 29) after the pages of its pager. */
class TabConfigurationAction(private val view: FeedTabsView, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy,
    ScrollChangeListener {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The cast assumes the pager's adapter is a ViewPagerAdapter and throws if it is not.
        tab.text = (view.binding.viewPager.adapter as ViewPagerAdapter).getPageTitle(position)
    }

    override fun configureTab(tab: TabLayout.Tab, position: Int) = onConfigureTab(tab, position)
}
