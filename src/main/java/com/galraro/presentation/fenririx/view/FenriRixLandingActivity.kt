/*
 * Builds and drives the tabbed landing screen. onCreate injects dependencies, gives itself to the
 * presenter as both view and router, and picks one of two layout bindings from the config. It also
 * wires a ViewPager2 to a TabLayout so that selecting a tab moves the pager. A touch on the
 * visible search bar, while the player is not expanded, opens the search screen through the
 * presenter's router. Player, reward and pager/tab helpers are registered in lifecycleComponents.
 * Deeplinks from the launching or a later intent are handled only when the presenter does not open
 * one itself, and a later intent can also select the home or my-music tab.
 */
package com.galraro.presentation.fenririx.view

import app.callbacks.SwitchServiceConnection

import app.service.ViewPagerAdapter

import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.ads.ViewLifecycle

import fenririx.landing.FenriRixLandingPresenter

import adex.config.AppConfig

import analytics.AnalyticsTracker

import app.notification2.dpToPx
import app.notification2.ViewUtils
import app.notification2.gone
import app.notification2.handleDeepLink as handleDeeplink
import app.notification2.invisible
import app.notification2.setVisible
import app.notification2.openActivity

import app.binding.ContainerBinding
import app.binding.ToolbarHeaderBinding

import app.notification2.onClick

import insets.applyBehindStatusBar

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.presentation.bottomnavigation.view.TunedBottomNavigationView
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.service.music.MusicPlayerServiceImpl

import javax.inject.Inject

/**
 * Extends LifecycleActivity, whose lifecycleComponents list receives the player, reward and
 * pager/tab helpers built in onCreate.
 */
