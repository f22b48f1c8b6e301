/*
 * Serves as the tab listener for several screens, with kind choosing the branch and the type owner
 * is cast to. One branch runs a per-tab action on the add-product dialog. Another resumes and
 * pauses pages of a ViewPagerAdapter. Two others fade toolbar parts and switch tab rows on the
 * landing activities, storing the new index in the activity intent. The remaining kinds move a
 * ViewPager or ViewPager2 to the chosen tab. An owner whose type does not match kind fails with
 * ClassCastException at the first tab event, not at construction.
 */
package app.productpicker

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.ads.ViewLifecycle
import app.notification2.fadeIn
import app.notification2.fadeOut
import app.notification2.makeGone
import app.notification2.makeInvisible
import app.notification2.makeVisible
import app.notification2.showIf
import app.service.ViewPagerAdapter
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.main.view.LandingActivity

class TabSelectionListener(
    /** The captured owner / host object. Cast in [onTabSelected] per [kind]. */
    val owner: Any?,
    val kind: Int,
) : OnTabSelectedListener {

    /**
     * Only the landing kind reacts: tapping tab 0 again with nested tabs enabled reselects the
     * first secondary tab.
     */
    override fun onTabReselected(tab: Tab) {
        when (kind) {
            KIND_LANDING_TAB_SELECTED -> {
                val landing = owner as LandingActivity
                if (landing.config.nestedTabsEnabled && tab.position == 0) {
                    landing.secondaryTabs.getTabAt(0)?.select()
                }
            }
        }
    }

    override fun onTabSelected(tab: Tab) {
        when (kind) {
            KIND_ADD_PRODUCT_LISTENER -> {
                val dialog = owner as AddProductDialog
                // An empty list is skipped; otherwise it needs an entry at every tab position or
                // the index throws.
                if (dialog.extraItems.isNotEmpty()) {
                    dialog.extraItems[tab.position]
                        .invoke(dialog.playlistTracks, dialog.albumIds)
                }
            }
            KIND_SETTINGS_ADAPTER_PAGE_CHANGE -> {
                val adapterHost = (owner as ViewLifecycle).target as ViewPagerAdapter
                // A position with no page view is skipped without error.
                val page = adapterHost.getPageView(tab.position) ?: return
                // Pairs with dispatchPause in onTabUnselected, so a page resumes when its tab is
                // chosen and pauses when it is left.
                page.dispatchResume()
            }
            KIND_HOME_TAB_SELECTED -> {
                val activity = owner as FenriRixLandingActivity
                val position = tab.position
                val scrollTargetRoot = activity.config
                val self = activity.config
                // retryCount still holds the previous tab here. With homeTabIndex 0 and retryCount
                // 2, selecting tab 0 fades the back icon out and the toolbar background in; moving
                // from 0 to 1 reverses it. Nothing fades while tokenRefreshed is true.
                if (scrollTargetRoot.carouselType.extendsUnderToolbar(self)) {
                    if (position == activity.homeTabIndex &&
                        activity.retryCount != activity.homeTabIndex &&
                        !activity.tokenRefreshed
                    ) {
                        activity.backIcon?.fadeOut(300L, 0.0f, null, 14)
                        activity.toolbarBg.fadeIn(300L, null, 14)
                    } else if (position != activity.homeTabIndex &&
                        activity.retryCount == activity.homeTabIndex &&
                        !activity.tokenRefreshed
                    ) {
                        activity.backIcon?.fadeIn(300L, null, 14)
                        activity.toolbarBg.fadeOut(300L, 0.0f, null, 14)
                    }
                }
                // Entering the my-music tab shows the edit-artists button and hides search;
                // leaving it hides the button and shows search unless config.hidesSearchBar.
                if (position == activity.myMusicTabIndex &&
                    activity.retryCount != activity.myMusicTabIndex
                ) {
                    activity.ibEditArtists.makeVisible(null)
                    activity.searchView.makeInvisible()
                } else if (position != activity.myMusicTabIndex &&
                    activity.retryCount == activity.myMusicTabIndex
                ) {
                    activity.ibEditArtists.makeInvisible()
                    activity.searchView.showIf(
                        !activity.config.hidesSearchBar,
                        null,
                        6
                    )
                }
                // Updated only after the comparisons above, which need the previous position, then
                // saved in the intent extra.
                activity.retryCount = position
                activity.intent.putExtra("last_selected_tab_index", activity.retryCount)
            }
            KIND_LANDING_TAB_SELECTED -> {
                val landing = owner as LandingActivity
                val position = tab.position
                val bSelected = landing.config
                val value = landing.config
                if (bSelected.carouselType.extendsUnderToolbar(value)) {
                    // Same transition rule as the home-tab kind, keyed on position 0 and gated by
                    // carouselHidden.
                    if (position == 0 && landing.pendingTabPosition != 0 && !landing.carouselHidden) {
                        landing.toolbarLogo?.fadeOut(300L, 0.0f, null, 14)
                        landing.toolbarBg.fadeIn(300L, null, 14)
                    } else if (position != 0 && landing.pendingTabPosition == 0 && !landing.carouselHidden) {
                        landing.toolbarLogo?.fadeIn(300L, null, 14)
                        landing.toolbarBg.fadeOut(300L, 0.0f, null, 14)
                    }
                }
                // With nested tabs, tab 0 shows the secondary tabs and resets the home pager,
                // homeTabIndex shows the my-music row with its first tab selected, and
                // familyTabIndex shows the connect row.
                if (landing.config.nestedTabsEnabled) {
                    if (position == 0) {
                        landing.secondaryTabs.makeVisible(null)
                        landing.nestedMyMusicTabs.makeGone(null)
                        landing.nestedConnectTabs.makeGone(null)
                        landing.homeTabSelected = true
                        landing.mHomeViewPager?.setCurrentItem(0)
                    } else if (position == landing.homeTabIndex) {
                        landing.secondaryTabs.makeGone(null)
                        landing.nestedConnectTabs.makeGone(null)
                        landing.nestedMyMusicTabs.makeVisible(null)
                        landing.nestedMyMusicTabs.getTabAt(0)?.select()
                    } else if (position == landing.familyTabIndex) {
                        landing.secondaryTabs.makeGone(null)
                        landing.nestedMyMusicTabs.makeGone(null)
                        landing.nestedConnectTabs.makeVisible(null)
                    }
                }
                // Shifts the history: moving from tab 0 to tab 2 leaves currentTabPosition 0 and
                // pendingTabPosition 2, and 2 goes into the intent.
                landing.currentTabPosition = landing.pendingTabPosition
                landing.pendingTabPosition = position
                landing.intent.putExtra("last_selected_tab_index", landing.pendingTabPosition)
            }
            // Any kind not matched above, KIND_VIEW_PAGER2_SELECT_NEXT included, reaches the else
            // branch and needs a ViewPager2 owner.
            KIND_VIEW_PAGER_SELECT_NEXT -> {
                (owner as ViewPager).setCurrentItem(tab.position)
            }
            else -> {
                (owner as ViewPager2).setCurrentItem(tab.position)
            }
        }
    }

    /**
     * Only the adapter-page kind acts here, pausing the page of the tab being left.
     */
    override fun onTabUnselected(tab: Tab) {
        when (kind) {
            KIND_SETTINGS_ADAPTER_PAGE_CHANGE -> {
                val adapterHost = (owner as ViewLifecycle).target as ViewPagerAdapter
                val page = adapterHost.getPageView(tab.position) ?: return
                page.dispatchPause()
            }
        }
    }

    /**
     * Values for kind that select the branch in each callback.
     */
    companion object {
        const val KIND_ADD_PRODUCT_LISTENER = 0
        const val KIND_SETTINGS_ADAPTER_PAGE_CHANGE = 1
        const val KIND_HOME_TAB_SELECTED = 2
        const val KIND_LANDING_TAB_SELECTED = 3
        const val KIND_VIEW_PAGER_SELECT_NEXT = 4
        const val KIND_VIEW_PAGER2_SELECT_NEXT = 5
    }
}
