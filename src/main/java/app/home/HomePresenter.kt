/*
 * Runs the home screen: it reads start-up flags from the bundle, fills the carousel with pages,
 * loads live-show playlists, handles carousel taps and picks the notification banner. onCreate
 * only builds the page source, dynamic or keyed, and shows cached pages when there are any.
 * onResume subscribes every stored source. onPause disposes every subscription but keeps the
 * sources and position maps, so the next onResume subscribes them again. Results come back through
 * HomeResultHandler and HomeStateHandler instances told apart by integer codes, such as 8 and 9
 * for product pages. view must be assigned before any lifecycle call.
 */
package app.home

import adex.config.AppConfig
import analytics.AnalyticsTracker
import analytics.PatternHolder
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.dranera.LiveShowLoader
import app.lanranex.UiCountDownTimer
import app.base.Presenter
import app.callbacks.StationIntentAction
import app.dispatch4.Logger
import app.extensions.ViewExtensions
import app.home2.HomeViewTask
import app.home.HomeResultHandler as HomePresenterCallback
import app.home.HomeStateHandler as HomePresenterPositionCallback
import app.home2.PageAdapter
import app.loader.ObservableCreator
import app.mapping.AlbumReleaseLoader
import app.mapping.ArtistShuffleMapper
import app.mapping.DynamicPageMapper
import app.mapping.RepositoryHub as HomeFacade
import app.mapping.StationListMapper
import app.mapping.StationPageMapper
import app.notification2.ViewUtils
import app.notification2.setOnSafeClickListener
import app.runner.DispatchTask
import com.galraro.data.user.ValueMapper
import com.galraro.data.page.model.Page
import com.galraro.data.station.model.Station
import com.galraro.data.user.UserRepository
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.station.view.StationActivity
import com.galraro.radio.SocialRadio
import java.util.concurrent.TimeUnit

/**
 * MVP presenter for [HomeView].
 * Handles carousel pages, dranera/live show playlists and notification banners.
 */
