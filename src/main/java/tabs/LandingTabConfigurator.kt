/*
 * Sets each tab's text, as TabLayoutMediator configures it, to the landing pager's title at that
 * position.
 */
package tabs

import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names the family-profile landing's tabs after its pager's pages. */
class LandingTabConfigurator(val activity: FenriRixLandingActivity) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The title is read again each time the mediator configures a tab.
        tab.text = activity.viewPagerAdapter.getPageTitle(position)
    }
}
