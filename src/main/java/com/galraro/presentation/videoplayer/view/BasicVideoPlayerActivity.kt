/*
 * Runs a video player screen whose own overlay of controls slides and fades in and out, switches
 * between a queue-track layout and a live-channel layout, and shows the repeat and shuffle modes
 * on their buttons. onCreate takes its collaborators from the application's dependency component,
 * builds the player and an ad controller around it, and gives both to the playback queue manager,
 * which then reports back through the PlayerListener callbacks. The flags isLiveMode and isLoading
 * are set by the display methods and decide which parts of the overlay showControls and
 * hideControls animate. The auto-hide timer lives in hideHandler: scheduleHideControls posts a
 * delayed task, cancelHideControls clears and drops it, and onResume re-arms it only while a
 * handler still exists.
 */
package com.galraro.presentation.videoplayer.view

import app.presentation.actions.PlayerViewFactory as BasicVideoPlayerAction
import app.presentation.actions.PlayerEventHandler as CartViewClient
import app.presentation.actions.VideoPlayerCoroutine as LifecycleHandler
import app.presentation.actions.PlayerIntentConfigurer
import app.presentation.actions.PlayerTickTask
import actions.TimeBarScrubListener
import app.presentation.actions.VideoAdController
import app.presentation.actions.ImaAdController
import app.ads.LifecycleActivity
import app.ads.RewardViewWrapper
import app.callbacks.ViewCallbackHandler
import app.clicks.setOnClickAction
import adex.config.AppConfig
import databinding.PlayerControlsBinding
import app.binding.PlayerScreenBinding
import app.di2.AppComponent
import app.dispatch6.TaggedDispatcher
import util.afterLayout
import app.notification2.fadeIn
import app.notification2.fadeOut
import app.notification2.gone
import util.hideSystemBars as hideSystemUI
import app.notification2.invisible
import app.notification2.isDisplayed
import extensions.withService as launchService
import extensions.localizedText
import extensions.performAction
import app.notification2.showToast
import app.notification2.visible
import app.notification2.visibleIf
import app.loader.ImageManager
import images.setIcon
import app.tagcache.ResultMapper
import app.tag.paging.TagPageLoader
import app.base.PlaybackRunnable
import com.google.android.exoplayer2.DefaultLoadControl
import app.player2.VideoPlayer
import player.VideoPlayerFactory
import app.premium.PremiumDialog
import app.player.presenter.VideoPlayerPresenter
import app.productpicker.DismissListener
import app.productpicker.PlayerQueueDialog
import app.resources.ResourceUtils
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import app.videoplayer.PlaybackQueueManager
import app.videoplayer.PlayerListener
import com.bumptech.glide.c_2
import app.utils.AppHelpers
import com.galraro.application.TunedApplication
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import com.galraro.data.track.model.Track
import com.galraro.service.music.MusicPlayerServiceImpl
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.util.concurrent.ScheduledFuture
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Registered as the queue manager's listener in onCreate and removed at the end of onDestroy, so
 * the track, mode and event callbacks arrive only in between.
 */
class BasicVideoPlayerActivity : LifecycleActivity(), PlayerListener {

    // Services & Controllers
    lateinit var playerController: PlaybackQueueManager
    /**
     * Assigned in onCreate and read in onResume to learn the background playback state, so any
     * earlier use throws.
     */
    lateinit var mediaSession: MediaSessionCompat
    /**
     * Gets this activity attached in onCreate and receives each new track to bind in
     * onTrackChanged.
     */
    lateinit var presenter: VideoPlayerPresenter
    lateinit var imageManager: ImageManager
    /**
     * Passed to the artist-string formatting of each track in onTrackChanged.
     */
    lateinit var config: AppConfig

    // View Bindings
    val rootBinding by lazy { PlayerScreenBinding.inflate(layoutInflater) }
    /**
     * Binds to the same root view that rootBinding inflated, so both bindings reach one layout;
     * the first use of either inflates it.
     */
    val controlsBinding by lazy { PlayerControlsBinding.bind(rootBinding.root) }

