/*
 * Collects the LandingActivity callbacks for an activity result, nested scrolling, ViewPager2 page
 * transitions, a failed task and tab labelling in one object that reads the activity's fields. The
 * page transformer fades between the activity's from and to pages. The scroll listener slides the
 * logo background. A failure falls back to opening the launching intent's data URI as a deep link.
 */
package app.home2

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.widget.NestedScrollView
import app.ads.LifecycleFrameLayout
import app.dispatch4.Logger
import app.notification2.ViewUtils
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.galraro.presentation.main.view.LandingActivity
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView.OnScrollChangeListener as ScrollChangeListener
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import androidx.viewpager2.widget.ViewPager2.PageTransformer
import kotlin.math.max

class LandingCallbacks(val activity: LandingActivity) :
    ActivityResultCallback<ActivityResult>,
    ScrollChangeListener,
    PageTransformer, OnFailureListener, TabConfigurationStrategy {
    override fun onActivityResult(result: ActivityResult) {
        result as ActivityResult
        // The result's contents are ignored: LandingRunnable with argument 1 is posted to the main
        // looper and runs on the UI thread 200 ms later.
        Handler(Looper.getMainLooper()).postDelayed(LandingRunnable(activity, 1), 200)
    }

    override fun transformPage(page: View, position: Float) {
        val activity = activity
        val pagePosition = activity.viewPagerAdapter.indexOfView(page as LifecycleFrameLayout)
        // Only the two pages involved in the transition stay visible
        if(pagePosition != activity.fromPosition && pagePosition != activity.toPosition) {
            page.setAlpha(0.0f)
            return
        }
        if(position <= -1.0f || position >= 1.0f) {
            page.setTranslationX(page.width * position)
            page.setAlpha(0.0f)
        } else if(position == 0.0f) {
            page.setTranslationX(page.width * position)
            page.setAlpha(1.0f)
        } else {
            page.setTranslationX(page.width * (-position))
            page.setAlpha(1.0f - Math.abs(position))
        }
    }

    override fun onScrollChange(nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val activity = activity
        val toolbarLogoBg = activity.toolbarLogoBg
        // With a 300 px logo, a 56 px app bar and no extension under the toolbar, the floor is
        // -244, so scrollY 100 gives Y -100 and scrollY 400 stops at -244.
        if(toolbarLogoBg != null) {
            // Move the logo up with the scroll, no further than its own height (plus the app bar when not under the toolbar)
            toolbarLogoBg.setY(max(-scrollY, -toolbarLogoBg.layoutParams.height + (if (!activity.config.carouselType.extendsUnderToolbar(activity.config)) activity.appBarLayout.height else 0)).toFloat())
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.viewPagerAdapter.getPageTitle(position)
    }

    override fun onFailure(exception: Exception) {
        val activity = activity
        Logger.i("Dynamic Link Failed")
        val data = activity.intent.data
        if(data != null) {
            ViewUtils.openDeepLink(activity, data)
        }
    }
}