class HomePresenter(
    val homeFacade: HomeFacade,
    val analytics: AnalyticsTracker,
    val config: AppConfig
) : Presenter {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * onCreate, onResume and showNotificationBanner all read it.
     */
    lateinit var view: HomeView
    /**
     * Used only as the context for launching the station screen and opening tile URLs in
     * onPageClicked.
     */
    lateinit var router: HomeView

    /** The player the home screen drives (its media session); start-up auto play checks it is there. */
    val audioPlayer: android.support.v4.media.session.MediaSessionCompat get() = view.mediaSession

    /**
     * Album deeplink load; onPageClicked starts a new load only while this is null, so repeated
     * taps don't start duplicate loads, and onResume subscribes it again.
     */
    var albumSingle: io.reactivex.rxjava3.core.Single<*>? = null
    /**
     * Keyed by carousel position; onResume casts each value to a Single and subscribes it with a
     * HomeStateHandler of code 0.
     */
    val carouselMap = LinkedHashMap<Int, Any?>()
    /**
     * Keyed by position; stationSubscription subscribes the entry, and onResume walks every key.
     */
    val liveShowsMap = LinkedHashMap<Int, io.reactivex.rxjava3.core.Single<*>?>()
    val liveShowsDisposables = LinkedHashMap<Int, io.reactivex.rxjava3.disposables.Disposable?>()
    /**
     * Read in onResume as `!= true`, so a missing, null or false entry all pass true to the error
     * handler.
     */
    val stationMap = LinkedHashMap<Int, Boolean?>()
    /**
     * timerRunner is posted here after 10000 ms from onResume and is removed in onPause and
     * resetDraneraRadio.
     */
    val handler = Handler(Looper.getMainLooper())
    val timerRunner = DispatchTask(this, 21)
    /**
     * onResume schedules timerRunner only while this is empty, and resetDraneraRadio clears it.
     */
    val draneraQueue = ArrayList<Any>()

    var albumDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * True when onCreate found cached pages to show, false when it had to clear the carousel.
     */
    var carouselLoaded = false
    /**
     * Set to true only by the non-dynamic branch of refresh.
     */
    var refreshing = false
    /**
     * Paging for live shows starts at 1, and resetDraneraRadio puts it back to 1.
     */
    var offset = 1
    /**
     * Page size sent to LiveShowLoader through fetchLiveShows.
     */
    val count: Int = 10
    /**
     * A null key means the full carousel is fetched; otherwise only the pages for this key are
     * observed.
     */
    var homeCarouselKey: String? = null
    /**
     * When true, onCreate and refresh use dynamicCarouselSingle and never build productPageSource.
     */
    var dynamicCarousel = false
    /**
     * Each source is kept across pauses; its subscription field is replaced every time onResume or
     * refresh subscribes.
     */
    var productPageSource: io.reactivex.rxjava3.core.Single<*>? = null
    var productPageSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var dynamicPageSource: io.reactivex.rxjava3.core.Single<*>? = null
    var dynamicPageSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Holds one subscription per live-show position, created by stationSubscription and disposed
     * in onPause.
     */
    val lsCarouselDisposables = LinkedHashMap<Int, io.reactivex.rxjava3.disposables.Disposable?>()

    /**
     * Holds one subscription per pending star tap from carouselMap, disposed in onPause.
     */
    val carouselDisposables = LinkedHashMap<Int, io.reactivex.rxjava3.disposables.Disposable?>()

    /**
     * Built by resetDraneraRadio through fetchLiveShows and subscribed by albumSubscription.
     */
    var liveShowSingle: io.reactivex.rxjava3.core.Single<*>? = null
    var liveShowSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Subscribed in onResume with result codes 0 and 3 when it is non-null.
     */
    var station: io.reactivex.rxjava3.core.Single<*>? = null
    private var stationDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun onDestroy() {}

    /** Init state */
    override fun onCreate(bundle: Bundle?) {
        // The item height is the item width divided by a dimension resource, cut down to an
        // integer; for example a width of 300 and a dimension of 1.5 give 200. The pager adapter
        // must be a PageAdapter, or the cast throws.
        if (bundle != null && bundle.getBoolean("use_alternative_carousel_ratio")) {
            val minItemHeight = ViewUtils.dimension(2131165293, view.context)
            view.itemHeight = (view.itemWidth / minItemHeight).toInt()

            view.binding.carouselContainer.minimumHeight = view.itemHeight
            val adapter = view.binding.pager.adapter

            (adapter as PageAdapter).itemHeight = view.itemHeight
        }
        // Station layout mode: it attaches the media controller only if no callback exists yet,
        // registers the offline receiver for the favourite-update broadcast and records that it is
        // registered.
        if (bundle != null && bundle.getBoolean("enable_station_carousel")) {
            view.embedded = true
            (view.binding.pager.adapter as PageAdapter).useStationLayout = true
            if (view.mediaControllerCallback == null) view.attachMediaController()
            val filter = IntentFilter("com.galraro.android.UPDATE_PAGE_FAVOURITE_INTENT")
            ViewUtils.registerReceiverCompat(view.context, view.offlineReceiver, filter)
            view.offlineReceiverRegistered = true
        }
        // With a null bundle the key stays null and dynamicCarousel is false, so the full carousel
        // path runs.
        homeCarouselKey = bundle?.getString("home_carousel_key")
        dynamicCarousel = bundle?.getBoolean("enable_dynamic_carousel") ?: false
        bundle?.getBoolean("is_page_recreated")

        // It returns before the cache lookup, so productPageSource stays null and onResume
        // subscribes only the dynamic source.
        if (dynamicCarousel) {
            view.clearPages()
            dynamicPageSource = dynamicCarouselSingle()
            return
        }

        val carouselKey = homeCarouselKey
        val pageRepository = homeFacade.pageRepository
        // Cached pages show at once and the fresh source replaces them later; with no cache the
        // carousel starts empty.
        val cachedPages = pageRepository.getCachedCarousel(carouselKey)

        if (cachedPages != null) {
            carouselLoaded = true
            view.setPages(cachedPages, false)
        } else {
            carouselLoaded = false
            view.clearPages()
        }

        val key = homeCarouselKey
        // The source is only built here; onResume subscribes it. A null key loads all pages,
        // otherwise only the keyed pages are loaded.
        // Both sources bring fresh pages from the server, never cached ones: the flag is false.
        productPageSource = ViewUtils.observeOnMain(
            if (key == null)
                pageRepository.fetchCarousel()
            else
                homeFacade.observeByKey(key)
        ).map { Pair(false, it) }
    }

    /** Live shows subscription */
    fun albumSubscription(): io.reactivex.rxjava3.disposables.Disposable? {
        // Returns null when no live-show load has been built, so onResume can call this without
        // checking.
        val single = liveShowSingle ?: return null
        return ViewUtils.subscribeWithCallbacks(
            single,
            HomePresenterCallback(this, 1),
            HomePresenterCallback(this, 2)
        )
    }

    /** Dynamic carousel observable */
    fun dynamicCarouselSingle(): io.reactivex.rxjava3.core.Single<*> {
        // Chains the loads one after another: the user's devices, then an artist shuffle, a
        // station list, album releases and station pages, each using the previous result, and
        // finally DynamicPageMapper. ValueMapper(13) turns an error from the device lookup into a
        // value, so the chain goes on. The result is observed on the main thread.
        val facade = homeFacade
        val userSingle = facade.userRepository.getDevices()
        val mapped = io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn(userSingle, ValueMapper(13), null)
        val artists = app.single.zip.FlatMapObservable(mapped, ArtistShuffleMapper(facade, 6), 0)
        val stations = app.single.zip.FlatMapObservable(artists, StationListMapper(facade), 0)
        val releases = app.single.zip.FlatMapObservable(stations, AlbumReleaseLoader(facade, 1), 0)
        val pages = app.single.zip.FlatMapObservable(releases, StationPageMapper(facade, 5), 0).map(DynamicPageMapper)
        return ViewUtils.observeOnMain(pages)
    }

    /** Subscribes to the collection-state lookup stored at the given position */
    fun stationSubscription(position: Int): io.reactivex.rxjava3.disposables.Disposable? {
        // Null when the position has no stored single; otherwise both handlers carry the position.
        val single = liveShowsMap[position] ?: return null
        return ViewUtils.subscribeWithCallbacks(
            single,
            HomePresenterPositionCallback(this, position, 1),
            HomePresenterPositionCallback(this, position, 2)
        )
    }

    /** Checks if user is freemium */
    fun isFreemium(): Boolean =
        (homeFacade.userRepository as UserRepository).currentUser?.isFreemiumUser ?: false

    /** Carousel click */
    fun onPageClicked(page: Page) {
        // The first title entry with a non-null value is logged; for example titles [null, "Rock"]
        // log "Rock", and no such entry logs an empty string.
        val trackName = page.title.firstOrNull { it.value != null }?.value ?: ""
        analytics.logCarouselTap(trackName)

        // A page with a product must hold a Station, or the cast throws; it opens the station
        // screen and ignores tileUrl.
        if (page.product != null) {
            val station = page.product as Station
            ViewUtils.launchActivity(router.context, StationActivity::class, StationIntentAction(station, 5), 2)
            return
        }

        // Album deeplink path: "/albums/{id}"
        if (config.albumDeeplinkEnabled) {
            // "/albums/" is 8 characters long, so substring(8) is the id: "/albums/42" gives 42.
            // For "/albums/abc", or while a load is already running, nothing loads, but the method
            // still returns and the URL is not opened.
            val t = page.tileUrl
            if (t != null && t.startsWith("/albums/")) {
                val id = t.substring(8).toIntOrNull()
                if (albumSingle == null && id != null) {
                    val facade = homeFacade
                    val album = facade.albumRepository.getAlbum(id)
                    val release = app.single.zip.FlatMapObservable(album, AlbumReleaseLoader(facade, 0), 0)
                    val single = ViewUtils.observeOnMain(release)
                    albumSingle = single
                    albumDisposable = ViewUtils.subscribeWithCallbacks(
                        single,
                        HomePresenterCallback(this, 4),
                        HomePresenterCallback(this, 5)
                    )
                }
                return
            }
        }
        // Any other tile URL is parsed and opened; a null tileUrl does nothing.
        page.tileUrl?.let {
            val url = Uri.parse(it)
            ViewUtils.openUri(router.context, url, false, false, null, 14)
        }
    }

    /** Resets draneraRadio radio playlists and reloads */
    fun resetDraneraRadio() {
        // The pending timer is removed first so it cannot fire while the playlists are being
        // rebuilt.
        handler.removeCallbacks(timerRunner)

        ViewUtils.hide(view.binding.draneraRadioTitleContainer, null)
        ViewUtils.hide(view.binding.draneraRadioContainer, null)

        // Paging restarts at the first page and the queue empties, which lets onResume schedule
        // the timer again.
        offset = 1
        draneraQueue.clear()

        // The old subscription is disposed before it is replaced, so a stale load cannot deliver
        // after the reset.
        liveShowSubscription?.dispose()
        liveShowSingle = fetchLiveShows(this, offset)
        liveShowSubscription = albumSubscription()
    }

    /** Refresh carousel content */
    fun refresh() {
        // Unlike onCreate, both branches subscribe at once, with the same handler codes that
        // onResume uses.
        view.clearPages()

        if (dynamicCarousel) {
            dynamicPageSubscription?.dispose()
            val dynamicSource = dynamicCarouselSingle()
            dynamicPageSource = dynamicSource
            dynamicPageSubscription = ViewUtils.subscribeWithCallbacks(
                dynamicSource,
                HomePresenterCallback(this, 6),
                HomePresenterCallback(this, 7)
            )
            return
        }

        // Builds the same source that onCreate builds, after disposing the previous subscription
        // so only one load delivers.
        refreshing = true
        productPageSubscription?.dispose()
        val key = homeCarouselKey
        val productSource = ViewUtils.observeOnMain(
            if (key == null)
                homeFacade.pageRepository.fetchCarousel()
            else
                homeFacade.observeByKey(key)
        ).map { Pair(false, it) }
        productPageSource = productSource

        productPageSubscription = ViewUtils.subscribeWithCallbacks(
            productSource,
            HomePresenterCallback(this, 8),
            HomePresenterCallback(this, 9)
        )
    }

    /** Dispose all active subs */
    override fun onPause() {
        // Sources and position maps are kept, so onResume can subscribe them again.
        productPageSubscription?.dispose()
        dynamicPageSubscription?.dispose()
        lsCarouselDisposables.values.forEach { it?.dispose() }
        carouselDisposables.values.forEach { it?.dispose() }
        albumDisposable?.dispose()
        liveShowSubscription?.dispose()
        stationDisposable?.dispose()
        handler.removeCallbacks(timerRunner)
    }

    /** Start/restart observables */
    override fun onResume() {
        // Any source that is null is skipped and its subscription becomes null.
        productPageSubscription = productPageSource?.let {
            ViewUtils.subscribeWithCallbacks(it, HomePresenterCallback(this, 8), HomePresenterCallback(this, 9))
        }

        dynamicPageSubscription = dynamicPageSource?.let {
            ViewUtils.subscribeWithCallbacks(it, HomePresenterCallback(this, 6), HomePresenterCallback(this, 7))
        }

        // One subscription per stored live-show position, replacing any earlier entry.
        for (i in liveShowsMap.keys) {
            lsCarouselDisposables[i] = stationSubscription(i)
        }

        // A star tap pending at pause, with its tap's handlers (the state from before its flip).
        for (i in carouselMap.keys) {
            // The cast throws if a stored value is not a Single, and a null entry leaves a null
            // disposable.
            carouselDisposables[i] = (carouselMap[i] as io.reactivex.rxjava3.core.Single<*>?)?.let {
                ViewUtils.subscribeWithHandlers(it, HomePresenterPositionCallback(this, i, 0), HomeErrorHandler(this, i, stationMap[i] != true))
            }
        }

        stationDisposable = station?.let {
            ViewUtils.subscribeWithCallbacks(it, HomePresenterCallback(this, 0), HomePresenterCallback(this, 3))
        }

        albumDisposable = albumSingle?.let {
            ViewUtils.subscribeWithCallbacks(it, HomePresenterCallback(this, 4), HomePresenterCallback(this, 5))
        }

        liveShowSubscription = albumSubscription()
        showNotificationBanner()

        // Auto-advance starts only when the feature is on and no queue is loaded, 10 seconds after
        // resume.
        if (config.carouselRefreshEnabled && draneraQueue.isEmpty()) {
            handler.postDelayed(timerRunner, 10000L)
        }
    }

    /**
     * Show the appropriate banner in Home:
     * - Offline reward countdown while reward time remains for a user without an active subscription
     * - Otherwise the view's own notification banner
     * - Hidden when the feature is disabled or the user is subscribed
     */
    fun showNotificationBanner() {
        // With the feature off or an active subscription, swipe refresh is reset and the banner
        // container is hidden.
        if (!config.offlineRewardEnabled || homeFacade.hasActiveSubscription()) {
            view.resetSwipeRefresh()
            ViewUtils.hide(view.binding.llNotificationContainer, null)
            return
        }

        val subscribed = homeFacade.hasActiveSubscription()
        val setting = homeFacade.settingRepository
        val remaining = if (subscribed) {
            setting.clearEvriNo()
            0L
        } else {
            setting.evriNoRemaining
        }

        // A countdown row is shown while reward time remains; its background depends on whether
        // more than 30 minutes (1,800,000 ms) are left, so 45 minutes picks the first drawable and
        // 10 minutes picks the second.
        if (remaining > 0L) {
            ViewUtils.hide(view.binding.llNotificationContainer, null)

            val homeView = view
            val binding = homeView.binding
            ViewUtils.show(binding.notificationRow.root, null)
            val rowBinding = binding.notificationRow
            val bg = if (remaining > TimeUnit.MINUTES.toMillis(30))
                2131230924
            else
                2131230925

            rowBinding.root.setBackgroundResource(bg)
            rowBinding.tvRemaining.text = ViewUtils.formatDuration(remaining, homeView.context)
            ViewUtils.setOnSafeClickListener(rowBinding.root, HomeViewTask(homeView, 2))

            // Any running countdown is cancelled first so that two timers never update the row.
            view.autoAdvanceTimer?.cancel()
            view.autoAdvanceTimer = UiCountDownTimer(remaining, view, 3).start()
        } else {
            // With no reward time left, the view shows its own banner.
            view.showNotificationBanner()
            view.resetSwipeRefresh()
        }
    }

    /**
     * Builds live-show loads for a given presenter and page offset.
     */
    companion object {
        /** Loads a page of live shows from the radio SDK, or an error single when the SDK is not initialized. */
        @JvmStatic
        fun fetchLiveShows(presenter: HomePresenter, offset: Int): io.reactivex.rxjava3.core.Single<*> {
            val count = presenter.count
            val single: io.reactivex.rxjava3.core.Single<*>
            // With no radio SDK instance, the error is logged and an error single carrying
            // IllegalStateException is returned, observed on the main thread like the normal path.
            if (SocialRadio.instance == null) {
                PatternHolder.pattern
                Logger.error("Dranera RadioSDK --> ERROR: getting liveshows when no instance")
                single = io.reactivex.rxjava3.core.Single.error<Any>(IllegalStateException("RadioSDK not initialized"))
            } else {
                val instance = SocialRadio.instance!!
                PatternHolder.pattern
                Logger.info("Dranera RadioSDK -> ACTION: getting liveshows with offset $offset and count $count")
                // Loads count shows starting at offset on the io scheduler; for example offset 1
                // with count 10 asks for the first ten.
                val loader = LiveShowLoader(instance, count, offset)
                single = ObservableCreator(loader, 2).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            }
            return ViewUtils.observeOnMain(single)
        }
    }
}
