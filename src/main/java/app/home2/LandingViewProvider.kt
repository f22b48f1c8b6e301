/*
 * Acts as a no-argument function that resolves one LandingActivity view or tab action, chosen by a
 * fixed index, each time it is invoked. Most indices return a fresh findViewById lookup of a
 * specific layout id, which can be null if that id is absent from the current layout. Indices 20
 * and 22 instead change tab or toolbar visibility and return Unit. Any index outside 0 to 27 falls
 * through to the unlockCoin view.
 */
package app.home2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.notification2.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.galraro.presentation.main.view.LandingActivity

/**
 * The index is set at construction, so one provider instance always yields the same kind of view
 * or performs the same action on every call.
 */
class LandingViewProvider(
    val activity: LandingActivity,
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val activity = activity
        // The result type is Any? because the branches return different view types or Unit, so
        // using the result as a view needs a cast that matches the index.
        return when (index) {
            0 -> activity.findViewById<ImageView>(com.galraro.R.id.requestUnlockBtn)
            1 -> activity.findViewById<ImageView>(com.galraro.R.id.unlockBtn)
            2 -> activity.findViewById<FrameLayout>(com.galraro.R.id.contentContainer)
            3 -> activity.findViewById<View>(com.galraro.R.id.story)
            4 -> activity.findViewById<LinearLayout>(com.galraro.R.id.shopBtnLng)
            5 -> activity.findViewById<TextView>(com.galraro.R.id.updateTextArProposal)
            6 -> activity.findViewById<TextView>(com.galraro.R.id.updateTextArList)
            7 -> activity.findViewById<ImageView>(com.galraro.R.id.mediaCapture)
            8 -> activity.findViewById<ImageView>(com.galraro.R.id.backRemove)
            9 -> activity.findViewById<TextView>(com.galraro.R.id.currentLanguage)
            10 -> activity.findViewById<RelativeLayout>(com.galraro.R.id.logoLayout)
            11 -> activity.findViewById<ImageView>(com.galraro.R.id.unlockBtnLng)
            12 -> activity.findViewById<LinearLayout>(com.galraro.R.id.mapBtnLng)
            13 -> activity.findViewById<View>(com.galraro.R.id.story__tiktok)
            14 -> activity.findViewById<FrameLayout>(com.galraro.R.id.arGuide6)
            15 -> activity.findViewById<ImageView>(com.galraro.R.id.mapBtn)
            16 -> activity.findViewById<FrameLayout>(com.galraro.R.id.arGuide8)
            17 -> activity.findViewById<ImageView>(com.galraro.R.id.scanBtn)
            18 -> activity.findViewById<FrameLayout>(com.galraro.R.id.arGuide7)
            19 -> activity.findViewById<ImageView>(com.galraro.R.id.shopBtn)
            20 -> {
                val mainTabs = activity.mainTabs
                if (mainTabs != null) {
                    ViewUtils.hide(mainTabs, null)
                }
                // Show only the nested tab row that belongs to the selected main tab
                ViewUtils.setVisible(activity.secondaryTabs, activity.mainTabs.selectedTabPosition == 0, null, 6)
                // Each row's visibility is recomputed from the current main tab selection on every
                // call: position 0 selects the secondary row above, and the home and family tab
                // indices select the music and connect rows.
                ViewUtils.setVisible(activity.nestedMyMusicTabs, activity.mainTabs.selectedTabPosition == activity.homeTabIndex, null, 6)
                ViewUtils.setVisible(activity.nestedConnectTabs, activity.mainTabs.selectedTabPosition == activity.familyTabIndex, null, 6)
                Unit
            }
            21 -> activity.findViewById<TabLayout>(com.galraro.R.id.connectTabs)
            22 -> {
                // Hides the toolbar layout as a whole when it is present; this branch looks
                // nothing up and returns Unit.
                val tabsContainer = activity.toolbarLayout
                if (tabsContainer != null) {
                    ViewUtils.hide(tabsContainer, null)
                }
                Unit
            }
            23 -> activity.findViewById<TabLayout>(com.galraro.R.id.browseMenuTabs)
            24 -> activity.findViewById<TabLayout>(com.galraro.R.id.initialTabs)
            25 -> activity.findViewById<TabLayout>(com.galraro.R.id.exploreMenuTabs)
            26 -> activity.findViewById<ViewPager2>(com.galraro.R.id.viewPager)
            27 -> activity.findViewById<TextView>(com.galraro.R.id.noNetworkTitle)
            else -> activity.findViewById<ImageView>(com.galraro.R.id.unlockCoin)
        }
    }

}
