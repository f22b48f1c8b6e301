/*
 * Shows a home screen topped by a horizontal, snapping carousel of pages that advances on its own,
 * with a shelf of stations, a notification or upgrade banner and error states around it. The init
 * block takes its dependencies from the application's subcomponent and registers itself as the
 * presenter's view and router. It then sizes carousel items from the configured carousel type and
 * wires the adapters, the snap helper and one page indicator. setPages, clearPages, showPagesError
 * and setDraneraRadios change what is shown, while the lifecycle hooks start and stop the
 * auto-advance handler, the broadcast receivers and the media-controller callback. Media-session
 * playback state reaches the carousel by matching each page's station id.
 */
package com.galraro.presentation.main.view

import analytics.ActionDispatcher as AnalyticsActionDispatcher
import analytics.AnalyticsTracker
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.ViewActionLambda
import adex.config.AppConfig
import app.dranera.DraneraCallbacks
import app.binding.HomeBinding
import app.notification2.onClick
import com.bumptech.glide.c_2
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator
import com.galraro.application.TunedApplication
import com.galraro.data.page.model.CarouselPageIndicatorAlignment
import com.galraro.data.page.model.CarouselPageIndicatorPosition
import com.galraro.data.page.model.CarouselType
import com.galraro.data.page.model.Page
import com.galraro.data.station.model.Station
import com.galraro.data.translation.TranslationStore
import com.galraro.service.music.MusicPlayerServiceImpl
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.ads.ViewLifecycle
import decorations.PagerScrollListener
import app.di2.AppComponent
import app.ui.dialog.LoadingDialogHelper
import app.resources.ResourceUtils
import app.callbacks3.ActionDispatcher
import app.notification2.applyInsets as applyWindowInsets
import app.notification2.bindService as bindToService
import app.notification2.dpToPx
import app.notification2.ViewUtils.dimension as getFloatDimension
import app.notification2.hide
import app.notification2.invisible
import extensions.isMixPlaying
import app.notification2.navigationBarHeight
import app.notification2.registerReceiverCompat
import app.notification2.screenHeight
import app.notification2.screenWidth
import app.notification2.setVisible as setVisibility
import app.extensions.setupShelfContainer as setupContainer
import extensions.shareLatest
import app.notification2.showAlert as showMixEndedAlert
import extensions.stationId
import app.notification2.statusBarHeight
import app.notification2.toolbarHeight
import app.notification2.visible
import app.clicks.setOnClickAction
import app.callbacks.AlertAction
import app.callbacks.InsetsApplier
import app.callbacks.setupShelf as setupRecyclerView
import app.loader.ImageManager
import kotlin.jvm.internal.Ref
import app.home2.HomeViewTask
import app.home2.FavouriteBroadcastReceiver
import app.home2.HomeMediaControllerCallback
import app.home2.TaskRunnable as HomeRunnable
import app.home2.HomeViewSuspendLambda
import app.home2.OffsetSnapHelper
import app.home2.PageAdapter
import app.home2.StationServiceConnection
import app.home.HomePresenter
import recycler.RecyclerScrollListener
import app.dispatch8.CallbackDispatcher
import app.home2.TaskRunnable
import app.productlist.adapter.ShelfAdapter
import androidx.recyclerview.widget.PagerSnapHelper

/**
 * Hooks run in lifecycle order. dispatchArguments attaches the media callback once when embedded,
 * and dispatchResume schedules auto-advance and registers the reward receiver. dispatchPause
 * cancels the timers and that receiver, and dispatchStop releases the callback and the offline
 * receiver.
 */
class HomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LifecycleFrameLayout(
    context,
    attrs
) {

    companion object {
        const val UNSET = 0

        @JvmStatic
        fun getPageStationId(page: Page?): Int? {
            return if (page == null) null
            else page.tileUrl.let { url ->
                if (url == null) page.itemId
                else if (!url.startsWith("/stations/")) null
                else url.substring("/stations/".length).toIntOrNull()
            }
        }

        /** The station a page plays, under the names the start-up and dranera callbacks ask it by. */
        @JvmStatic
        fun productIdOf(page: Page?): Int? = getPageStationId(page)

        @JvmStatic
        fun playableItem(page: Page?): Int? = getPageStationId(page)

        /**
         * Matches pages by the same rule as getPageStationId and returns the first position whose
         * id equals stationId, or -1 when none does.
         */
        @JvmStatic
        fun indexOfStation(pages: ArrayList<Page?>, stationId: Int): Int {
            var index = -1

            // The index is incremented before the null check, so null entries still take a
            // position. For [null, page with itemId 7], asking for 7 returns 1.
            pages.forEach { page ->
                index++
                page?.let {

                    if (page.tileUrl == null) {
                        if (page.itemId == stationId) return index
                    } else {
                        val url = page.tileUrl!!
                        if (url.startsWith("/stations/")) {
                            val id = url.substring("/stations/".length).toIntOrNull()
                            if (id == stationId)
                                return index
                        }
                    }

                }

            }

            return -1
        }
    }

    /**
     * Inflated and attached to this view before the init block runs, because init reads and
     * changes the binding's views.
     */
    val binding: HomeBinding = HomeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Gates both horizontal swiping (via the layout manager) and auto-advance scheduling.
     * clearPages turns it off and setPages turns it back on.
     */
    private var pagesEnabled = true

    val offlineReceiver = FavouriteBroadcastReceiver(this, 1)

    private val rewardClearedReceiver = FavouriteBroadcastReceiver(this, 0)

    lateinit var imageManager: ImageManager
    lateinit var presenter: HomePresenter
    lateinit var mediaSession: MediaSessionCompat
    lateinit var config: AppConfig
    lateinit var analytics: AnalyticsTracker
    lateinit var translations: TranslationStore

    var onHideCarouselListener: (() -> Unit)? = null
        set(value) {
            field = value
        }

    var embedded: Boolean = false

    var outerIndicatorEnabled = false

    /**
     * Both flags ensure unregisterReceiver only runs on a registered receiver; unregistering one
     * that is not registered throws IllegalArgumentException.
     */
    var offlineReceiverRegistered = false
    private var rewardReceiverRegistered = false

    /**
     * Cancelled and set to null in dispatchPause and resetSwipeRefresh.
     */
    var autoAdvanceTimer: CountDownTimer? = null

    // getMediaControllerCallback() below builds a new callback; on the JVM this property's getter takes another name.
    @get:JvmName("getRegisteredMediaControllerCallback")
    var mediaControllerCallback: HomeMediaControllerCallback? = null

    /**
     * Holds the controller's playback state as read in dispatchResume and attachMediaController.
     */
    var lastPlaybackState: Int? = null

    /**
     * Upper bound used by updateIndicatorMargin when it shrinks the extra margin as the offset
     * grows.
     */
    private val maxIndicatorMargin: Int
    private val indicatorBottomMargin: Int
    val edgePreviewEnabled: Boolean
    val itemWidth: Int // Width of page element
    var itemHeight: Int // Height of page element
    private val handler: Handler
    private val autoAdvanceRunnable: TaskRunnable
    /**
     * Delay between automatic page advances, taken from user settings with a fallback.
     */
    private val carouselIntervalMillis: Long

    /**
     * Whichever of the inner or outer indicator the config selects; the other one stays invisible.
     */
    var activePageIndicator: IndefinitePagerIndicator? = null

    init {
        // All dependencies come from a fresh subcomponent of the application, so the application
        // context must be a TunedApplication or this cast throws.
        val services = (context.applicationContext as TunedApplication).createSubcomponent()
        val component = services.componentContext as AppComponent
        val providedImageManager = component.getDownloadManager()
        c_2.c(providedImageManager)
        imageManager = providedImageManager
        presenter = services.homePresenterProvider.get()
        val providedMediaSession = component.getMediaSession()
        c_2.c(providedMediaSession)
        mediaSession = providedMediaSession
        val providedConfig = component.cache
        c_2.c(providedConfig)
        config = providedConfig
        val providedAnalytics = component.analytics()
        c_2.c(providedAnalytics)
        analytics = providedAnalytics
        val providedTranslations = component.getTranslationManager()
        c_2.c(providedTranslations)
        translations = providedTranslations

        // From here on the presenter calls back into this view for both display and navigation.
        presenter.view = this
        presenter.router = this

        // Shared with the auto-advance runnable and the snap helper
        val horizontalPadding = Ref.IntRef()
        val ratio = getFloatDimension(2131165292, context)
        maxIndicatorMargin = ResourceUtils.getDimensionPixelSize(2131165296, context)
        indicatorBottomMargin = ResourceUtils.getDimensionPixelSize(2131165413, context)

        // A ratio of -1 makes a full screen carousel fill the screen height
        edgePreviewEnabled = ratio == -1F

        val imagePadding: Int
        // Item sizes depend on the carousel type. Only the padded types set horizontalPadding, so
        // it stays 0 for WIDE and FULL_SCREEN.
        when (config.carouselType) {
            CarouselType.SQUARE_PADDED -> {
                horizontalPadding.element = ResourceUtils.getDimensionPixelSize(2131165421, context)
                imagePadding = ResourceUtils.getDimensionPixelSize(2131166142, context)
                itemWidth = ResourceUtils.getDimensionPixelSize(2131165412, context)
                itemHeight = ResourceUtils.getDimensionPixelSize(2131165412, context)
            }
            CarouselType.WIDE, CarouselType.SECONDARY_LAYOUT_WIDE -> {
                itemWidth = context.screenWidth()
                // Height follows the ratio: a 1080px-wide screen with a ratio of 2.0 gives items
                // 540px high.
                itemHeight = (itemWidth / ratio).toInt()
                imagePadding = 0
            }
            CarouselType.WIDE_PADDED, CarouselType.SECONDARY_LAYOUT_PADDED -> {
                horizontalPadding.element = ResourceUtils.getDimensionPixelSize(2131165421, context)
                imagePadding = ResourceUtils.getDimensionPixelSize(2131166142, context)
                // Padding comes off both sides: with 1080px and 24px padding, the item is 1080 -
                // 48 = 1032px wide.
                itemWidth = context.screenWidth() - horizontalPadding.element * 2
                itemHeight = (itemWidth / ratio).toInt()
            }
            CarouselType.WIDE_PADDED_EDGE_PREVIEW, CarouselType.SECONDARY_LAYOUT_PADDED_EDGE_PREVIEW -> {
                // Edge preview halves the padding but subtracts it four times, leaving room for
                // neighbouring items to show at the edges. With 24px that is 12px padding and 1080
                // - 48 = 1032px width.
                horizontalPadding.element = ResourceUtils.getDimensionPixelSize(2131165421, context) / 2
                imagePadding = ResourceUtils.getDimensionPixelSize(2131166142, context)
                itemWidth = context.screenWidth() - horizontalPadding.element * 4
                itemHeight = (itemWidth / ratio).toInt()
            }
            CarouselType.FULL_SCREEN -> {
                itemWidth = context.screenWidth()
                // With edgePreviewEnabled the item fills the screen height minus the navigation
                // bar; otherwise the ratio applies as for the wide types.
                itemHeight = if (edgePreviewEnabled) {
                    getContext().screenHeight() - getContext().navigationBarHeight()
                } else {
                    (itemWidth / ratio).toInt()
                }
                // The full-screen carousel starts at the very top, so the refresh spinner is
                // pushed below the status bar, the toolbar and 16dp.
                binding.pagesContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = 0
                }
                val offset = context.statusBarHeight() + resources.dpToPx(16) + context.toolbarHeight()
                binding.swipeRefresh.setProgressViewOffset(false, 0, offset)
                imagePadding = 0
            }
        }
        // Keeps the container at item height even while the list is empty or hidden.
        binding.pagesContainer.minimumHeight = itemHeight

        // A main-looper handler, so the auto-advance runnable runs on the UI thread. All
        // scheduling below goes through it.
        handler = Handler(Looper.getMainLooper())
        autoAdvanceRunnable = TaskRunnable(29, this, horizontalPadding)

        val settings = presenter.homeFacade.userRepository.getSettings()
        // The setting is in seconds. 8 becomes 8000ms, while a missing setting or a value of 0 or
        // less falls back to 5000ms.
        val interval = (settings?.carouselInterval ?: 0) * 1000L
        carouselIntervalMillis = if (interval > 0) {
            interval
        } else {
            5000L
        }

        binding.pagesList.addOnScrollListener(
            RecyclerScrollListener(this, 1)
        )

        binding.swipeRefresh.apply {
            setProgressBackgroundColorSchemeResource(2131100802)
            setColorSchemeResources(2131100803)
            setOnRefreshListener(CallbackDispatcher(this@HomeView, 11))
        }

        binding.pagesList.apply {
            // Horizontal scrolling is refused while pagesEnabled is false, so an empty, cleared
            // carousel cannot be swiped.
            setLayoutManager(object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally() = super.canScrollHorizontally() && pagesEnabled
            })

            // The padding value is read once here; later changes to the shared ref do not reach
            // the adapter.
            adapter = PageAdapter(
                context,
                imageManager,
                itemWidth,
                itemHeight,
                horizontalPadding.element,
                imagePadding,
                presenter.homeFacade.hasActiveSubscription(),
                AnalyticsActionDispatcher(this@HomeView, 3),
                DraneraCallbacks(3, this@HomeView, context)
            )

            addItemDecoration(
                PagerScrollListener(horizontalPadding.element, config.carouselType)
            )

            setHasFixedSize(true)

            // Edge-preview types snap with an offset taken from the shared padding, so the centred
            // page keeps its side previews. Other types snap a whole page at a time.
            if (config.carouselType.enablesEdgePreview()) {
                OffsetSnapHelper(horizontalPadding, 0).attachToRecyclerView(this)
            } else {
                PagerSnapHelper().attachToRecyclerView(this)
            }
        }

        // An inner indicator sits inside a FrameLayout and is placed by gravity along the bottom
        // edge. An outer one sits in a RelativeLayout and is placed by rules.
        if (config.indicatorPosition == CarouselPageIndicatorPosition.INNER) {
            (binding.innerPagerIndicator.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = when (config.indicatorAlignment) {
                    CarouselPageIndicatorAlignment.CENTER -> {
                        Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    }
                    CarouselPageIndicatorAlignment.LEFT -> {
                        Gravity.START or Gravity.BOTTOM
                    }
                    CarouselPageIndicatorAlignment.RIGHT -> {
                        Gravity.END or Gravity.BOTTOM
                    }
                }

                // Reassigning the layout params makes the view lay itself out again with the new
                // gravity.
                binding.innerPagerIndicator.layoutParams = this
            }

            binding.outterPagerIndicator.invisible()
            activePageIndicator = binding.innerPagerIndicator

        } else {
            (binding.outterPagerIndicator.layoutParams as RelativeLayout.LayoutParams).apply {
                when (config.indicatorAlignment) {
                    CarouselPageIndicatorAlignment.CENTER -> {
                        addRule(
                            RelativeLayout.CENTER_HORIZONTAL
                        )
                    }
                    CarouselPageIndicatorAlignment.LEFT -> {
                        addRule(
                            RelativeLayout.ALIGN_PARENT_START
                        )
                    }
                    CarouselPageIndicatorAlignment.RIGHT -> {
                        addRule(
                            RelativeLayout.ALIGN_PARENT_END
                        )
                    }
                }

                // As with the inner indicator, the rule takes effect once the params are set back
                // on the view.
                binding.outterPagerIndicator.layoutParams = this
            }

            binding.innerPagerIndicator.invisible()
            activePageIndicator = binding.outterPagerIndicator
        }

        binding.btnNotificationAction.setOnClickAction(ViewActionLambda(context, null, 11))

        // Attached only after the branch above has chosen which indicator is active.
        activePageIndicator?.attachToRecyclerView(binding.pagesList)

        binding.pagesErrorRetryButton.setOnClickAction(HomeViewSuspendLambda(this, 0))

        binding.draneraRadioContainer.setupContainer(context)
        // The shelf scrolls horizontally on its own, and with nested scrolling off it does not
        // pass scroll events up to its parents.
        binding.draneraRadioList.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setupRecyclerView(
                ShelfAdapter(
                    imageManager,
                    config,
                    ActionDispatcher(4, context, this@HomeView)
                )
            )
            isNestedScrollingEnabled = false
        }
        binding.draneraRadioRetryButton.setOnClickAction(HomeViewSuspendLambda(this, 1))
        binding.draneraRadioTitle.setVisibility(true)
        binding.draneraRadioTitleContainer.setVisibility(false, onShown = HomeViewTask(this, 1))
        // Registered components receive this view's lifecycle dispatches along with it.
        lifecycleComponents.add(
            ViewLifecycle(binding.contentView)
        )

        lifecycleComponents.add(
            RewardViewWrapper(
                presenter
            )
        )

        // The label row must leave its current parent before it is added to the secondary
        // container, since a view can have only one parent.
        if (config.carouselType.usesSecondaryLayout()) {
            val labelRow = binding.viewLabelRow.root
            (labelRow.parent as ViewGroup).removeView(labelRow)
            binding.viewLabelRowContainer.addView(labelRow)
        }

        binding.svHome.applyWindowInsets(InsetsApplier(17))
    }

    /**
     * Builds a new callback on each call. attachMediaController keeps the instance it registers so
     * dispatchStop can unregister that same one.
     */
    private fun getMediaControllerCallback(): HomeMediaControllerCallback {
        return HomeMediaControllerCallback(this)
    }

    /**
     * Shows the error view inside the visible container in place of the list, hides the indicator
     * and ends any refresh animation.
     */
    fun showPagesError() {
        binding.apply {
            rlPagesContainer.visible()
            pagesList.invisible()
            pagesError.visible()
            activePageIndicator?.hide()
            swipeRefresh.isRefreshing = false
        }
    }

    fun showNotificationBanner() {
        binding.apply {
            llNotificationContainer.visible()
            ivNotificationIcon.invisible()
            // Title and description text depend on whether the carousel uses the secondary layout.
            // The button's click action is replaced as well.
            tvNotificationTitle.setText(if (config.carouselType.usesSecondaryLayout()) 2131952279 else 2131953210)
            tvNotificationDescription.setText(if (config.carouselType.usesSecondaryLayout()) 2131952278 else 2131953209)
            btnNotificationAction.setText(2131953208)
            btnNotificationAction.setOnClickAction(HomeViewSuspendLambda(this@HomeView, 2))
        }
    }

    /**
     * Returns at once when state is null. While buffering or playing, only a station found among
     * the pages changes anything.
     */
    fun notifyPlaybackState(metadata: Int?, state: Int?) {
        if (state == null)
            return

        val adapter = (binding.pagesList.adapter as PageAdapter)
        val actions = adapter.secondaryActions
        // The page whose station is playing gets the real state and every other entry gets
        // STATE_STOPPED, so at most one page shows as active.
        if (state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING) {
            metadata?.let { stationId ->
                val index = indexOfStation(adapter.pages, stationId)

                if (index >= 0) {
                    actions.keys.forEachIndexed { index2, _ ->
                        if (index == index2)
                            actions[index]?.invoke(state)
                        else
                            actions[index2]?.invoke(
                                PlaybackStateCompat.STATE_STOPPED
                            )
                    }
                }
            }
        } else {

            // For paused, stopped or any other state, every page action receives that state
            // unchanged.
            actions.keys.forEach { key ->
                actions[key]?.invoke(state)
            }
        }
    }

    /**
     * Dismisses the shared loading dialog, ignoring any failure, and clears it. It also drops
     * every pending auto-advance message and the timer.
     */
    override fun dispatchPause() {
        super.dispatchPause()
        LoadingDialogHelper.loadingDialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
            }
        }
        LoadingDialogHelper.loadingDialog = null
        handler.removeCallbacksAndMessages(null)
        autoAdvanceTimer?.cancel()
        autoAdvanceTimer = null

        // Unregisters only what dispatchResume registered, under the same feature flag.
        if (config.rewardFeatureEnabled && rewardReceiverRegistered) {
            context.unregisterReceiver(rewardClearedReceiver)
            rewardReceiverRegistered = false
        }
    }

    override fun dispatchResume() {
        super.dispatchResume()
        updateUpgradeCallout()
        if (pagesEnabled) {
            // Clearing pending messages first keeps at most one auto-advance scheduled after
            // repeated resumes.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(autoAdvanceRunnable, carouselIntervalMillis)
        }

        // When embedded, the carousel takes the current playback state on resume, since changes
        // made while paused may not have reached it.
        if (embedded) {
            mediaSession.controller?.let {
                notifyPlaybackState(
                    metadata = it.metadata?.stationId(), state = it.playbackState?.state
                )
                lastPlaybackState = it.playbackState?.state
            }
        }

        // The receiver is registered once per resume cycle; the flag stops a second registration.
        if (config.rewardFeatureEnabled && !rewardReceiverRegistered) {
            context.registerReceiverCompat(
                rewardClearedReceiver,
                IntentFilter("com.galraro.android.REWARD_OFFLINE_CLEARED_DUE_TO_BREACH")
            )
            rewardReceiverRegistered = true
        }
        if (!config.rewardFeatureEnabled) {
            // The callout shows when it is enabled and the user is freemium, or when
            // upgradeForUsers is set and the user is a guest. A missing user or a null guest flag
            // also counts as a guest, because of the != false test.
            val showUpgradeCallout = config.upgradeCalloutEnabled && (
                presenter.isFreemium() ||
                    (
                        config.upgradeForUsers &&
                            (presenter.homeFacade.userRepository.currentUser?.isGuestUser != false)
                        )
                )
            binding.llNotificationContainer.setVisibility(showUpgradeCallout)
        }
    }

    /**
     * Marks the arguments as embedded before passing them on.
     */
    override fun dispatchArguments(args: Bundle?) {

        args?.putBoolean("is_embedded", true)

        super.dispatchArguments(args)

        if (embedded) {
            // The null check keeps a second callback from being registered when arguments arrive
            // again before dispatchStop.
            if (mediaControllerCallback == null)
                attachMediaController()
        }
    }

    override fun dispatchStop() {
        super.dispatchStop()
        // After the callback is unregistered and cleared, the next dispatchArguments can attach a
        // fresh one.
        mediaControllerCallback?.let { callback ->
            mediaSession.controller?.unregisterCallback(callback)
        }
        mediaControllerCallback = null
        if (offlineReceiverRegistered) {
            context.unregisterReceiver(offlineReceiver)
            offlineReceiverRegistered = false
        }
    }

    /** No pages to show (none loaded, or the load failed): the carousel shows what its config asks. */
    fun hidePagesView() = updateCarouselVisibility()

    /**
     * Carousels that extend under the toolbar show the error view rather than vanish. Otherwise
     * the container is hidden, and with hideCarouselOnEmpty the hide listener also fires.
     */
    fun updateCarouselVisibility() {
        if (config.carouselType.extendsUnderToolbar(config)) {

            showPagesError()

        } else if (config.hideCarouselOnEmpty) {

            onHideCarouselListener?.invoke()
            binding.rlPagesContainer.invisible()
            binding.swipeRefresh.isRefreshing = false

        } else {
            binding.rlPagesContainer.invisible()
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Hides the label row, stops the timer and moves the refresh spinner below the status bar, the
     * toolbar and 16dp, as the full-screen setup does.
     */
    fun resetSwipeRefresh() {
        binding.apply {
            val progressView = viewLabelRow.root
            progressView.invisible()

            autoAdvanceTimer?.cancel()
            autoAdvanceTimer = null

            val offset = context.statusBarHeight() + resources.dpToPx(16) + context.toolbarHeight()

            swipeRefresh.setProgressViewOffset(false, 0, offset)
        }
    }

    /**
     * Runs only when the callout is enabled and the reward feature is off. Freemium and guest
     * users get different translation keys.
     */
    fun updateUpgradeCallout() {
        if (config.upgradeCalloutEnabled && !config.rewardFeatureEnabled) {
            binding.apply {
                val showUpgradeCallout = config.upgradeCalloutEnabled && (
                    presenter.isFreemium() ||
                        (
                            config.upgradeForUsers &&
                                (presenter.homeFacade.userRepository.currentUser?.isGuestUser != false)
                            )
                    )
                llNotificationContainer.setVisibility(showUpgradeCallout)
                ivNotificationIcon.visible()

                tvNotificationTitle.text = if (presenter.isFreemium()) {
                    translations.translate(context, "home_upgrade_callout_title")
                } else {
                    translations.translate(context, "home_upgrade_callout_title_guest")
                }

                tvNotificationDescription.text = if (presenter.isFreemium()) {
                    translations.translate(context, "home_upgrade_callout_description")
                } else {
                    translations.translate(context, "home_upgrade_callout_description_guest")
                }

                // The fine print shows only for freemium users.
                tvNotificationFineprint.setVisibility(presenter.isFreemium(), onShown = HomeViewTask(this@HomeView, 3))
                // When the translation returns null, the button falls back to a string resource.
                btnNotificationAction.text =
                    translations.translate(
                        context,
                        "home_upgrade_callout_button"
                    ) ?: context.getString(2131952244)
            }
        }
    }

    /**
     * Empties the adapter, scrolls back to the start and sets pagesEnabled to false, which blocks
     * swiping. setPages turns it back on.
     */
    fun clearPages() {
        binding.apply {
            rlPagesContainer.visible()
            pagesList.visible()
            pagesError.invisible()

            activePageIndicator?.hide()
            swipeRefresh.isRefreshing = false

            val adapter = pagesList.adapter as PageAdapter

            adapter.setPages(emptyList())

            adapter.notifyDataSetChanged()

            pagesList.scrollToPosition(0)

            pagesEnabled = false
        }
    }

    /**
     * In live mode the old and new lists are compared so that only changed, added or removed
     * positions are notified, which keeps the current scroll position. Otherwise the whole list is
     * refreshed.
     */
    fun setPages(pages: List<Page>, liveMode: Boolean) {

        binding.rlPagesContainer.visible()
        binding.pagesList.visible()
        binding.pagesError.invisible()
        activePageIndicator?.visible()

        binding.swipeRefresh.isRefreshing = false
        val adapter = binding.pagesList.adapter as PageAdapter

        // The snapshot is taken before adapter.setPages so the previous contents stay available
        // for the comparison.
        val originalPages = ArrayList<Page?>()
        originalPages.addAll(adapter.pages)

        adapter.setPages(pages)
        pagesEnabled = true

        // Replaces any pending advance so the interval starts again from the new content.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(autoAdvanceRunnable, carouselIntervalMillis)

        if (!liveMode) {
            adapter.notifyDataSetChanged()
        } else if (originalPages.size == pages.size) {

            pages.forEachIndexed { index, page ->
                if (page != originalPages[index]) {

                    adapter.notifyItemChanged(index)
                }
            }
        } else if (originalPages.size < pages.size) {

            // Positions that exist in both lists are checked for changes first, and the extra ones
            // are then announced as inserted. Going from 3 to 5 pages inserts 2 items at position
            // 3.
            originalPages.forEachIndexed { index, page ->
                if (page != pages[index]) {

                    adapter.notifyItemChanged(index)
                }
            }

            adapter.notifyItemRangeInserted(originalPages.size, pages.size - originalPages.size)

            activePageIndicator?.requestLayout()

        } else if (originalPages.size > pages.size) {

            // After changes are checked, going from 5 to 3 pages removes 2 items from position 3.
            // If the first visible item was among them, the list first scrolls back to 0.
            pages.forEachIndexed { index, page ->
                if (page != originalPages[index]) {

                    adapter.notifyItemChanged(index)
                }
            }

            val layoutManager = binding.pagesList.layoutManager as LinearLayoutManager
            if (layoutManager.findFirstVisibleItemPosition() >= pages.size) {
                this.binding.pagesList.smoothScrollToPosition(0)
            }

            adapter.notifyItemRangeRemoved(pages.size, originalPages.size - pages.size)

            activePageIndicator?.requestLayout()
        }

        // Each station on the new pages gets a shared live-show stream and a subscription, created
        // only the first time its id appears. Pages without a station id are skipped.
        if (embedded) {

            val onAirShowList = pages.map { getPageStationId(it) }
            onAirShowList.forEach { stationId ->
                stationId?.let {
                    if (presenter.liveShowsMap[it] == null) {

                        presenter.liveShowsMap[it] = presenter.homeFacade.stationRepository.isInCollection(it).shareLatest()
                        presenter.liveShowsDisposables[it] = presenter.stationSubscription(it)
                    }
                }
            }

            // Posting defers the runnable until the current main-thread work, including the
            // adapter notifications above, has finished.
            Handler(Looper.getMainLooper()).post(
                HomeRunnable(0, this, pages)
            )
        }
    }

    /**
     * Only edge-preview carousels move the inner indicator. With the outer indicator enabled, the
     * extra margin shrinks as offset grows: with max 48 and base 16, an offset of 20 gives 44, and
     * an offset of 60 or more gives 16.
     */
    fun updateIndicatorMargin(offset: Int) {
        if (!edgePreviewEnabled) return
        val paddingOffset = if (!outerIndicatorEnabled) {
            indicatorBottomMargin
        } else {
            (maxIndicatorMargin - offset).coerceAtLeast(0) + indicatorBottomMargin
        }

        binding.innerPagerIndicator.apply {
            this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = paddingOffset
            }
        }
    }

    /**
     * With requiresPlayCheck set and a mix currently playing, an alert is shown and playback waits
     * for its action. In every other case the station starts at once.
     */
    fun playStation(station: Station) {
        if (config.requiresPlayCheck) {
            val controller = mediaSession.controller
            if (controller != null) {
                val metadata = controller.metadata
                if (metadata != null && metadata.isMixPlaying()) {
                    context.showMixEndedAlert(AlertAction(context, this, station, 4))
                    return
                }
            }
            startStationPlayback(station)
        } else {

            startStationPlayback(station)
        }
    }

    /**
     * Playback starts through a binding to the music service, with the station handed to the
     * connection. An analytics event records the station's id.
     */
    fun startStationPlayback(station: Station) {
        val connection = StationServiceConnection(station, this)

        context.bindToService(MusicPlayerServiceImpl::class, connection)

        analytics.logAppsFlyerEvent(
            analytics.context,
            "station_played_through_carousel",
            mapOf(Pair("id", station.id))
        )
    }

    /**
     * Pushes the current state to the pages first, then registers a new callback for later
     * changes. With no controller nothing happens, and the field stays null.
     */
    fun attachMediaController() {
        mediaSession.controller?.let {
            notifyPlaybackState(
                metadata = it.metadata?.stationId(),
                state = it.playbackState?.state
            )
            lastPlaybackState = it.playbackState?.state

            val localMediaControllerCallback = getMediaControllerCallback()
            mediaControllerCallback = localMediaControllerCallback
            it.registerCallback(localMediaControllerCallback)
        }
    }

    /**
     * Shows the shelf with its title, hides its error and progress views and hands over the
     * stations. hasMore decides whether the adapter may load more.
     */
    fun setDraneraRadios(radios: List<Station>, hasMore: Boolean) {
        binding.apply {
            draneraRadioTitleContainer.visible()
            draneraRadioContainer.visible()
            draneraRadioList.visible()
            draneraRadioError.invisible()
            draneraRadioProgressBar.invisible()
        }

        (binding.draneraRadioList.adapter as ShelfAdapter).apply {
            setProducts(radios)
            loadMoreEnabled = hasMore
        }
    }

    /**
     * Informs only the page showing that station; an id not found among the pages is ignored.
     */
    fun notifyPageCallback(stationId: Int, playing: Boolean) {
        (binding.pagesList.adapter as PageAdapter).also { adapter ->
            val index = indexOfStation(adapter.pages, stationId)
            if (index >= 0) {
                adapter.primaryActions[index]?.invoke(playing)
            }
        }
    }

    /**
     * The user moves the carousel: while [dragging] the automatic advance waits; once the pages
     * settle it starts its interval again from then.
     */
    fun restartCarouselTimer(dragging: Boolean) {
        // Removes every pending message on this handler, which in this view only carries the
        // auto-advance runnable.
        handler.removeCallbacksAndMessages(null)
        if (!dragging && pagesEnabled) handler.postDelayed(autoAdvanceRunnable, carouselIntervalMillis)
    }
}
