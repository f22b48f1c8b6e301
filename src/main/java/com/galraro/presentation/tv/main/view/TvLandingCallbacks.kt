package com.galraro.presentation.tv.main.view

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.viewpager.widget.ViewPager

/**
 * The TV landing's results and page changes. A screen opened from the landing that returns OK
 * (its changes apply to every tab) brings the landing back recreated on the tab it showed; a page
 * change records the tab shown and the one before it.
 */
class TvLandingPageCallback(val activity: TvLandingActivity) :
    ActivityResultCallback<ActivityResult>, ViewPager.OnPageChangeListener {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        activity.startActivity(Intent(activity, TvLandingActivity::class.java)
            .putExtra("is_activity_recreated", true)
            .putExtra("last_selected_tab_index", activity.selectedTabIndex))
        activity.finish()
    }

    override fun onPageSelected(position: Int) {
        activity.previousTabIndex = activity.selectedTabIndex
        activity.selectedTabIndex = position
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit
}

/** Kind 1, once the pages are laid out: the remote moves up from a page to the tab strip. */
class TvLandingViewAction(val activity: TvLandingActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> activity.binding.viewPager.nextFocusUpId = activity.binding.tabLayout.id
        }
    }
}

/**
 * Posted once the landing is created: kind 0 (recreated) selects the tab it came back on, kind 1
 * (a fresh start) puts the remote's focus on the selected tab.
 */
class LandingTask(val activity: TvLandingActivity, val kind: Int) : Runnable {
    override fun run() {
        val tab = activity.binding.tabLayout.getTabAt(activity.selectedTabIndex) ?: return
        when (kind) {
            0 -> tab.select()
            else -> tab.view.requestFocus()
        }
    }
}

/** Kind 0: back on another tab returns to the home tab; back on the home tab leaves the app. */
class TvLandingBackHandler(val activity: TvLandingActivity, val kind: Int) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        if (activity.selectedTabIndex != TvLandingActivity.INITIAL_TAB_INDEX) {
            activity.binding.tabLayout.getTabAt(TvLandingActivity.INITIAL_TAB_INDEX)?.select()
            activity.binding.tabLayout.getTabAt(TvLandingActivity.INITIAL_TAB_INDEX)?.view?.requestFocus(View.FOCUS_UP)
        } else {
            activity.finishAffinity()
        }
    }
}
