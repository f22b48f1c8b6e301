/*
 * Hosts the main landing screen: it inflates one of two layouts, builds the pages of a
 * non-swipeable ViewPager2 from configuration flags and links them to tab rows, toolbar controls
 * and a search bar that opens a separate search screen when tapped. As each page view is created
 * it gets padding, scroll listeners and player-sheet listeners that depend on the carousel type.
 * Configuration, analytics, image loading and the presenter come from an application subcomponent
 * at the start of onCreate, and the presenter is given this activity as both view and router. A
 * flag set in onPause and cleared in onResume tells page creation whether the home presenter must
 * refresh. Later intents can select a tab once the pager is laid out or open a deep link, and
 * onDestroy detaches the player-sheet listeners and the pending runnable.
 */
package com.galraro.presentation.main.view

import android.graphics.Color
import app.callbacks.SwitchServiceConnection
import app.home2.HomeView2
import app.home2.LandingCallbacks2 as LandingCallbacks
import app.home2.LandingProfileCoroutine
import app.home2.LandingLayoutAction
import app.home2.LandingCallbacks as LandingListeners
import app.home2.LandingRunnable
import app.home2.LandingTabListener
import app.home2.LandingTabNavigator
import app.home2.LandingViewProvider
import app.home2.LibraryView
import app.home2.TabSelectionAction
import android.content.Intent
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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.page.model.CarouselType
import com.galraro.presentation.reward.view.RewardView
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.usercentrics.sdk.UsercentricsBanner
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.ads.WindowInsetsApplier as ToolbarInsetsListener
import com.google.android.material.tabs.TabLayoutMediator
import app.productpicker.TabSelectionListener
import app.service.Page
import app.service.TabbedViewPagerView
import app.service.ViewPagerAdapter
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.ads.ViewLifecycle
import com.galraro.presentation.contents.view.ContentView as ContentPageView
import app.fenririx.ui.ScrollOffsetListener
import app.feed.view.FeedTabsView
import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.notification2.ViewUpdateAction
import app.notification2.ViewUtils
import app.home.LandingPresenter
import app.resources.ResourceUtils
import androidx.core.content.ContextCompat
import app.loader.ImageManager
import app.tuned.handlers.InsetsHelper
import app.extensions.ViewExtensions
import app.consent.bannerSettings
import androidx.viewbinding.ViewBinding
import app.binding.FiveImageBinding
import app.binding.CategoryHeaderBinding
import app.di2.AppComponent
import app.executors2.BitmapLoader

/**
 * Landing screen activity; lifecycle-aware components added to lifecycleComponents in onCreate
 * follow the activity through the base LifecycleActivity.
 */
