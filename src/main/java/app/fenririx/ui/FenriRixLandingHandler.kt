/*
 * Dispatches on the mode fixed at construction. Mode 0 applies window insets to the view pager.
 * Mode 1 sets up the padding, scroll listeners and background of a newly created page view. Any
 * other mode handles a back press. The handler keeps no state and reads the activity's config and
 * views on every call, so the activity must be set up before it runs. If an argument does not
 * match the type its mode expects, the cast throws ClassCastException.
 */
package app.fenririx.ui

import android.view.View
import android.view.ViewGroup
import app.executors2.BitmapLoader
import app.navigation.BackCallbackScope
import app.notification2.ViewUtils
import app.tuned.handlers.InsetsHelper
import androidx.core.view.WindowInsetsCompat as ViewInsets
import com.galraro.data.page.model.CarouselType
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.main.view.HomeView

class FenriRixLandingHandler(
    val activity: FenriRixLandingActivity,
    val mode: Int,
) : Function1<Any?, Unit> {
    // mode 0: applies insets, 1: sets up a page view, otherwise: handles back press
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val insets = value as ViewInsets
                InsetsHelper.applyInsets(activity.viewPager, insets)
            }

            1 -> {
                // Any View passes this cast. The HomeView check below then picks between the home
                // page branch and the run block used for all other views.
                val homeView = value as View
                (homeView as? HomeView)?.let { view ->
                    if (activity.config.carouselType.extendsUnderToolbar(activity.config)) {
                        val statusBarHeight = ViewUtils.statusBarHeight(activity)
                        // The toolbar padding is the status bar height plus the action bar height,
                        // for example 24 + 56 = 80 px.
                        val toolbarPadding = statusBarHeight + ViewUtils.actionBarHeight(activity)
                        if (activity.config.carouselType.usesSecondaryLayout() &&
                            activity.config.hasSecondaryPadding &&
                            activity.config.carouselType != CarouselType.FULL_SCREEN
                        ) {
                            view.binding.scrollView.setPadding(0, toolbarPadding, 0, 0)
                        }
                        view.binding.scrollView.setOnScrollChangeListener(
                            app.fenririx.ui.ScrollOffsetListener(
                                mode = 0,
                                view = view,
                                activity = activity,
                                offset = toolbarPadding,
                            )
                        )
                    } else if (activity.config.carouselType.usesSecondaryLayout() &&
                        activity.config.carouselType.extendsUnderToolbar(activity.config).not()
                    ) {
                        // In this case the whole HomeView is padded instead of its scroll view.
                        val statusBarHeight = ViewUtils.statusBarHeight(activity)
                        val toolbarPadding = statusBarHeight + ViewUtils.actionBarHeight(activity)
                        view.setPadding(0, toolbarPadding, 0, 0)
                    }

                    if (activity.config.hasPageBackground) {
                        ViewUtils.runOnLayout(
                            view.binding.rlPagesContainer,
                            UserActionHost(activity, view),
                        )

                        // The listener is only set when the carousel does not extend under the
                        // toolbar, because a second setOnScrollChangeListener call would replace
                        // the ScrollOffsetListener installed above.
                        if (activity.config.carouselType.extendsUnderToolbar(activity.config).not()) {
                            view.binding.scrollView.setOnScrollChangeListener(
                                app.fenririx.ui.TabScrollListener(activity)
                            )
                        }

                        view.setOnHideCarouselListener(UserActionHost(view, activity))
                    }
                } ?: run {
                    if (activity.config.carouselType.usesSecondaryLayout()) {
                        val statusBarHeight = ViewUtils.statusBarHeight(activity)
                        val toolbarPadding = statusBarHeight + ViewUtils.actionBarHeight(activity)
                        homeView.setPadding(0, toolbarPadding, 0, 0)
                    }
                    if (activity.config.hasPageBackground) {
                        with(homeView as ViewGroup) {
                            // This assumes child 0 of the page is the background image view.
                            val backgroundImageView = getChildAt(0)
                            BitmapLoader.loadInto(
                                backgroundImageView,
                                2131230877,
                            )
                        }
                    }
                }
            }

            else -> {
                (value as BackCallbackScope).apply {
                    val tab = if (activity.homeTabIndex >= 0) activity.tabs.getTabAt(activity.homeTabIndex) else null
                    val tabView = tab?.view
                    // The pager switches to the home tab only if the tab exists, ViewUtils reports
                    // its view ready, and retryCount differs from homeTabIndex. Otherwise the back
                    // press leaves the screen.
                    if (tabView != null && ViewUtils.isTabViewReady(tabView) &&
                        activity.retryCount != activity.homeTabIndex
                    ) {
                        activity.viewPager.setCurrentItem(activity.homeTabIndex)
                    } else {
                        // An activity that is not the task root finishes its whole affinity. The
                        // task root finishes with its exit transition.
                        if (activity.isTaskRoot.not()) {
                            activity.finishAffinity()
                        } else {
                            activity.finishAfterTransition()
                        }
                    }
                }
            }
        }
    }
}
