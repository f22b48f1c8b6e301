/*
 * Shows one live channel's header and its two show lists, today's and upcoming, and sends taps and
 * retries to the presenter, which drives the screen through the view methods here. onCreate
 * resolves the presenter and services, attaches this activity as the presenter's view and router,
 * then wires the toolbar, insets, collapsing title and both lists before the presenter's lifecycle
 * wrapper is registered. bindChannel fills the header, and the state methods switch which list
 * containers show. A tapped show is routed through the presenter, and openPlayer then starts one
 * of two video players chosen by a config flag.
 */
package com.galraro.presentation.live.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import adex.config.AppConfig
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import extensions.setClickAction
import com.bumptech.glide.c_2
import com.google.android.material.appbar.AppBarLayout
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import databinding.LiveChannelBinding
import app.service.DividerItemDecoration
import app.di2.AppServices
import dimens.DimensionUtils
import app.loader.ImageManager
import live.channel.LiveChannelPresenter
import app.live.show.LiveShowAdapter
import app.live.show.LiveShowIntentInitializer
import resources.ResourceCompat
import util.applyBottomPadding
import app.extensions.secondaryMenuTarget
import app.notification2.hideView
import util.loadBanner
import util.startActivity as navigateWithAction
import util.resolveText
import app.notification2.showView
import app.notification2.showAlert
import util.startActivity
import util.tint
import util.toggleVisibility

/**
 * LiveChannelActivity shows the channel details and list of available live shows
 */
class LiveChannelActivity : LifecycleActivity() {

    /**
     * All four lateinit fields are assigned in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: LiveChannelPresenter

    lateinit var imageManager: ImageManager

    lateinit var mediaController: MediaSessionCompat

    lateinit var config: AppConfig

    /*==============================================================
     *                          Members
     *==============================================================*/

    val binding by lazy { LiveChannelBinding.inflate(layoutInflater) }

    /**
     * Callback for [handler]
     */
    val retryRunnable = Runnable {
        // Queued on handler for delayed reloads; onStop drops it, so a reload never runs while the
        // screen is stopped.
        presenter.getLiveShows()
    }

    /**
     * Handler for delayed work, cleared in onStop
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Set in onCreate from the _200dp dimension, converted to pixels for this screen's density.
     */
    var artHeight = 0

    /**
     * Read from colorAccent in onCreate.
     */
    var accentColor = 0

    /**
     * Kept after bindChannel so the expandable text can show it; null or empty hides that view.
     */
    var description: String? = null

