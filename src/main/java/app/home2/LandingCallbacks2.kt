/*
 * Routes a one-argument callback from LandingActivity to one handler, chosen by the integer kind
 * fixed at construction, and casts the untyped argument to the type that branch expects. The
 * branches cover window insets, view-pager setup, back presses, deep links, profile bitmaps,
 * consent results and filling an Intent for the playlist screen. Each instance only ever runs its
 * one branch, so passing an argument of the wrong type for the kind fails at the cast with a
 * ClassCastException.
 */
package app.home2

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.dispatch.CallbackDispatcher
import app.executors2.BitmapLoader
import app.notification2.putExtras as addExtras
import app.notification2.handleDeepLink
import app.service.TabbedViewPagerView
import com.galraro.R
import com.galraro.presentation.main.view.LandingActivity
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.errors.UsercentricsError
import app.tuned.handlers.InsetsHelper
import androidx.core.view.WindowInsetsCompat

/** Callbacks used by [LandingActivity]; [kind] picks which one runs. */
class LandingCallbacks2(private val activity: LandingActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // Kind 5 and any kind above 11 fall to the else branch, which expects an Intent;
        // LandingTabNavigator passes 12.
        when (kind) {
            0 -> {
                val insets = arg as WindowInsetsCompat
                InsetsHelper.applyInsets(activity.viewpager, insets)
            }
            1 -> run viewPager@{
                val newViewpager = arg as View
                // A TabbedViewPagerView becomes the home pager, and it gets the nested tabs and
                // page transformer only when secondaryPagerAdapter is non-null; any other view is
                // handed to onPageViewCreated as plain content.
                return@viewPager when (newViewpager) {
                    is TabbedViewPagerView -> {
                        activity.mHomeViewPager = newViewpager.binding.viewPager
                        activity.secondaryPagerAdapter?.let { secondaryPagerAdapter ->
                            val nestedHomeTabs = activity.secondaryTabs
                            newViewpager.setUp(secondaryPagerAdapter, nestedHomeTabs)
                            newViewpager.binding.viewPager.setPageTransformer(CallbackDispatcher(17,
                                activity, secondaryPagerAdapter))
                        }
                    }
                    else -> activity.onPageViewCreated(newViewpager)
                }
            }
            2 -> {
                // Back press: go to the first page, then to the first nested tab, then leave
                val finalBackCallback = arg as androidx.activity.OnBackPressedCallback
                if (activity.viewpager.currentItem != 0) {
                    // With bottom navigation on, the home item is selected on the bottom bar
                    // instead of setting currentItem here; if findPlayerLifecycle() or its
                    // bottomNav is null, nothing happens.
                    if (activity.config.bottomNavigationEnabled) {
                        activity.findPlayerLifecycle()?.bottomNav?.selectedItemId = R.id.bottom_nav_home
                    } else {
                        activity.viewpager.currentItem = 0
                    }
                } else {
                    val firstTab = activity.secondaryTabs.getTabAt(0)
                    // A missing first tab counts as selected, so a back press with no nested tabs
                    // finishes the activity.
                    val firstTabIsSelected = firstTab?.isSelected ?: true
                    if (firstTabIsSelected) {
                        this.activity.finishAfterTransition()
                    } else {
                        val tabToSelect = activity.secondaryTabs.getTabAt(0)
                        tabToSelect?.select()
                    }
                }
            }
            3 -> run the@{
                val mainContent = arg as View
                return@the activity.onPageViewCreated(mainContent)
            }
            4 -> run {
                val pendingDynamicLinkData = arg as com.google.firebase.dynamiclinks.PendingDynamicLinkData?
                val foundUri = pendingDynamicLinkData?.link
                val dynamicLinkUri = foundUri
                when {
                    dynamicLinkUri == null -> {
                        val intent = activity.intent
                        intent.data?.let { uri ->
                            val dataUri = uri
                            activity.handleDeepLink(dataUri)
                        }
                    }
                    else -> {
                        val dynamicLinkUri2 = dynamicLinkUri
                        activity.handleDeepLink(dynamicLinkUri2)
                    }
                }
            }
            6 -> {
                val profileImage = arg as Bitmap
                BitmapLoader.setImage(activity.ivProfileImage, profileImage)
            }
            7 -> {
                val profileIcon = arg as Bitmap
                BitmapLoader.setImage(activity.ivProfileImagePremium, profileIcon)
            }
            // Both Usercentrics error branches, 8 and 10, skip consent handling and just route on
            // to the next screen.
            8 -> run {
                (arg as UsercentricsError)
                activity.presenter.routeNextScreen()
            }
            9 -> run {
                val usercentricsReadyStatus = arg as UsercentricsReadyStatus
                val shouldCollectConsents = usercentricsReadyStatus.shouldCollectConsent
                // sessionRestored is set before handleConsent runs, so it is already true inside
                // the consent flow.
                activity.config.sessionRestored = true
                activity.handleConsent(shouldCollectConsents)
            }
            10 -> run {
                val error = arg as UsercentricsError
                activity.presenter.routeNextScreen()
            }
            11 -> run {
                (arg as UsercentricsConsentUserResponse?)
                // Same steps as LandingRunnable's default branch: apply consents to analytics,
                // notify the presenter only if the config asks, then route; the response itself is
                // not read.
                activity.apply {
                    this.analytics.applyUsercentricsConsents()
                    if (config.notifyConsentGiven) {
                        presenter.onConsentGiven()
                    }
                    presenter.routeNextScreen()
                }
            }
            else -> run {
                (arg as Intent).apply {
                    // Adds the product list type and the localized screen name as extras to the
                    // Intent that starts the product list screen.
                    val pair = Pair("product_list_type", "MY_PLAYLISTS")
                    addExtras(pair, Pair("activity_name", activity.getString(
                            R.string.screen_name_my_playlist)))
                }
            }
        }
    }
}