    // Control positions
    var topControlY = 0f
    /**
     * The four position fields are read by animateControl as each bar's resting y and its slide
     * distance; while they stay 0, every slide starts and ends at y 0.
     */
    var topControlHeight = 0f
    var bottomControlY = 0f
    var bottomControlHeight = 0f

    // State management
    val captionsEnabled = true
    /**
     * Non-null from scheduleHideControls until cancelHideControls; onResume treats a non-null
     * handler as an armed timer and re-arms it after a pause.
     */
    var hideHandler: Handler? = null
    /**
     * cancelScheduledHide cancels this future with interruption and then clears the field.
     */
    var scheduledHideTask: ScheduledFuture<*>? = null
    var wasAudioFocused = false
    /**
     * Set when onResume sends a command to the music service; finish then sends a second command
     * and resets it, so the follow-up goes out once.
     */
    var serviceBound = false
    var wasPlayingBeforePause = false
    /**
     * Set by showLiveChannel and cleared by hideLiveChannel; while true the bottom bar is not slid
     * and the live caption fades opposite to the overlay.
     */
    var isLiveMode = false
    var isFullscreen = false
    /**
     * Starts true, so until it is cleared only the background, top bar and nothing else animate;
     * showLoadingState sets it back to true.
     */
    var isLoading = true

    // Media data
    var currentVideo: Track? = null

    // Dialogs & Players
    var settingsDialog: PremiumDialog? = null
    /**
     * Created in onCreate and shown by the player view; event 5 resumes it, and a null player
     * makes that a no-op.
     */
    var player: VideoPlayer? = null
    /**
     * Wraps player; while its adPlaying is true, showControls returns without changing any view.
     */
    var adVideoPlayer: VideoAdController? = null
    /** The IMA ad controller that [playerController] made for [adVideoPlayer] in onCreate. */
    lateinit var adController: ImaAdController
    /**
     * When non-null, onResume resumes its presenter and skips the explicit check.
     */
    var fullscreenFragment: PlayerQueueDialog? = null

    /**
     * Picks animateControl's path: IN moves a bar from its offset position to its resting y and
     * OUT does the reverse; the top bar is offset upward by its height and the bottom bar
     * downward.
     */
    enum class ControlSlide {
        TOP_IN, TOP_OUT, BOTTOM_IN, BOTTOM_OUT
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * With topControlY 100 and topControlHeight 60, TOP_IN moves y from 40 to 100 and TOP_OUT
         * from 100 to 40; with bottomControlY 800 and height 120, BOTTOM_IN moves from 920 to 800.
         */
        fun animateControl(
            activity: BasicVideoPlayerActivity,
            layout: LinearLayout,
            slot: ControlSlide
        ) {
            val anim = when (slot) {
                ControlSlide.TOP_IN -> ObjectAnimator.ofFloat(layout, "y", activity.topControlY - activity.topControlHeight, activity.topControlY)
                ControlSlide.TOP_OUT -> ObjectAnimator.ofFloat(layout, "y", activity.topControlY, activity.topControlY - activity.topControlHeight)
                ControlSlide.BOTTOM_IN -> ObjectAnimator.ofFloat(layout, "y", activity.bottomControlY + activity.bottomControlHeight, activity.bottomControlY)
                ControlSlide.BOTTOM_OUT -> ObjectAnimator.ofFloat(layout, "y", activity.bottomControlY, activity.bottomControlY + activity.bottomControlHeight)
            }.apply {
                // Sliding in decelerates and sliding out accelerates, each over 500 ms, the same
                // delay the show and hide methods wait before their follow-up task.
                duration = 500L
                interpolator = when (slot) {
                    ControlSlide.TOP_IN, ControlSlide.BOTTOM_IN -> DecelerateInterpolator()
                    ControlSlide.TOP_OUT, ControlSlide.BOTTOM_OUT -> AccelerateInterpolator()
                }
                addListener(PlayerControlsAnimatorListener(layout, slot))
                // With auto-cancel, starting a new "y" animator on the same layout cancels a
                // running one, so a quick show then hide does not leave two animations fighting.
                setAutoCancel(true)
            }

            anim.start()
        }
    }

