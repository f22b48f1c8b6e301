/*
 * Turns some tabs into launchers. Selecting the product-list tab opens the product list with the
 * playlist extras from LandingCallbacks2 kind 12, and the downloads tab opens downloads.
 * Afterwards the selection goes back to lastTab.
 */
package app.home2

import com.google.android.material.tabs.TabLayout
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import app.notification2.startActivity

class LandingTabNavigator(
    private val productListTab: TabLayout.Tab,
    private val activity: LandingActivity,
    private val myDownloadsTab: TabLayout.Tab,
    private val lastTab: TabLayout.Tab
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab) {
            productListTab -> {
                activity.startActivity(ProductListActivity::class,
                        configure = LandingCallbacks2(activity, 12))
            }
            myDownloadsTab -> {
                activity.startActivity(MyDownloadsActivity::class)
            }
        }
        // Tabs that open another screen hand the selection back to lastTab
        if (tab != lastTab) {
            // Selecting lastTab itself skips this, so the onTabSelected that select() fires again
            // ends without looping; any other unmatched tab also bounces back.
            lastTab.select()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }
}