class LandingActivity :
    LifecycleActivity() {

    /**
     * Keys of intent extras that this activity reads when it is created or receives a new intent.
     */
    companion object {

        /**
         * Read in onCreate; when true, the pager restores the tab index carried in
         * LAST_SELECTED_TAB_INDEX.
         */
        const val IS_ACTIVITY_RECREATED = "is_activity_recreated"
        /**
         * Tab index to restore after recreation; if the extra is missing, the value of
         * savedItemPosition at that moment is used.
         */
        const val LAST_SELECTED_TAB_INDEX = "last_selected_tab_index"
        /**
         * Read in onNewIntent together with the next two keys; only the first one that is true,
         * checked in the order home, my music, connect, selects a tab.
         */
        const val SHOW_HOME_TAB = "show_home_tab"
        const val SHOW_MY_MUSIC_TAB = "show_my_music_tab"
        const val SHOW_CONNECT_TAB = "show_connect_tab"
    }

    /**
     * Set in onCreate to one of two generated bindings, chosen by whether the carousel type uses
     * the secondary layout.
     */
    lateinit var binding: ViewBinding

    /**
     * Each view below is looked up on first access and the result is cached, so the first access
     * must come after setContentView in onCreate.
     */
    @Suppress("unused")
    private val rlBanner by lazy { findViewById<View>(R.id.rl_banner) }

    val appBarLayout by lazy { findViewById<FrameLayout>(R.id.app_bar_layout) }

    val toolbarBg by lazy { findViewById<ImageView>(R.id.iv_toolbar_bg) }

    val llToolbar by lazy { findViewById<LinearLayout>(R.id.ll_tabs) }

    val searchBar by lazy { findViewById<View>(R.id.et_search_bar) }

    val flProfile by lazy { findViewById<FrameLayout>(R.id.fl_profile) }

    val logoContainer by lazy { findViewById<FrameLayout>(R.id.tab_logo_tv) }

    val searchContainer by lazy { findViewById<SearchView>(R.id.sv_search) }

    val bottomBar by lazy { findViewById<LinearLayout>(R.id.ll_tab) }

    val headerView by lazy { findViewById<RelativeLayout>(R.id.rl_logo) }

    /**
     * Declared nullable because the view is absent from some layout variants; callers reach it
     * only through safe calls.
     */
    val toolbarLogo: ImageView? by lazy { findViewById<ImageView>(R.id.tab_logo) }

    val tabs by lazy { findViewById<TabLayout>(R.id.tl_carousel) }

    /**
     * Gets a LandingTabListener in tabbed-home mode so that selections on this hidden row reach
     * the activity.
     */
    val secondaryTabs by lazy { findViewById<TabLayout>(R.id.dummy_hidden_carousel_tl_filter) }

    /**
     * Hidden row that, in tabbed-home mode, gets three tabs and a LandingTabNavigator in onCreate.
     */
    val mainTabs by lazy { findViewById<TabLayout>(R.id.dummy_hidden_carousel_tl_carousel) }

    val tlFilter by lazy { findViewById<TabLayout>(R.id.tl_filter) }

    val nestedMyMusicTabs by lazy { findViewById<TabLayout>(R.id.tl_nested_my_music) }

    val nestedConnectTabs by lazy { findViewById<TabLayout>(R.id.tl_nested_connect) }

    /**
     * Main pager; onCreate turns off user swiping, so pages change only through tab selection or
     * code.
     */
    val viewpager by lazy { findViewById<ViewPager2>(R.id.vp_tabs) }

    val toolbarLogoBg: ImageView? by lazy { findViewById<ImageView>(R.id.tab_logo_bg) }

    val toolbarFname: ImageView? by lazy { findViewById<ImageView>(R.id.iv_fname) }

    val navDrawer by lazy { findViewById<ImageView>(R.id.iv_nav_drawer) }

    val toolbarTuned: ImageView? by lazy { findViewById<ImageView>(R.id.iv_tuned) }

    val fabView by lazy { findViewById<View>(R.id.iv_that_is) }

    val btLayout by lazy { findViewById<LinearLayout>(R.id.bt_layout) }

    @Suppress("unused")
    private val toolbarSpacer by lazy { findViewById<FrameLayout>(R.id.tab_spacer) }

    @Suppress("unused")
    private val bottomSpacer by lazy { findViewById<View>(R.id.tab_bottom_spacer) }

    @Suppress("unused")
    val toolbarLayout by lazy { findViewById<LinearLayout>(R.id.ll_toolbar) }

    val backButton by lazy { findViewById<ImageView>(R.id.rl_back) }

    val titleText by lazy { findViewById<TextView>(R.id.tv_header_tab_title) }

    val ivProfileImage by lazy { findViewById<ImageView>(R.id.iv_profile_image) }

    val ivProfileImagePremium by lazy { findViewById<ImageView>(R.id.iv_profile_image_premium) }

    val tvMessageCount by lazy { findViewById<TextView>(R.id.tv_message_count) }

    /**
     * Registered while the activity is constructed, which the AndroidX result API requires to
     * happen before the activity is started.
     */
    val resultLauncher = registerForActivityResult(StartActivityForResult(), LandingListeners(this))

    var initialisePlayerSwipeNotRequired: Boolean = false

    var isShowing = false

    var isToolbarToggling = false

    var isToolbarCollapsed = false

    var fromPosition: Int = 0

    var toPosition: Int = 0

    /** While set, the nested pager's cross-fade leaves the previous page out until a page settles. */
    var skipPreviousPage: Boolean = false

    var isLoggedIn: Boolean = false

    var carouselHidden: Boolean = false

    var toolbarOffset: Int = 0

    var lastScrollY: Int = 0

    var carouselHeight: Int = 0

    var mMusicPlayerService: MusicPlayerServiceImpl? = null

    var switchServiceConnection: SwitchServiceConnection? = null

    lateinit var presenter: LandingPresenter

    lateinit var imageManager: ImageManager

    lateinit var analytics: AnalyticsTracker

    lateinit var config: AppConfig

    /**
     * Holds the top-level pages; onCreate gives it the page list and passes it to ViewLifecycle
     * together with the tab row.
     */
    lateinit var viewPagerAdapter: ViewPagerAdapter
    var mHomeViewPager: ViewPager2? = null
    /**
     * Created only in tabbed-home mode; holds the four home sub-pages, each with its own content
     * key.
     */
    var secondaryPagerAdapter: ViewPagerAdapter? = null

    /**
     * On recreation it receives the restored tab index, and its previous value moves into
     * currentTabPosition.
     */
    var pendingTabPosition: Int = 0
    var currentTabPosition: Int = 0

    /**
     * Copied from the IS_ACTIVITY_RECREATED extra in onCreate; when true, the saved tab is
     * restored.
     */
    var isUnderLollipopRecreate: Boolean = false

    /**
     * Fallback tab index, used when the recreation intent has no LAST_SELECTED_TAB_INDEX extra.
     */
    var savedItemPosition: Int = 0

    /**
     * onPause turns this flag into isGlobeColored, so a home page created before the next onResume
     * refreshes its presenter.
     */
    var isFragmentOpened: Boolean = false
    var isGlobeColored: Boolean = false

    /**
     * Main-thread handler made in onCreate; onDestroy removes the runnable's pending callbacks
     * from it and then clears both fields.
     */
    var handler: Handler? = null
    var runnable: LandingRunnable? = null

    /**
     * Consumed once in onResume, which clears it and then asks the presenter to restore its state.
     */
    var needToRestoreValues: Boolean = false
    /** Set once the home tab is chosen while the nested tab rows are on. */
    var homeTabSelected: Boolean = false
    /**
     * Defaults match the tabbed layout; in the non-tabbed layout onCreate raises both by one for
     * each page inserted at index 1.
     */
    var homeTabIndex: Int = 1
    var familyTabIndex: Int = 2

    /**
     * A down touch inside the visible search bar opens SearchActivity, but only while the player
     * is not expanded; the event is still passed to super, so normal dispatch continues. In the
     * non-secondary layout styleSearchBar disables the search EditText, so a tap on the bar
     * reaches search this way.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        searchBar?.let { searchBar ->
            if (searchBar.visibility == View.VISIBLE) {
                val playerLifecycle = findPlayerLifecycle()
                if (playerLifecycle != null && ev.action == MotionEvent.ACTION_DOWN &&
                    !playerLifecycle.isPlayerExpanded()
                ) {
                    val editTextRect = ViewUtils.visibleRect(searchBar)

                    if (editTextRect.contains(ev.x.toInt(), ev.y.toInt())) {
                        ViewUtils.launchActivity(presenter.router, SearchActivity::class)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Adapts a newly created page to the toolbar and carousel mode: home pages get padding, scroll
     * and layout listeners and can follow the player sheet; other pages only get padding and a
     * background.
     */
    fun onPageViewCreated(view: View) {
        if (view is HomeView) {
            // isGlobeColored is true between a pause with isFragmentOpened set and the next
            // resume, so a home page created in that window reloads its data.
            if (isGlobeColored) {
                view.presenter.refresh()
            }
            // When the carousel extends under the toolbar, content is offset by toolbar height
            // plus status bar height, for example 56 px + 24 px = 80 px.
            if (config.carouselType.extendsUnderToolbar(config)) {
                val statusBarHeight = ViewUtils.statusBarHeight(this)
                val topOffset = ViewUtils.toolbarHeight(this) + statusBarHeight
                if (config.carouselType.usesSecondaryLayout() && config.secondaryLayoutPadding) {
                    // Full-screen carousels get no top padding, so their content starts under the
                    // toolbar.
                    if (config.carouselType != CarouselType.FULL_SCREEN) {
                        view.binding.svPages.setPadding(0, topOffset, 0, 0)
                    }
                }
                // The scroll listener receives the same top offset that was used for the padding.
                view.binding.svPages.setOnScrollChangeListener(ScrollOffsetListener(view, this, topOffset, 1))
                ViewUtils.afterLayout(appBarLayout, LandingLayoutAction(view, this, 0))
            } else if (config.carouselType.usesSecondaryLayout() &&
                !config.carouselType.extendsUnderToolbar(config)
            ) {
                // Secondary layout that stays below the toolbar: the whole page is padded by
                // toolbar plus status bar height, and the carousel header gets a top margin from a
                // dimension resource.
                val statusBarHeight = ViewUtils.statusBarHeight(this)
                view.setPadding(0, ViewUtils.toolbarHeight(this) + statusBarHeight, 0, 0)
                val headerRoot = view.binding.carouselHeader.root
                val params = headerRoot.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = ResourceUtils.dimenPx(2131166284, this)
                headerRoot.layoutParams = params
            } else {
                // Remaining cases: only the header's top margin is set, with no page padding.
                val headerRoot = view.binding.carouselHeader.root
                val params = headerRoot.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = ResourceUtils.dimenPx(2131166284, this)
                headerRoot.layoutParams = params
            }
            // Hidden-carousel mode adds a layout action and a hide listener; it replaces the
            // scroll listener only when the carousel does not extend under the toolbar, so the
            // offset listener set above is kept otherwise.
            if (config.hiddenCarouselEnabled) {
                ViewUtils.afterLayout(view.binding.rlPagesContainer, LandingLayoutAction(this, view))
                if (!config.carouselType.extendsUnderToolbar(config)) {
                    view.binding.svPages.setOnScrollChangeListener(LandingListeners(this))
                }
                view.onHideCarouselListener = LandingLayoutAction(view, this, 2)
            }
            // Only when this dimension resolves to -1 does the page follow the player sheet, and
            // only if a PlayerLifecycle is found.
            if (ViewUtils.dimension(2131165292, this) == -1f) {
                val listener = ViewUpdateAction(view, 1)
                val playerLifecycle = findPlayerLifecycle()
                if (playerLifecycle != null) {
                    // replay the last known height before listening for changes
                    playerLifecycle.sheetState?.let { listener.invoke(it) }
                    // Listeners added here stay until onDestroy clears the whole list.
                    playerLifecycle.sheetStateListeners.add(listener)
                    return
                }
            }
        } else {
            // Non-home pages: the secondary layout needs the same toolbar-plus-status-bar top
            // padding.
            if (config.carouselType.usesSecondaryLayout()) {
                val statusBarHeight = ViewUtils.statusBarHeight(this)
                view.setPadding(0, ViewUtils.toolbarHeight(this) + statusBarHeight, 0, 0)
            }
            if (config.hiddenCarouselEnabled) {
                // Assumes the page is a ViewGroup with at least one child; any other view fails at
                // the cast.
                val childAt = (view as ViewGroup).getChildAt(0)
                BitmapLoader.setBackground(childAt, 2131230877)
            }
        }
    }

    /**
     * true shows the first layer of the Usercentrics consent banner with a callback; false posts a
     * runnable to the main looper, so it runs after the current message instead of inside this
     * call.
     */
    fun handleConsent(showBanner: Boolean) {
        if (showBanner) {
            UsercentricsBanner(this, bannerSettings(false))
                .showFirstLayer(LandingCallbacks(this, 11))
            return
        }
        Handler(Looper.getMainLooper()).post(LandingRunnable(this, 2))
    }

    /**
     * The refreshed user's region ([region] is a locale with only its country) joins the app's
     * language in the default locale, which region-dependent requests read.
     */
    fun setupRegionSettings(region: Any?) {
        // A null or non-Locale region throws at this cast. Example: app language "de" with region
        // country "AT" makes the default locale de_AT.
        val country = (region as java.util.Locale).country
        java.util.Locale.setDefault(java.util.Locale(ViewUtils.getAppLocale(this).language, country))
    }

    /**
     * Walks the view tree recursively: EditText children get text and hint colors, 8 dp horizontal
     * padding and are disabled; ImageView children get a color filter, with one fixed filter for a
     * specific id; ViewGroups recurse into every child; null and other views are left unchanged.
     */
    fun styleSearchBar(view: View?) {
        if (view != null) {
            if (view is EditText) {
                view.setTextColor(ContextCompat.getColor(this, 2131099934))
                view.setHintTextColor(ContextCompat.getColor(this, 2131099933))
                val horizontalPadding = ViewUtils.dpToPx(resources, 8)
                view.setPadding(horizontalPadding, 0, ViewUtils.dpToPx(resources, 8), 0)
                view.isEnabled = false
                return
            }
            if (view is ImageView) {
                // Compares view identity with the child of the search bar that has this id; that
                // child gets a fixed filter instead of the resource color.
                if (view == searchBar.findViewById<ImageView>(2131363661)) {
                    view.setColorFilter(-7829368)
                    return
                }
                view.setColorFilter(ContextCompat.getColor(this, 2131099931))
                return
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    styleSearchBar(view.getChildAt(i))
                }
            }
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {

        super.onCreate(savedInstanceState)

        // Dependencies come from a fresh application subcomponent, so presenter, config, analytics
        // and image manager must be set before any other step of onCreate reads them.
        val component = (applicationContext as TunedApplication).createSubcomponent()
        presenter = component.landingPresenterProvider.get() as LandingPresenter
        val appComponent = component.componentContext as AppComponent
        val imageManager = appComponent.getDownloadManager()
        com.bumptech.glide.c_2.c(imageManager)
        this.imageManager = imageManager
        val analytics = appComponent.getSession()
        com.bumptech.glide.c_2.c(analytics)
        this.analytics = analytics
        val config = appComponent.cache
        com.bumptech.glide.c_2.c(config)
        this.config = config
        com.bumptech.glide.c_2.c(appComponent.eventBus())

        // The presenter needs this activity as view and router before anything calls it;
        // dispatchTouchEvent, for example, navigates through presenter.router.
        presenter.view = this
        presenter.router = this

        this.analytics.logScreenView()

        // The layout is chosen before setContentView and before any lazy view is touched, because
        // the lazy lookups search whichever layout is set here.
        binding = if (this.config.carouselType.usesSecondaryLayout()) {
            FiveImageBinding.inflate(layoutInflater)
        } else {
            CategoryHeaderBinding.inflate(layoutInflater)
        }

        setContentView(binding.root)

        // Created early so the insets listener can use it; it is registered as a lifecycle
        // component near the end of onCreate.
        val playerLifecycle = PlayerLifecycle(this, true)

        InsetsHelper.setInsetsListener(
            binding.root,
            ToolbarInsetsListener(
                llToolbar,
                null,
                playerLifecycle,
                LandingCallbacks(this, 0),
                3
            )
        )

        toolbarFname?.let { ViewUtils.setVisible(it, this.config.showsLogoImage) }

        // Evaluates to usesSecondaryLayout or not showsLogoImage; the search bar shows only when
        // this holds and the config does not hide the search bar.
        val isLogoShowing = this.config.carouselType.usesSecondaryLayout() ||
            !this.config.carouselType.usesSecondaryLayout() && !this.config.showsLogoImage

        searchBar?.let {
            ViewUtils.setVisible(it, isLogoShowing && !this.config.hidesSearchBar)
        }

        if (!this.config.carouselType.usesSecondaryLayout()) {
            styleSearchBar(searchBar)
        }

        handler = Handler(Looper.getMainLooper())

        runnable = LandingRunnable(this, 0)

        // When the carousel does not extend under the toolbar, the toolbar image loses its
        // background, and the toolbar background is reset too unless the hidden carousel is on.
        if (!this.config.carouselType.extendsUnderToolbar(this.config)) {
            toolbarTuned?.let { ViewUtils.applyBackground(it, null) }
            if (!this.config.hiddenCarouselEnabled) {
                ViewUtils.applyToolbarBackground(toolbarBg, null)
            }
        }

        this.isUnderLollipopRecreate = intent.getBooleanExtra(IS_ACTIVITY_RECREATED, false)

        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their views.
        viewpager.offscreenPageLimit = 3
        viewpager.isUserInputEnabled = false

        viewPagerAdapter = ViewPagerAdapter(this)
        viewPagerAdapter.onPageCreated = LandingCallbacks(this, 1)

        // Tabbed home: the top level is a tabbed home page, library and an optional connect page,
        // while the home sub-pages live in a separate adapter.
        if (this.config.tabbedHome) {
            val tabs: MutableList<Page> = arrayListOf(
                Page(
                    title = getString(2131952245),
                    view = TabbedViewPagerView::class,
                    args = ResourceUtils.createBundle("content_key" to "home")
                ),
                Page(
                    title = ViewUtils.libraryTabTitle(this, false),
                    view = LibraryView::class,
                    args = null
                )
            )

            if (this.config.showsConnectTab) {
                tabs.add(
                    Page(
                        title = getString(2131951916),
                        view = FeedTabsView::class,
                        args = ResourceUtils.createBundle("show_suggested_users" to true)
                    )
                )
            }

            viewPagerAdapter.setPages(tabs)

            val secondaryAdapter = ViewPagerAdapter(this)
            secondaryPagerAdapter = secondaryAdapter
            secondaryAdapter.onPageCreated = LandingCallbacks(this, 3)

            secondaryAdapter.setPages(
                listOf(
                    Page(
                        title = getString(2131952245),
                        view = HomeView::class,
                        args = ResourceUtils.createBundle("content_key" to "home")
                    ),
                    Page(
                        title = getString(2131952523),
                        view = ContentPageView::class,
                        args = ResourceUtils.createBundle("content_key" to "home_music")
                    ),
                    Page(
                        title = getString(2131952834),
                        view = ContentPageView::class,
                        args = ResourceUtils.createBundle("content_key" to "home_podcasts")
                    ),
                    Page(
                        title = getString(2131953273),
                        view = ContentPageView::class,
                        args = ResourceUtils.createBundle("content_key" to "home_wellness")
                    ),
                )
            )

            secondaryTabs.addOnTabSelectedListener(LandingTabListener(this))

            // Builds a three-tab hidden row whose first tab has no text; LandingTabNavigator
            // receives all three tabs to drive selections.
            mainTabs.apply {
                val tabHome = newTab()
                val tabMusic = newTab().setText(2131953057)
                val tabExtra = newTab().setText(2131951994)

                addTab(tabHome)

                addTab(tabMusic)

                addTab(tabExtra)

                addOnTabSelectedListener(
                    LandingTabNavigator(
                        tabMusic,
                        this@LandingActivity,
                        tabExtra,
                        tabHome,
                    )
                )

                // The TabLayout's first child holds the tab views, so this clears the background
                // of the first tab's view.
                val tabLayout = getChildAt(0)

                if (tabLayout is ViewGroup) {
                    tabLayout.getChildAt(0)?.let { ViewUtils.applyBackground(it, null) }
                }

                // A transparent indicator hides the selection underline on this row.
                setSelectedTabIndicatorColor(Color.TRANSPARENT)
            }

            // Tabbed mode always uses the default indices 1 and 2.
            homeTabIndex = 1
            familyTabIndex = 2
        } else {
            val homePage = Page(
                title = getString(2131952245),
                view = HomeView::class,
                args = ResourceUtils.createBundle("content_key" to "home")
            )
            val libraryPage = Page(
                title = ViewUtils.libraryTabTitle(this, false),
                view = LibraryView::class,
                args = null
            )
            @Suppress("UNUSED_VARIABLE")
            val familyPage = Page(
                title = getString(2131952336),
                view = HomeView2::class,
                args = null
            )
            val connectPage = Page(
                title = getString(2131951916),
                view = FeedTabsView::class,
                args = ResourceUtils.createBundle("show_suggested_users" to true)
            )
            @Suppress("UNUSED_VARIABLE")
            val rewardPage = Page(
                title = getString(2131952921),
                view = RewardView::class,
                args = null
            )
            @Suppress("UNUSED_VARIABLE")
            val discoverPage = Page(
                title = getString(2131951984),
                view = ContentPageView::class,
                args = ResourceUtils.createBundle("content_key" to "discover")
            )
            val titlesArgs = Bundle()
            ViewUtils.putPair(titlesArgs, "content_key" to "titles")
            val titlesPage = Page(
                title = getString(2131951890),
                view = ContentPageView::class,
                args = titlesArgs
            )
            val stationsPage = Page(
                title = getString(2131953078),
                view = ContentPageView::class,
                args = ResourceUtils.createBundle("content_key" to "home_stations")
            )

            // Base order is home, library and optionally connect; optional pages are inserted
            // after home below.
            val tabs = ArrayList<Page>()
            tabs.add(homePage)
            tabs.add(libraryPage)
            if (this.config.showsConnectTab) {
                tabs.add(connectPage)
            }

            homeTabIndex = 1
            familyTabIndex = 2

            // pages inserted at index 1 shift the following tabs by one
            if (this.config.showsStationsTab) {
                // With stations on, the order becomes home, stations, library, connect, and the
                // indices become 2 and 3.
                tabs.add(1, stationsPage)

                homeTabIndex = 2
                familyTabIndex = 3
            }

            if (this.config.showsTitlesTab) {
                // Titles is inserted at index 1 after stations, so it comes before it; with both
                // on, the order is home, titles, stations, library, connect, and the indices
                // become 3 and 4.
                tabs.add(1, titlesPage)

                homeTabIndex += 1
                familyTabIndex += 1
            }

            viewPagerAdapter.setPages(tabs)
        }

        // Pages are set before the adapter is attached, and the adapter must be set before the tab
        // mediator attaches.
        viewpager.adapter = viewPagerAdapter

        // Restore current tab
        if (isUnderLollipopRecreate) {
            // The previous pending index becomes the current one, and the saved index, or
            // savedItemPosition if the extra is missing, becomes pending and is selected.
            val savedTabIndex = intent.getIntExtra(LAST_SELECTED_TAB_INDEX, savedItemPosition)
            this.currentTabPosition = this.pendingTabPosition
            this.pendingTabPosition = savedTabIndex

            viewpager.setCurrentItem(pendingTabPosition)
        }

        // TabLayoutMediator throws if the pager has no adapter, so this must follow the adapter
        // assignment; the listener object configures each tab.
        TabLayoutMediator(tabs, viewpager, LandingListeners(this)).attach()

        // Styled tabs have three variants: tabbed home adds a deferred layout step and a page
        // transformer, the secondary layout styles both tab rows, and otherwise the fab and tab
        // rows lose their backgrounds.
        if (this.config.styledTabs) {
            if (this.config.tabbedHome) {
                ViewUtils.afterLayout(viewpager, LandingViewProvider(this, 20))

                viewpager.setPageTransformer(LandingListeners(this))
            } else if (this.config.carouselType.usesSecondaryLayout()) {
                tabs?.let { ViewUtils.applyTabBackground(it) }

                secondaryTabs?.let { ViewUtils.applyBackground(it, null) }
            } else {
                fabView?.let { ViewUtils.applyBackground(it, null) }

                tabs?.let { ViewUtils.applyBackground(it, null) }

                secondaryTabs?.let { ViewUtils.applyBackground(it, null) }
            }
        }

        // A second selection listener on the main tab row, in addition to the mediator.
        tabs.addOnTabSelectedListener(TabSelectionListener(this, 3))

        fabView?.let { ViewUtils.setVisible(it, false) }

        // Profile, back and title clicks each get the same coroutine handler type with a different
        // variant number.
        ViewExtensions.setOnClick(flProfile, LandingProfileCoroutine(this, 1))

        backButton?.let { ViewExtensions.setOnClick(it, LandingProfileCoroutine(this, 2)) }

        titleText?.let { ViewExtensions.setOnClick(it, LandingProfileCoroutine(this, 0)) }

        app.utils.AppHelpers.a(onBackPressedDispatcher, LandingCallbacks(this, 2))

        // The player lifecycle, reward wrapper and view lifecycle join the base activity's
        // lifecycle components.
        lifecycleComponents.add(playerLifecycle)
        lifecycleComponents.add(RewardViewWrapper(presenter))
        lifecycleComponents.add(ViewLifecycle(viewPagerAdapter, tabs))

        llToolbar.requestFocus()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the sheet listeners that onPageViewCreated registered for home pages.
        findPlayerLifecycle()?.sheetStateListeners?.clear()

        val handler = this.handler
        if (handler != null) {
            // Pending posts of the runnable are removed before both references are cleared.
            handler.removeCallbacks(runnable!!)
        }
        this.handler = null
        this.runnable = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Passed along with the tab selection, telling the action whether the request came from
        // bottom navigation.
        val isClicked = intent.getBooleanExtra("from_bottom_navigation", false)

        // Tab selection waits until the pager has been laid out; variants 0, 1 and 2 stand for
        // home, my music and connect.
        when {
            intent.getBooleanExtra(SHOW_HOME_TAB, false) -> {
                ViewUtils.afterLayout(viewpager, TabSelectionAction(this, isClicked, 0))
            }
            intent.getBooleanExtra(SHOW_MY_MUSIC_TAB, false) -> {
                ViewUtils.afterLayout(viewpager, TabSelectionAction(this, isClicked, 1))
            }
            intent.getBooleanExtra(SHOW_CONNECT_TAB, false) -> {
                ViewUtils.afterLayout(viewpager, TabSelectionAction(this, isClicked, 2))
            }
        }

        // The presenter gets the first chance at the deep link; the intent's data URI is opened
        // directly only if it declines.
        if (!presenter.handleDeeplink()) {
            intent.data?.let { ViewUtils.openDeepLink(this, it) }
        }
    }

    override fun onPause() {
        super.onPause()

        // Changes the flag only when a fragment was opened, marking home pages created before the
        // next resume for a refresh.
        if (isFragmentOpened) {
            isFragmentOpened = false
            isGlobeColored = true
        }
    }

    override fun onResume() {
        super.onResume()

        // Clears the refresh flag on every resume, then runs a pending restore at most once.
        isGlobeColored = false
        if (needToRestoreValues) {
            needToRestoreValues = false
            presenter.handleRestore()
        }
    }
}
