/*
 * Updates toolbar state and background views as a page's NestedScrollView scrolls, for two host
 * activity types chosen by mode. Each callback compares scrollY with the height of
 * rlPagesContainer, minus offset only in FULL_SCREEN. Crossing that line posts the host's runnable
 * after 300 ms. A pending flag stops repeated scroll events from posting it again, and a state
 * change before it fires cancels it. All flags and view positions are written straight into the
 * host.
 */
package app.fenririx.ui

import androidx.core.widget.NestedScrollView
import androidx.core.widget.NestedScrollView.OnScrollChangeListener
import com.galraro.data.page.model.CarouselType
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.main.view.LandingActivity

/**
 * view and activity are untyped and cast per mode. Mode 0 needs a FenriRixLandingActivity and
 * every other mode needs a LandingActivity, or the casts throw.
 */
class ScrollOffsetListener
    (val view: Any, val activity: Any, val offset: Int, val mode: Int) :
    OnScrollChangeListener {

    // mode 0 serves FenriRixLandingActivity, otherwise LandingActivity
    override fun onScrollChange(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val scrollOffset = offset
        val host = activity
        val page = view
        when (mode) {
            0 -> {
                // For example, a container height of 600 with FULL_SCREEN and an offset of 80
                // gives 520, while any other carousel type keeps 600.
                val carouselThreshold =
                    (page as HomeView).binding.rlPagesContainer.height - if ((host as FenriRixLandingActivity)
                            .config.carouselType != CarouselType.FULL_SCREEN
                    ) 0 else scrollOffset
                // Past the threshold, delayedTask is wanted only while tabsReady is false. If
                // tabsReady is true, any pending post is cancelled; otherwise the task is posted
                // once and pendingNavigation blocks a repost.
                if (scrollY > carouselThreshold) {
                    host.tokenRefreshed = true
                    if (host.tabsReady) {
                        // delayedTask must be non-null or the !! throws. A null handler makes
                        // removal and posting no-ops.
                        host.handler?.removeCallbacks(host.delayedTask!!)
                        host.pendingNavigation = false
                    }
                    if (!host.tabsReady && !host.pendingNavigation) {
                        host.handler?.removeCallbacks(host.delayedTask!!)
                        host.handler?.postDelayed(host.delayedTask!!, 300L)
                        host.pendingNavigation = true
                    }
                } else if (scrollY <= carouselThreshold) {
                    host.tokenRefreshed = false
                    if (!host.tabsReady) {
                        host.handler?.removeCallbacks(host.delayedTask!!)
                        host.pendingNavigation = false
                    }
                    if (host.tabsReady && !host.pendingNavigation) {
                        host.handler?.removeCallbacks(host.delayedTask!!)
                        host.handler?.postDelayed(host.delayedTask!!, 300L)
                        host.pendingNavigation = true
                    }
                }

                // toolbarBg follows the scroll upward but stops once its bottom meets the bottom
                // of backgroundView. For example, a height of 300, a background of 100 and scrollY
                // 250 give y = max(-250, -200) = -200.
                if (host.config.hasPageBackground) {
                    host.toolbarBg?.let { view ->
                        view.y = kotlin.math.max(
                            -scrollY,
                            -view.layoutParams.height + (host.backgroundView.height),
                        ).toFloat()
                    }
                }
            }

            else -> {
                // The same logic applies to LandingActivity, using carouselHidden, isShowing,
                // isToolbarToggling and runnable.
                val carouselThreshold =
                    (page as HomeView).binding.rlPagesContainer.height - if ((host as LandingActivity)
                            .config.carouselType != CarouselType.FULL_SCREEN
                    ) 0 else scrollOffset
                if (scrollY > carouselThreshold) {
                    host.carouselHidden = true
                    if (host.isShowing) {
                        host.handler?.removeCallbacks(host.runnable!!)
                        host.isToolbarToggling = false
                    }
                    if (!host.isShowing && !host.isToolbarToggling) {
                        host.handler?.removeCallbacks(host.runnable!!)
                        host.handler?.postDelayed(host.runnable!!, 300L)
                        host.isToolbarToggling = true
                    }
                } else if (scrollY <= carouselThreshold) {
                    host.carouselHidden = false
                    if (!host.isShowing) {
                        host.handler?.removeCallbacks(host.runnable!!)
                        host.isToolbarToggling = false
                    }
                    if (host.isShowing && !host.isToolbarToggling) {
                        host.handler?.removeCallbacks(host.runnable!!)
                        host.handler?.postDelayed(host.runnable!!, 300L)
                        host.isToolbarToggling = true
                    }
                }

                // Only this mode passes the raw scroll position to the page's indicator margin.
                page.updateIndicatorMargin(scrollY)

                if (host.config.hasPageBackground) {
                    // Here the view is stopped by the appBarLayout height instead of
                    // backgroundView.
                    host.toolbarLogoBg?.let { view ->
                        view.y = kotlin.math.max(
                            -scrollY,
                            -view.layoutParams.height + (host.appBarLayout.height),
                        ).toFloat()
                    }
                }
            }
        }
    }
}
