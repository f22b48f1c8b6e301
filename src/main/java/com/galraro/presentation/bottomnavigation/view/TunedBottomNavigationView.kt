package com.galraro.presentation.bottomnavigation.view

import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.MenuItem
import androidx.annotation.IdRes
import auth.TokenUtils
import app.ads.LazyViewProvider
import app.bottomnav.BottomNavSelection
import app.callbacks.InsetsLayoutListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galraro.R
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.search.view.SearchActivity
import logging.SelectionLog
import navigation.IntentSetup
import app.dranera.ContextLambda
import adex.config.AppConfig
import transitions.ActivityTransitions
import app.notification2.ViewUtils

class TunedBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BottomNavigationView(context, attrs) {


    /**
     * Lazy, so neither value is resolved unless a lookup actually runs, such as outside edit mode.
     */
    @Suppress("UNCHECKED_CAST")
    private val config: AppConfig by lazy(ContextLambda(context, 2) as () -> AppConfig)
    @Suppress("UNCHECKED_CAST")
    private val userId: Int? by lazy(ContextLambda(context, 3) as () -> Int?)

    init {
        // The layout preview skips the config-driven menu setup and the listener. Insets below
        // still apply.
        if (!isInEditMode) {

            menu.findItem(R.id.action_livelondon).title = ViewUtils.labelFor(context, reversed = false)
            menu.findItem(R.id.action_browse).isVisible = config.isBrowseEnabled
            menu.findItem(R.id.action_search).isVisible = config.isSearchTabEnabled
            menu.findItem(R.id.action_subscription).isVisible = config.isSubscriptionTabEnabled
            menu.findItem(R.id.action_downloads).isVisible = config.isDownloadsTabEnabled

            // Returning true marks the tapped item as selected even when handleItemSelected
            // returns early.
            setOnItemSelectedListener {
                handleItemSelected(it)
                true
            }
        }

        ViewUtils.applyInsets(this, InsetsLayoutListener(this, 1))
    }

    var indicatorAnimator: ValueAnimator? = null

    /** The slide of the bar's bottom margin that is running, if any (the player's offset). */
    var marginAnimator: ValueAnimator? = null

    /**
     * True while the bar should only refresh its shown tab: PlayerLifecycle sets it on resume just
     * before it sets selectedItemId to the app's tab, so that selection opens no screen (which
     * would start the landing screen again). Setting selectedItemId clears it.
     */
    var shouldRefresh = false

    /** The bottom system-bar inset that the bar is padded with, below its own height. */
    val extraBottomOffset: Int
        get() = paddingBottom

    override fun setSelectedItemId(itemId: Int) {
        super.setSelectedItemId(itemId)
        shouldRefresh = false
    }

    /** Whether this build's config hides any tab of the bar. */
    fun hasRestrictedItems(): Boolean = (0 until menu.size()).any { !menu.getItem(it).isVisible }

    /** Whether [itemId] is a tab that this build's config hides (or no tab of the bar). */
    fun isItemRestricted(@IdRes itemId: Int): Boolean = menu.findItem(itemId)?.isVisible != true

    /** Run by the screen that brings the bar back into view (the downloads screen going offline). */
    var onShown: (() -> Unit)? = null
    /**
     * BottomNavigationView allows five items by default and throws on more. Six lets every tab
     * fit.
     */
    override fun getMaxItemCount(): Int {
        return 6
    }

    private fun handleItemSelected(item: MenuItem) {

        // The first selection event is ignored
        if (ignoreNextSelection) {
            ignoreNextSelection = false
            return
        }

        val itemId = item.itemId
        SelectionLog.log(itemId)
        // A selection that only refreshes the bar to the app's tab (see shouldRefresh) goes nowhere.
        if (shouldRefresh) return

        // For browse, home and livelondon this keeps the value from before navigating. Search and
        // downloads replace it with whether the target activity is now current.
        var isOnLandingScreen = isOnLandingScreen()

        when (itemId) {
            R.id.action_browse -> {
                ViewUtils.navigate(context, ViewUtils.launchIntent(context), !isOnLandingScreen(), IntentSetup(22))
            }
            R.id.action_home -> {
                ViewUtils.navigate(context, ViewUtils.launchIntent(context), !isOnLandingScreen(), IntentSetup(20))
            }
            R.id.action_livelondon -> {
                ViewUtils.navigate(context, ViewUtils.launchIntent(context), !isOnLandingScreen(), IntentSetup(21))
            }
            R.id.action_search -> {
                ViewUtils.launchIfNotCurrent(context, SearchActivity::class, IntentSetup(24))
                isOnLandingScreen = ViewUtils.findActivity(context) is SearchActivity
            }
            R.id.action_subscription -> {
                val url = context.getString(R.string.subscription_url)
                val uri = Uri.parse(url)
                    .buildUpon()
                    .appendQueryParameter("userId", userId.toString())
                    .appendQueryParameter(
                        "token", TokenUtils.buildToken(
                            context.getString(R.string.api_key),
                            context.getString(R.string.header_hash),
                            config.tokenKey,
                            userId
                        )
                    )
                    .build()
                ViewUtils.openUri(context, uri)
            }
            R.id.action_downloads -> {
                ViewUtils.launchIfNotCurrent(context, MyDownloadsActivity::class, IntentSetup(23))
                isOnLandingScreen = ViewUtils.findActivity(context) is MyDownloadsActivity
            }
            else -> {
                // Unknown ids skip the exit transition entirely.
                return
            }
        }

        BottomNavSelection.select(itemId)

        // The exit transition runs only when the current activity is not a landing screen, or is
        // not the search or downloads target.
        if (!isOnLandingScreen) {
            ViewUtils.findActivity(context)?.let { activity ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // keepPrevious is true for every tab except search or downloads when that tab
                    // is enabled in config.
                    val keepPrevious = isFeatureEnabledForItem(itemId).not()
                    ActivityTransitions.setExitTransition(activity, keepPrevious)
                } else {
                    // No enter animation. The outgoing screen uses delayed_fade_in.
                    activity.overridePendingTransition(0, R.anim.delayed_fade_in)
                }
            }
        }
    }

    fun isOnLandingScreen(): Boolean {
        return (ViewUtils.findActivity(context) is LandingActivity) ||
                ViewUtils.findActivity(context) is FenriRixLandingActivity
    }

    fun isFeatureEnabledForItem(@IdRes itemId: Int): Boolean {
        val isSearch = itemId == R.id.action_search && config.isSearchTabEnabled
        val isDownloads = itemId == R.id.action_downloads && config.isDownloadsTabEnabled
        return isSearch || isDownloads

    }

    var navigationListener: (() -> Unit)? = null

    /**
     * Starts true, so the first selection event after construction is dropped.
     */
    private var ignoreNextSelection = true

    companion object {

        /**
         * Companion vars are shared by every instance and survive view recreation.
         */
        var initialMenuItemId = R.id.action_home
        var defaultMenuItemId = R.id.action_home

        /** The app's selected tab (see BottomNavSelection), at first the initial one. */
        var currentItemId = initialMenuItemId

        /** The tab that was selected before [currentItemId] (set by BottomNavSelection.select). */
        var previousItemId: Int = 0
    }
}