class FenriRixLandingActivity :
    LifecycleActivity() {

    /**
     * Assigned by the inject call in onCreate, so reading it before that call throws because the
     * lateinit property is still uninitialized.
     */
    @Inject
    lateinit var presenter: FenriRixLandingPresenter


    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var config: AppConfig

    /**
     * Holds either ToolbarHeaderBinding or ContainerBinding, chosen in onCreate; it is typed as
     * ViewBinding, so only root is used and views are found by id below.
     */
    private lateinit var binding: ViewBinding
    lateinit var viewPagerAdapter: ViewPagerAdapter

    var retryCount = 0
    var handler: Handler? = null
    var delayedTask: Runnable? = null

    var tabsReady: Boolean = false
    /** Set once the home tab has scrolled past its carousel (ScrollOffsetListener); tab changes then leave the toolbar as it is. */
    var tokenRefreshed: Boolean = false
    var pendingNavigation: Boolean = false
    private var doubleBackToExitPressedOnce: Boolean = false
    /**
     * These are the tab positions onNewIntent selects for the show_home_tab and show_my_music_tab
     * extras.
     */
    var homeTabIndex: Int = 0
    var myMusicTabIndex: Int = 1

    var musicPlayerService: MusicPlayerServiceImpl? = null

    var serviceConnection: SwitchServiceConnection? = null

    /**
     * Each lookup runs on first access, so none may be read before setContentView in onCreate; an
     * id missing from the chosen layout gives null, and backIcon, fragmentContainer and
     * overlayView are used with safe calls.
     */
    val backgroundView by lazy { findViewById<View>(R.id.background_image) }
    val toolbarBg by lazy { findViewById<ImageView>(R.id.toolbar_bg) }
    private val llToolbar by lazy { findViewById<LinearLayout>(R.id.ll_toolbar) }
    val searchView by lazy { findViewById<View>(R.id.searchContainer) }
    val tabs by lazy { findViewById<TabLayout>(R.id.tabs) }
    val viewPager by lazy { findViewById<ViewPager2>(R.id.view_pager) }
    private val ivToolbar by lazy { findViewById<ImageView>(R.id.iv_toolbar) }
    private val ibLogout by lazy { findViewById<ImageView>(R.id.ib_logout) }
    val ibEditArtists by lazy { findViewById<ImageView>(R.id.ib_edit) }
    private val fragmentContainer by lazy { findViewById<FrameLayout>(R.id.fragment_container) }
    private val searchImage by lazy { findViewById<ImageView>(R.id.search) }
    val backIcon by lazy { findViewById<ImageView>(R.id.iv_back) }
    private val overlayView by lazy { findViewById<View>(R.id.overlay_view) }

    /**
     * Recursively greys out a view tree. An EditText gets white text, a dark-grey hint and 8dp
     * horizontal padding, and is disabled. An ImageView is tinted Color.GRAY if it is the search
     * container's icon and greyDark otherwise. A ViewGroup recurses into every child. Null and
     * other view types are left unchanged.
     */
    private fun applyTint(view: View?) {
        view ?: return
        when (view) {
            is EditText -> {
                val editText: EditText = view

                editText.setTextColor(ContextCompat.getColor(this, R.color.white))
                editText.setHintTextColor(ContextCompat.getColor(this, R.color.greyDark))
                editText.setPadding(
                    resources.dpToPx(8),
                    0,
                    resources.dpToPx(8),
                    0
                )
                // Disabled so the field accepts no typing; taps on the bar are caught in
                // dispatchTouchEvent instead.
                editText.isEnabled = false
            }

            is ImageView -> {
                val imageView: ImageView = view

                if (imageView.equals(searchView.findViewById<ImageView>(R.id.icon))) {
                    imageView.setColorFilter(Color.GRAY)
                } else {
                    imageView.setColorFilter(ContextCompat.getColor(this, R.color.greyDark))
                }
            }

            is ViewGroup -> {
                val viewGroup: ViewGroup = view

                for (index in 0 until viewGroup.childCount) {
                    applyTint(viewGroup.getChildAt(index))
                }
            }
        }
    }

    /**
     * Sees every touch before the child views do. Only ACTION_DOWN can open search, and the event
     * is always passed on to super, so children still receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Open the search screen when the search bar is tapped while the player is not expanded
        if (searchView != null && searchView.visibility != View.GONE) {
            val playerLifecycle = findPlayerLifecycle()
            if (ev.action == MotionEvent.ACTION_DOWN &&
                playerLifecycle?.isPlayerExpanded() == false
            ) {
                val searchRect = ViewUtils.visibleRect(searchView)
                // The touch point is truncated to ints before the containment test; for example,
                // x=120.7 becomes 120.
                val touchX = ev.x.toInt()
                val touchY = ev.y.toInt()
                if (searchRect.contains(touchX, touchY)) {
                    presenter.router.openActivity(SearchActivity::class)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize dependencies from app component
        (applicationContext as TunedApplication).appComponent().inject(this)

        // Set view and router for presenter
        presenter.view = this
        presenter.router = this

        // Resume in-app notifications
        analytics.resumeInAppNotifications()

        // Create binding based on layout strategy
        binding = if (config.layoutStrategy.usesSecondaryLayout()) {
            ToolbarHeaderBinding.inflate(layoutInflater)
        } else {
            ContainerBinding.inflate(layoutInflater)
        }

        // Must run before any lazy view property is read, because those properties look up ids in
        // this content view.
        setContentView(binding.root)

        // This same PlayerLifecycle instance drives the status-bar insets here and is registered
        // in lifecycleComponents further down.
        val playerLifecycle = PlayerLifecycle(this, true)
        applyBehindStatusBar(
            root = binding.root,
            toolbar = llToolbar,
            lifecycle = playerLifecycle,
            onClickListener = { llToolbar.requestLayout() },
        )
        // showFragment switches between the fragment container and the search bar, showing one and
        // hiding the other.
        fragmentContainer?.setVisible(config.showFragment)
        searchView.setVisible(!config.showFragment)


        // Only the primary layout's search bar gets the grey, disabled tint.
        if (!config.layoutStrategy.usesSecondaryLayout()) {
            applyTint(searchView)
        }

        handler = Handler(Looper.getMainLooper())
        delayedTask = Runnable {
        }
        // When the layout does not extend under the toolbar, the back icon is removed, and the
        // toolbar background is also hidden unless the toolbar is transparent.
        if (!config.layoutStrategy.extendsUnderToolbar(config)) {
            backIcon?.gone()
            if (!config.transparentToolbar) {
                toolbarBg.invisible()
            }
        }
        // Keeps up to two offscreen pages alive on each side. Swiping is disabled, so pages change
        // only through the tab listener below.
        viewPager.offscreenPageLimit = 2
        viewPager.isUserInputEnabled = false
        viewPagerAdapter = ViewPagerAdapter(this)
            .apply { onPageCreated = { tabsReady = true } }
        tabs.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    viewPager.currentItem = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            }
        )

        overlayView?.setVisible(false)
        ibEditArtists.onClick {
            presenter.onEditArtistsClicked()
        }
        ibLogout.onClick {
            presenter.onLogoutClicked()
        }

        // Handle back press
        onBackPressedDispatcher.addCallback {
            // Pops one fragment while more than one entry is on the back stack; with one or none,
            // the activity finishes, so the last entry is never popped.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }

        lifecycleComponents.add(playerLifecycle)
        lifecycleComponents.add(RewardViewWrapper(presenter))
        lifecycleComponents.add(ViewLifecycle(viewPagerAdapter, tabs))

        // Handle deeplink from intent
        if (presenter.openDeeplink().not()) {
            // Reached only when presenter.openDeeplink returns false; the intent's data Uri, if
            // present, is passed to handleDeeplink.
            val deeplink = intent.data
            if (deeplink != null) {
                handleDeeplink(deeplink)
            }
        }

        llToolbar.requestFocus()
    }

    /**
     * After the base destroy runs, pending delayed work is removed and the handler and task
     * references are dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacks(delayedTask!!)
        handler = null
        delayedTask = null
    }

    /**
     * Handles an intent delivered to the running activity. show_home_tab takes precedence over
     * show_my_music_tab when both are set. The bottom navigation is synced only when autoSelectTab
     * is on and the intent did not come from the bottom navigation, so a selection started there
     * is not set again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val fromBottomNav = intent.getBooleanExtra("from_bottom_navigation", false)
        if (intent.getBooleanExtra("show_home_tab", false)) {
            // getTabAt returns null for an index outside the tab count, and then nothing is
            // selected or synced.
            tabs.getTabAt(homeTabIndex)?.let { tab ->
                tab.select()
                if (config.autoSelectTab && !fromBottomNav) {
                    // Sync the bottom navigation selection with the selected tab
                    findPlayerLifecycle()?.bottomNav?.selectedItemId = R.id.nav_home
                }
            }
        } else if (intent.getBooleanExtra("show_my_music_tab", false)) {
            tabs.getTabAt(myMusicTabIndex)?.let { tab ->
                tab.select()
                if (config.autoSelectTab && !fromBottomNav) {
                    // Sync the bottom navigation selection with the selected tab
                    findPlayerLifecycle()?.bottomNav?.selectedItemId = R.id.nav_my_music
                }
            }
        }
        // Same deeplink path as onCreate, but it reads the new intent passed in rather than the
        // one that started the activity.
        if (presenter.openDeeplink().not()) {
            val deeplink = intent.data
            if (deeplink != null) {
                handleDeeplink(deeplink)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
