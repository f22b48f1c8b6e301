package app.tabs

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

/**
 * Keeps a tab row in step with its pager (app.http.HttpClient registers it): the indicator follows
 * the scroll, and the settled page's tab is selected. The row is held weakly, as the pager may
 * outlive it.
 */
class ExpandedPlayerCallback(tabLayout: TabLayout) : ViewPager2.OnPageChangeCallback() {

    private val tabLayoutRef = WeakReference(tabLayout)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        tabLayoutRef.get()?.setScrollPosition(position, positionOffset, false)
    }

    override fun onPageSelected(position: Int) {
        val tabLayout = tabLayoutRef.get() ?: return
        if (tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
            tabLayout.selectTab(tabLayout.getTabAt(position))
        }
    }
}