    var isDescriptionExpanded: Boolean? = false

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The share item's visibility is recomputed each time the menu is rebuilt, for example
        // after the inset callback below invalidates it.
        menuInflater.inflate(R.menu.menu_channel, menu)
        menu.findItem(R.id.sharechannel).isVisible =
            isSharingEnabled()
        return super.onCreateOptionsMenu(menu)
    }

    /*==============================================================
     *                      Activity Lifecycle
     *==============================================================*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // resolve the dependencies from the application component
        val app = (applicationContext as TunedApplication)
        val component = app.component()
        // The presenter is set up before view and router are attached, so nothing here calls it
        // before both are set.
        presenter = component.liveChannelPresenterProvider.get()

        // take the dependencies of the current class from the services
        val services = component.services as AppServices
        val manager = services.downloadManager()
        c_2.c(manager)
        imageManager = manager
        c_2.c(services.analytics())
        val session = services.mediaSession()
        c_2.c(session)
        mediaController = session
        val appConfig = services.config()
        c_2.c(appConfig)
        config = appConfig
        c_2.c(services.preferences())

        /**
         * Attach this screen as the view and router of the presenter
         */
        presenter.view = this
        presenter.router = this


        // Binding a ToolBar to auto manage back pressed on this screen
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Tint the navigation icon white
        binding.toolbar.navigationIcon?.tint(Color.WHITE)

        // Both values depend on the activity's resources and density, so they are read here and
        // not in field initializers.
        accentColor = ResourceCompat.getColor(this, R.color.colorAccent)
        artHeight = DimensionUtils.getDimensionPx(R.dimen._200dp, this)

        val playerLifecycle = PlayerLifecycle(this, true)

        // Each inset pass invalidates the options menu, so the toolbar menu is rebuilt with fresh
        // share visibility.
        playerLifecycle.applyWindowInsets(
            root = binding.root,
            appBar = binding.toolbar,
            content = binding.contentRoot
        ) { _, _ ->
            invalidateOptionsMenu()
        }

        binding.scrollView.applyBottomPadding { it }

        /*==============================================================
         *                      RECYCLER VIEW (Simple Item List)
         *==============================================================*/

        var lastOffset = 0
        // lastOffset skips repeated callbacks with the same offset. The title is white only once
        // fully collapsed: with a scroll range of 400, offset -400 gives 400 >= 400 and white,
        // while -150 keeps it transparent so it doesn't overlap the header title.
        val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (lastOffset != verticalOffset) {
                lastOffset = verticalOffset
                val collapsed = -verticalOffset >= appBarLayout.totalScrollRange
                binding.toolbar.setTitleTextColor(if (collapsed) Color.WHITE else Color.TRANSPARENT)
            }
        }
        binding.liveChannelAppBar.addOnOffsetChangedListener(offsetListener)

        // One decoration is shared by both lists; the !! throws if the divider drawable cannot be
        // resolved.
        val decorator = DividerItemDecoration(
            this
        ).apply { setDrawable(ResourceCompat.getDrawable(this@LiveChannelActivity, R.drawable.divider)!!) }

        binding.todayShowsList.run {
            layoutManager = LinearLayoutManager(this@LiveChannelActivity)
            adapter = LiveShowAdapter(imageManager, ::openPlayer)
            addItemDecoration(decorator)
            // Nested scrolling is off so the outer scroll view scrolls the whole page, both lists
            // included, which scrollToShow relies on.
            isNestedScrollingEnabled = false
        }

        binding.upcomingShowsList.run {
            layoutManager = LinearLayoutManager(this@LiveChannelActivity)
            adapter = LiveShowAdapter(imageManager, ::openPlayer)
            addItemDecoration(decorator)
            isNestedScrollingEnabled = false
        }

        // Action
        binding.buttonErrorRetry.setClickAction { presenter.getLiveShows() }
        // Tapping the channel art also reloads the shows, the same as the error retry button.
        binding.liveChannelArt.setClickAction { presenter.getLiveShows() }

        // forward the lifecycle events to the registered components
        lifecycleComponents += playerLifecycle
        lifecycleComponents += RewardViewWrapper(presenter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishAfterTransition()
            // The block runs with the presenter's router as receiver, and the target it opens is
            // started with FLAG_ACTIVITY_CLEAR_TOP.
            R.id.sharechannel -> {
                with(presenter.router) {
                    navigateWithAction(
                        secondaryMenuTarget(),
                        true
                    ) {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                }
            }
            else -> super.onOptionsItemSelected(item)
        }
        // True is returned for every item, including ones handed to super in the else branch.
        return true
    }

    override fun onStop() {
        super.onStop()
        // A null token removes every pending callback and message on this handler, retryRunnable
        // included.
        handler.removeCallbacksAndMessages(null)
    }

    /** Asks before a live show stops the audio that is playing; [onConfirm] runs on yes. */
    fun showAudioPlayingWarning(onConfirm: () -> Unit) = showAlert {
        it.setMessage(R.string.stop_audio_to_play_live_show)
        it.setPositiveButton(R.string.dialog_yes) { _, _ -> onConfirm() }
        it.setNegativeButton(R.string.cancel, null)
    }

    fun openPlayer(channel: LiveChannel, show: LiveShow) {
        // The config flag picks the player. Both players get the same live video extras.
        if (config.usePremiumVideoPlayer) {
            startActivity(
                PremiumVideoPlayerActivity::class,
                false
            ) {
                LiveShowIntentInitializer(channel, show, LiveShowIntentInitializer.CALLBACK_TYPE_FROM_LIVE_VIDEO_ACTIVITY)(this)
            }
        } else {
            startActivity(
                BasicVideoPlayerActivity::class,
                false
            ) {
                LiveShowIntentInitializer(channel, show, LiveShowIntentInitializer.CALLBACK_TYPE_FROM_LIVE_VIDEO_ACTIVITY)(this)
            }
        }
    }

    fun bindChannel(liveChannel: LiveChannel) {
        // The toolbar title starts transparent and only turns white when the app bar collapses, as
        // the offset listener decides.
        val title = resolveText(liveChannel.name)
        supportActionBar?.title = title
        binding.channelTitle.text = title
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
        description = resolveText(liveChannel.description)
        // The text is assigned only inside the block, when the description is non-empty.
        binding.expandableText.toggleVisibility(!description.isNullOrEmpty()) {
            binding.expandableText.text = description
        }
        val coverImage = resolveText(liveChannel.coverImage)
        // With no cover image, neither the banner nor the art is loaded, and the postponed enter
        // transition is not started here.
        if (coverImage != null) {
            // We do visual background
            imageManager.from(this)
            binding.liveChannelAppBar.loadBanner(
                imageManager,
                coverImage
            ) { _, _ ->
                supportStartPostponedEnterTransition()
            }

            // We do visual content
            val height =
                DimensionUtils.getDimensionPx(
                    R.dimen.art2D_preset,
                    this
                )
            // The same cover image is loaded a second time into the art view, resized to the
            // art2D_preset height; the first load fills the app bar banner.
            imageManager.from(this)
            imageManager.load(coverImage)
            imageManager.resize(height)
            imageManager.into(binding.liveChannelArt) { _ ->
                binding.liveChannelArt.invalidate()
            }
        }
    }

    /**
     * Update view visibility states
     */
    fun hideLiveShowStates() {
        // This is the empty state: progress, error and both list containers are hidden and only
        // the empty view stays.
        binding.run {
            progressBarLiveShows.hideView()
            liveShowsError.hideView()
            liveShowsEmpty.showView()
            llTodayContainer.hideView()
            llUpcomingContainer.hideView()
        }
    }

    /** The session the presenter checks for playing audio: the one injected as mediaController. */
    val mediaSession: MediaSessionCompat
        get() = mediaController

    /**
     * Also read from onCreateOptionsMenu, so the config decides whether the share item appears.
     */
    fun isSharingEnabled() = config.shouldShowSharing()

    /** A tapped show goes through the presenter, which opens the player once the show may play. */
    fun openPlayer(show: LiveShow) = presenter.playShow(show)

    /**
     * Scrolls the page to the row of the show with [showId] in today's or the upcoming list; nothing
     * moves when neither list shows it.
     */
    fun scrollToShow(showId: String) {
        for (list in listOf(binding.todayShowsList, binding.upcomingShowsList)) {
            // An id that isn't in the list gives index -1; findViewByPosition then returns null
            // and the loop moves to the next list. A matching show whose row isn't laid out is
            // skipped the same way.
            val index = (list.adapter as LiveShowAdapter).shows.indexOfFirst { it.stringIdField == showId }
            val row = list.layoutManager?.findViewByPosition(index) ?: continue
            // The target is the sum of three offsets: the list's parent in the scroll content, the
            // list in its parent, and the row in the list. Tops of 600, 40 and 120 scroll to y
            // 760.
            binding.scrollView.smoothScrollTo(0, (list.parent as View).top + list.top + row.top)
            return
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
