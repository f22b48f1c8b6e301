package callbacks

import com.galraro.presentation.tv.main.view.TvLandingActivity
import com.google.android.material.tabs.TabLayout

/**
 * The TV landing's tab listener (kind 3): the selected tab is recorded with the one before it, so
 * a recreated landing comes back on it; selecting the tab already shown moves the remote's focus
 * down into its page.
 */
class SelectionListener(val activity: Any, val kind: Int) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val landing = activity as TvLandingActivity
        landing.previousTabIndex = landing.selectedTabIndex
        landing.selectedTabIndex = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) {
        (activity as TvLandingActivity).binding.viewPager.requestFocus(android.view.View.FOCUS_DOWN)
    }
}