    // ===== UI Control Management =====

    fun showControls(forEvent: Boolean) {
        // Returns before touching any view while an ad plays; a null adVideoPlayer counts as no ad
        // playing.
        if (adVideoPlayer?.adPlaying == true) return

        // Prepare the overlay parts before they are animated in
        controlsBinding.controlOverlay.visible()
        controlsBinding.controlOverlayBg.invisible()
        controlsBinding.topControl.invisible()
        controlsBinding.middleControl.invisible()
        controlsBinding.bottomControl.invisible()

        // Passing false keeps the close button clickable while the other controls stay off during
        // the slide-in.
        disableControls(false)
        // The 500 ms delay equals animateControl's duration, so PlaybackRunnable runs as the
        // slide-in ends.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
            PlaybackRunnable(this, forEvent),
            500
        )

        // Show top controls (always visible)
        controlsBinding.controlOverlayBg.fadeIn()
        animateControl(this, controlsBinding.topControl, ControlSlide.TOP_IN)

        // Show middle and bottom controls only if not loading
        if (!isLoading) {
            controlsBinding.middleControl.fadeIn()

            // In live mode the bottom bar is never slid in, so it stays invisible from the
            // preparation above.
            if (!isLiveMode) {
                animateControl(this, controlsBinding.bottomControl, ControlSlide.BOTTOM_IN)
            }

            // captionsEnabled is a constant true, so this depends on isLiveMode alone: the live
            // caption fades out while the overlay shows and fades back in from hideControls.
            if (isLiveMode && captionsEnabled) {
                controlsBinding.tvLiveCaption.fadeOut()
            }
        }
    }

    fun hideControls() {
        // Unlike showControls there is no ad check; the auto-hide timer is cancelled right after
        // so a pending tick cannot start another hide during this slide-out.
        disableControls(false)
        cancelHideControls()

        // Run the follow-up step once the slide-out animation is over
        Handler(Looper.getMainLooper()).postDelayed(PlayerTickTask(this, 0), 500)

        // Hide top controls
        controlsBinding.controlOverlayBg.fadeOut()
        animateControl(this, controlsBinding.topControl, ControlSlide.TOP_OUT)

        // Hide middle and bottom controls only if not loading
        if (!isLoading) {
            controlsBinding.middleControl.fadeOut()

            // The bottom bar was never slid in for live mode, so it is not slid out either.
            if (!isLiveMode) {
                animateControl(this, controlsBinding.bottomControl, ControlSlide.BOTTOM_OUT)
            }

            if (isLiveMode && captionsEnabled) {
                controlsBinding.tvLiveCaption.fadeIn()
            }
        }
    }

    /**
     * Every control and the time bar are turned off either way; search true also makes the close
     * button unclickable.
     */
    fun disableControls(search: Boolean) {
        controlsBinding.flPlayerControls.isClickable = false
        controlsBinding.controlOverlay.isClickable = false
        controlsBinding.queueButton.isClickable = false
        controlsBinding.moreButton.isClickable = false
        controlsBinding.infoButton.isClickable = false
        if (search) {
            controlsBinding.closeButton.isClickable = false
        }
        controlsBinding.btShuffle.isClickable = false
        controlsBinding.btRepeat.isClickable = false
        controlsBinding.btSkipNext.isClickable = false
        controlsBinding.btSkipPrevious.isClickable = false
        controlsBinding.exoPlay.isClickable = false
        controlsBinding.exoPause.isClickable = false
        controlsBinding.timeBar.isEnabled = false
    }

    /**
     * Turns back on everything disableControls can turn off, the close button included, whatever
     * search was.
     */
    fun enableControls() {
        controlsBinding.flPlayerControls.isClickable = true
        controlsBinding.controlOverlay.isClickable = true
        controlsBinding.queueButton.isClickable = true
        controlsBinding.moreButton.isClickable = true
        controlsBinding.infoButton.isClickable = true
        controlsBinding.closeButton.isClickable = true
        controlsBinding.btShuffle.isClickable = true
        controlsBinding.btRepeat.isClickable = true
        controlsBinding.btSkipNext.isClickable = true
        controlsBinding.btSkipPrevious.isClickable = true
        controlsBinding.exoPlay.isClickable = true
        controlsBinding.exoPause.isClickable = true
        controlsBinding.timeBar.isEnabled = true
    }

    // ===== Media Information Display =====

    fun showLiveChannel(liveChannel: LiveChannel, liveShow: LiveShow) {
        // Set first so any later showControls or hideControls call takes the live branches.
        isLiveMode = true
        controlsBinding.coverImage.visible()
        controlsBinding.tvTitleLiveCaption.gone()
        controlsBinding.tvLiveCaption.gone()

        controlsBinding.queueButton.gone()
        // hideLiveChannel shows the queue button again, while the more button comes back in
        // onTrackChanged.
        controlsBinding.moreButton.gone()

        // The info button is only offered when the show has a description
        val description = localizedText(liveShow.description)
        // A null, empty or blank description hides the button; BasicVideoPlayerAction(this, 2) is
        // passed along with the condition.
        controlsBinding.infoButton.visibleIf(!description.isNullOrBlank(), BasicVideoPlayerAction(this, 2))

        controlsBinding.llLiveStreamState.gone()
        // The description panel starts hidden even though its text is filled in below.
        controlsBinding.nsvLiveDescription.gone()

        controlsBinding.llTitleInfo.visible()
        controlsBinding.btShuffle.gone()
        controlsBinding.btRepeat.gone()
        controlsBinding.btSkipNext.gone()
        controlsBinding.btSkipPrevious.gone()

        // Load show cover image
        val imageSize = ResourceUtils.dimenPx(2131165453, this)
        val imageUrl = localizedText(liveShow.coverImage)
        // Without a cover URL no request is made, and the cover view stays visible with whatever
        // it already shows.
        if (imageUrl != null) {
            // The calls go to one manager in the order from, load, resize, into, and
            // CartViewClient(this, 4) receives the loaded image.
            val imageManager = imageManager
            imageManager.from(this)
            imageManager.load(imageUrl)
            imageManager.resize(imageSize)
            imageManager.into(callback = CartViewClient(this, 4))
        }

        // Update labels
        controlsBinding.tvTitle.text = localizedText(liveShow.name)
        controlsBinding.tvSubtitle.text = localizedText(liveChannel.name)
        controlsBinding.tvLiveDescription.text = localizedText(liveShow.description)
    }

    /**
     * Shows the title block and more button, records currentVideo, and only then asks the
     * presenter to bind the media source of the new track.
     */
    override fun onTrackChanged(video: Track) {
        controlsBinding.llTitleInfo.visible()
        controlsBinding.moreButton.visible()
        controlsBinding.tvTitle.text = video.getDisplayName(this)
        controlsBinding.tvSubtitle.text = video.getArtistString(this, config)

        currentVideo = video

        presenter.bindMediaSource(video)
    }

    fun hideLiveChannel() {
        // Clears live mode and hides every live-only view, then shows the queue button and wires
        // the queue and more buttons to LifecycleHandler actions 1 and 2.
        isLiveMode = false
        controlsBinding.coverImage.gone()
        controlsBinding.tvTitleLiveCaption.gone()
        controlsBinding.tvLiveCaption.gone()
        controlsBinding.infoButton.gone()
        controlsBinding.llLiveStreamState.gone()
        controlsBinding.nsvLiveDescription.gone()

        controlsBinding.queueButton.visible()
        controlsBinding.queueButton.setOnClickAction(LifecycleHandler(this, null, 1))
        controlsBinding.moreButton.setOnClickAction(LifecycleHandler(this, null, 2))
    }

    /**
     * The skip-previous control: the queue's previous video (repeat-one turns to repeat-all when
     * there is one), as the controls' click handler does it for any control but 0 to 9.
     */
    fun skipToPreviousPlayerTrack() {
        // The coroutine runs in lifecycleScope, so it is cancelled with the activity's lifecycle.
        lifecycleScope.launch { LifecycleHandler(this@BasicVideoPlayerActivity, -1).invoke(this, null) }
    }

    /**
     * NONE uses one color, while ONE and ALL share the other color and differ only in icon; any
     * other mode, such as REPEAT_MODE_GROUP, leaves the button unchanged.
     */
    override fun onRepeatModeChanged(mode: Int) {
        when (mode) {
            PlaybackStateCompat.REPEAT_MODE_NONE -> {
                controlsBinding.btRepeat.setColorFilter(ContextCompat.getColor(this, 2131100946))
                controlsBinding.btRepeat.setIcon(2131231144)
            }
            PlaybackStateCompat.REPEAT_MODE_ONE -> {
                controlsBinding.btRepeat.setColorFilter(ContextCompat.getColor(this, 2131100698))
                controlsBinding.btRepeat.setIcon(2131231148)
            }
            PlaybackStateCompat.REPEAT_MODE_ALL -> {
                controlsBinding.btRepeat.setColorFilter(ContextCompat.getColor(this, 2131100698))
                controlsBinding.btRepeat.setIcon(2131231145)
            }
        }
    }

    /**
     * Uses the same color pair as the repeat button; SHUFFLE_MODE_GROUP or any other value leaves
     * the button unchanged.
     */
    override fun onShuffleModeChanged(mode: Int) {
        when (mode) {
            PlaybackStateCompat.SHUFFLE_MODE_NONE -> {
                controlsBinding.btShuffle.setColorFilter(ContextCompat.getColor(this, 2131100946))
                controlsBinding.btShuffle.setIcon(2131231205)
            }
            PlaybackStateCompat.SHUFFLE_MODE_ALL -> {
                controlsBinding.btShuffle.setColorFilter(ContextCompat.getColor(this, 2131100698))
                controlsBinding.btShuffle.setIcon(2131231206)
            }
        }
    }

    // ===== Playback Control =====

    fun playVideo(location: String, adTagUrl: String?) {
        // Forwards to the queue manager with an empty list as the third argument; adTagUrl may be
        // null.
        playerController.playVideo(location, adTagUrl, emptyList())
    }

    // ===== Loading State =====

    fun showLoadingState() {
        // Hides the middle and bottom bars at once without animation, and the flag makes later
        // show and hide calls skip them.
        isLoading = true
        controlsBinding.loadingIndicator.visible()
        controlsBinding.middleControl.invisible()
        controlsBinding.bottomControl.invisible()
    }

    // ===== Timer Management =====

    fun cancelHideControls() {
        // Drops every task posted through this handler; the 500 ms tasks that showControls and
        // hideControls post through their own new Handler objects are not affected. Nulling it
        // tells onResume there is nothing to re-arm.
        hideHandler?.removeCallbacksAndMessages(null)
        hideHandler = null
    }

    // ===== Player Callbacks =====

    override fun onEvent(event: Int, data: Bundle?) {
        // Event 2 and any code outside 0 to 5 are ignored.
        when (event) {
            0 -> {
                finishWithConfirm()
            }
            1 -> {
                // An overlay already on screen only has its auto-hide timer stopped so it stays
                // up; otherwise it is shown. The toast follows in both cases.
                if (controlsBinding.controlOverlay.isDisplayed()) {
                    cancelHideControls()
                } else {
                    showControls(false)
                }
                showToast(2131953253, this, 0)
            }
            3 -> {
                finishAfterTransition()
            }
            4 -> {
                showToast(2131952145, this, 0)
            }
            5 -> {
                player?.setPlayWhenReady(true)
            }
        }
    }

    // ===== Fullscreen Management =====

    fun enterFullscreen() {
        // Same show-or-keep logic as event 1: an open overlay is kept up by stopping its timer.
        if (controlsBinding.controlOverlay.isDisplayed()) {
            cancelHideControls()
        } else {
            showControls(false)
        }

        val window: Window = window
        // Lets the layout fit inside the system bars again and shows the status and navigation
        // bars that onCreate and onResume hide with hideSystemUI.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView)
            .show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())

        // Each call makes a new dialog and replaces the reference; its dismiss goes to
        // DismissListener code 12.
        settingsDialog = PremiumDialog(this, false).apply {
            setOnDismissListener(DismissListener(this@BasicVideoPlayerActivity, 12))
        }
        // The field was assigned on the line above on the same thread, so the non-null assertion
        // holds.
        settingsDialog!!.show()
    }

    fun finishWithConfirm() {
        // Event 0 lands here; the work goes through performAction with CartViewClient(this, 0)
        // instead of finishing at once.
        performAction(CartViewClient(this, 0))
    }

    // ===== Lifecycle =====

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the content view is set before any binding is used, collaborators are
        // fetched before attachView and addCallback, and the player is built before the ad
        // controller that wraps it.
        super.onCreate(savedInstanceState)
        setContentView(rootBinding.root)
        val component = (applicationContext as TunedApplication).activityComponent()
        val appComponent = component.appComponent as AppComponent
        val queueManager = appComponent.playbackQueueManagerProvider.get()
        c_2.c(queueManager)
        playerController = queueManager
        val session = appComponent.getMediaSession()
        c_2.c(session)
        mediaSession = session
        presenter = component.videoPlayerPresenter.get()

        val images = appComponent.getDownloadManager()
        c_2.c(images)
        imageManager = images
        val appConfig = appComponent.cache
        c_2.c(appConfig)
        config = appConfig
        c_2.c(appComponent.getAppExecutors())

        presenter.attachView(this)
        // Keeps the display awake while this window is shown.
        window.decorView.keepScreenOn = true

        window.hideSystemUI()
        val playerView = rootBinding.playerView
        // The built-in controller is shown and, with hide-on-touch off and a timeout of 0, it
        // never hides on its own; hiding is left to the custom overlay.
        playerView.showController()
        rootBinding.playerView.controllerHideOnTouch = false
        rootBinding.playerView.controllerShowTimeoutMs = 0

        controlsBinding.controlOverlay.invisible()
        // The overlay starts invisible, and BasicVideoPlayerAction(this, 3) runs once it has been
        // laid out.
        controlsBinding.controlOverlay.afterLayout(BasicVideoPlayerAction(this, 3))

        controlsBinding.flPlayerControls.setOnClickAction(LifecycleHandler(this, null, 3))
        controlsBinding.controlOverlay.setOnClickAction(LifecycleHandler(this, null, 4))
        controlsBinding.closeButton.setOnClickAction(LifecycleHandler(this, null, 5))
        controlsBinding.exoPlay.setOnClickAction(LifecycleHandler(this, null, 6))

        controlsBinding.timeBar.addListener(TimeBarScrubListener(this))

        // Registered before the player exists, so callbacks may arrive while player is still null.
        playerController.addCallback(this)

        // Built with default renderers and load control and a track selector using adaptive
        // selection.
        player = VideoPlayerFactory.create(
            this,
            com.google.android.exoplayer2.DefaultRenderersFactory(this),
            DefaultTrackSelector(this, Factory()),
            DefaultLoadControl(),
            TagPageLoader(this).build()
        )

        adVideoPlayer = VideoAdController(
            this,
            player!!,
            null,
            null,
            null,
            null,
            ViewCallbackHandler(this, 13),
            null
        )

        // Gives the queue manager the ad UI container and the ad controller; this must come after
        // adVideoPlayer is set, since it is asserted non-null.
        playerController.setVideoPlayer(
            context = applicationContext,
            containerView = rootBinding.adUiContainer,
            adVideoPlayer = adVideoPlayer!!
        )
        // adController is assigned only when the queue manager has a delegate; otherwise reading
        // it throws because it is lateinit.
        playerController.playerDelegate?.let { adController = it }

        rootBinding.playerView.setPlayer(player)

        // Playback starts as soon as the player is ready, without waiting for a user tap.
        player?.setPlayWhenReady(true)

        AppHelpers.a(onBackPressedDispatcher, CartViewClient(this, 5))

        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops the auto-hide timer so no delayed tick reaches the views after destroy.
        cancelHideControls()

        // The ad player is paused, stopped and released, and audio focus is given up with the same
        // listener, only when the controller exists.
        adVideoPlayer?.let {
            it.exoPlayer.setPlayWhenReady(false)
            it.exoPlayer.stop()
            it.exoPlayer.release()
            it.audioManager?.abandonAudioFocus(it.audioFocusListener)
        }

        playerController.release()

        player?.stop()
        player?.release()

        // Listener removal comes last, after the queue manager and player are released.
        playerController.removeCallback(this)
    }

    override fun onPause() {
        super.onPause()

        // Read before the queue manager pauses below, so it records whether playback was running
        // when the user left.
        wasPlayingBeforePause = player?.isPlaying() == true

        playerController.pause()

        // Only drops pending tasks and keeps the handler, so hideHandler stays non-null and
        // onResume restarts the 3-second hide.
        hideHandler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

        // Music playing or buffering in the background gets a command to the music service
        val state = mediaSession.controller?.playbackState?.state
        // 3 and 6 are PlaybackStateCompat's playing and buffering states; a null controller or
        // state skips the command.
        if (state == 3 || state == 6) {
            serviceBound = true
            launchService(MusicPlayerServiceImpl::class, PlayerIntentConfigurer(0))
        }

        // Apply the explicit content setting and skip a current explicit track
        playerController.queue?.let {
            it.explicitTracksEnabled = playerController.playbackManager.isAdsEnabled()
            if (!it.explicitTracksEnabled) {
                val track: Track? = it.current()
                // Only the current track is checked; a null current track means no advance.
                if (track != null && track.isExplicit) {
                    playerController.advance()
                }
            }
        }

        // The explicit check runs only when playback was running before the pause and no
        // fullscreen fragment is open.
        if (wasPlayingBeforePause && fullscreenFragment == null) {
            playerController.checkExplicit()
        }

        window.hideSystemUI()

        // A non-null handler means a hide was armed before the pause, so the timer restarts from
        // the full 3 seconds.
        if (hideHandler != null) {
            scheduleHideControls()
        }

        if (fullscreenFragment != null) {
            fullscreenFragment!!.presenter.resume()
        }

        playerController.playerDelegate?.resume()
    }

    override fun finish() {
        // The second command goes out only if onResume sent the first, and resetting the flag
        // makes later finish calls skip it; super.finish runs either way.
        if (serviceBound) {
            launchService(MusicPlayerServiceImpl::class, ResultMapper(29))
            serviceBound = false
        }
        super.finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both dialogs are optional, so a missing one is skipped.
        settingsDialog?.restoreOrientation()
        fullscreenFragment?.dialog?.restoreOrientation()
    }

    fun scheduleHideControls() {
        // Every call clears pending tasks and restarts the 3000 ms countdown; calls at 0 s and 2 s
        // run PlayerTickTask(this, 1) once, at 5 s.
        hideHandler?.removeCallbacksAndMessages(null)
        if (hideHandler == null) {
            hideHandler = Handler(Looper.getMainLooper())
        }
        hideHandler?.postDelayed(PlayerTickTask(this, 1), 3000)
    }

    fun cancelScheduledHide() {
        // cancel(true) also interrupts the task if it is already running.
        scheduledHideTask?.cancel(true)
        scheduledHideTask = null
    }
}
