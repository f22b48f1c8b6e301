/*
 * Supplies tab titles and moves the avatar with the scroll for FenriRixLandingActivity, reading
 * from the activity on each call.
 */
package app.fenririx.ui

import androidx.core.widget.NestedScrollView
import app.scroll.OnScrollOffsetListener
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy as TabTitleStrategy
import com.google.android.material.tabs.TabLayout
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity

class TabScrollListener(val activity: FenriRixLandingActivity) :
    OnScrollOffsetListener, TabTitleStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, index: Int) {
        // Titles come from the pager adapter by position, so tab order must match page order.
        tab.setText(activity.viewPagerAdapter.getPageTitle(index))
    }

    override fun onScrollChange(v: NestedScrollView, scrollY: Int) {
        val view = activity.avatarView ?: return
        // The avatar rises with the scroll down to minus its height plus the backgroundView
        // height, or minus its full height when the carousel extends under the toolbar. For
        // example, 200 and 80 stop it at -120.
        view.y = kotlin.math.max(
            -scrollY,
            (-view.layoutParams.height) +
                (if (activity.config.carouselType.extendsUnderToolbar(activity.config)) 0 else activity.backgroundView.value.height),
        ).toFloat()
    }
}
