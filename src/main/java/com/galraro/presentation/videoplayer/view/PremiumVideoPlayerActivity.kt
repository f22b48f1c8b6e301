/*
 * Plays a video or a live show with its own overlay of controls that fade in and out, a seek bar,
 * a captions choice and a row of related videos. Taps go to an injected presenter. Playback runs
 * in a bound video service: onCreate attaches to it and onDestroy detaches, and the service calls
 * back through showVideo, showLiveStream, the caption setters and showLoading to redraw the
 * controls. A few flags carry the control state: controlsLocked keeps the middle and landscape
 * rows hidden until showPlayerReady, controlsVisible tracks the overlay, and liveMode picks the
 * live or video layout. Two handlers time the 500 ms fades and the 3 s auto-hide.
 */
package com.galraro.presentation.videoplayer.view

import app.ads.RewardViewWrapper
import adapter.RelatedVideosAdapter

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.SeekBar

import androidx.activity.addCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.ads.LifecycleActivity as BaseActivity

import captions.CaptionTrack

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galraro.application.TunedApplication
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import com.galraro.data.track.model.Track
import com.galraro.service.video.PremiumVideoPlayerServiceImpl

import databinding.ActivityPremiumVideoPlayerBinding
import databinding.PremiumVideoControlsBinding

import app.decoration.GridSpacingDecoration as ListItemDecoration

import app.premium.PremiumDialog

import display.ScreenOrientation

import app.loader.ImageManager

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.roundToInt

import app.notification2.onClick
import org.jetbrains.anko.sdk27.coroutines.onSeekBarChangeListener

import app.player.presenter.PremiumVideoPlayerPresenter

import app.resources.ResourceUtils.getDimensionPx

import videoservice.VideoPlayerListener as VideoPlayerRouter

import adex.config.AppConfig

import util.applyOrientation
import app.notification2.applySchedulers
import util.connectToService
import app.notification2.fadeIn
import app.notification2.fadeOut
import app.notification2.hide
import util.hideSystemBars
import app.notification2.invisible
import app.notification2.isDisplayed
import util.isLandscape
import util.isPortrait
import util.listenForOrientation
import localisation.localised
import util.putPairs
import app.notification2.screenWidth
import app.notification2.show
import app.notification2.showIf
import app.notification2.showToast
import app.notification2.subscribeSafely
import util.toTimeString
import util.withService

/**
 * Implements the video service's listener, so the service can report a new video through
 * onVideoChanged.
 */
class PremiumVideoPlayerActivity : BaseActivity(), VideoPlayerRouter {

    /**
     * Created on first access; onCreate hands its root to setContentView, so every later binding
     * call works on that same view tree.
     */
    val playerBinding: ActivityPremiumVideoPlayerBinding by lazy {
        ActivityPremiumVideoPlayerBinding.inflate(layoutInflater)
    }

    /**
     * Binds the controls layout onto the player layout's root, so both bindings reach the same
     * views; fields read with ?. exist only in some layouts.
     */
    val layoutBinding: PremiumVideoControlsBinding by lazy {
        PremiumVideoControlsBinding.bind(playerBinding.root)
    }

    /**
     * Holds the dialog that enterFullscreen opens.
     */
    private var dialog2: PremiumDialog? = null
    /**
     * Non-null only while an auto-hide is scheduled or pending, because cancelAutoHide nulls it;
     * onSaveInstanceState saves this as "auto_animate_controls_out".
     */
    private var hideHandler: Handler? = null

    /**
     * Set only by a pause that is not a configuration change, so onResume resumes the service
     * after a real trip to the background but not after a rotation.
     */
    var pausedForBackground = false
    /**
     * True from the start to the stop of a user drag; updateProgress returns early meanwhile so
     * playback ticks don't move the thumb under the finger.
     */
    private var seekbarDragging = false
    /**
     * Set by showLiveStream and cleared by showVideo; decides whether the seek bar, landscape
     * bottom row and live caption appear.
     */
    private var liveMode = false
    /**
     * The progress the user last let go at; it is passed to presenter.onSeek and keeps the earlier
     * drag's value if the stop event carries no seek bar.
     */
    private var pendingSeekPosition: Int? = null

    @Inject
    lateinit var presenter: PremiumVideoPlayerPresenter

    @Inject
    lateinit var imageManager: ImageManager

    @Inject
    lateinit var config: AppConfig

    /**
     * The portrait or landscape seek bar, picked in onCreate by orientation; all progress,
     * enabling and drag handling go through it.
     */
    lateinit var activeSeekbar: SeekBar
    /**
     * True until showPlayerReady and again after resetPlayback; while true, show and hide fade
     * only the background, top row and portrait bottom row.
     */
    var controlsLocked = true
    private var controlsVisible = true

    // The pending end of the last show or hide: a newer one drops it, so a show's late enable can't let a tap in
    // during a hide's fade, and a hide's late removal of the overlay can't undo a show.
    private val fadeHandler = Handler(Looper.getMainLooper())

    // Keeps the start spacer as wide as the end controls so the middle row stays centred
    fun syncControlWidth() {
        // Measuring with UNSPECIFIED gives the end controls their natural width, without waiting
        // for a layout pass; if they are absent nothing changes.
        layoutBinding.endControls?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        layoutBinding.endControls?.measuredWidth?.let { width -> layoutBinding.startSpacer?.layoutParams?.width = width }
    }

    /**
     * Shows the overlay at once with every part invisible, then fades parts in; taps stay blocked
     * until the 500 ms end. With animate, the 3 s auto-hide is scheduled at that point, so the
     * overlay goes about 3.5 s after the call.
     */
    fun showControls(animate: Boolean) {
        controlsVisible = true

        // Everything starts invisible so parts skipped below, such as the middle row while locked,
        // stay hidden.
        layoutBinding.controlOverlay.show(null)
        layoutBinding.controlOverlayBg.invisible()
        layoutBinding.topControl.invisible()
        layoutBinding.middleControl.invisible()
        layoutBinding.bottomControl.invisible()
        playerBinding.seekBar?.invisible()

        fadeHandler.removeCallbacksAndMessages(null)
        fadeHandler.postDelayed({
            enableControls()
            if (animate) scheduleAutoHide()
        }, 500L)

        layoutBinding.controlOverlayBg.fadeIn()
        layoutBinding.topControl.fadeIn()
        // In portrait the bottom row and seek bar belong to the basic set, locked or not.
        if (isPortrait()) {
            layoutBinding.bottomControl.fadeIn()
            playerBinding.seekBar?.fadeIn()
        }

        if (!controlsLocked) {
            layoutBinding.middleControl.fadeIn()

            // Landscape video adds the bottom row and landscape seek bar; live has no seek.
            if (!isPortrait() && !liveMode) {
                layoutBinding.bottomControl.fadeIn()
                layoutBinding.landscapeSeekBar?.fadeIn()
            }

            // In landscape live the caption makes way for the controls and returns on hide,
            // keeping updateCaptionsVisibility's rule.
            if (!isPortrait() && liveMode) {
                layoutBinding.tvLiveCaption.fadeOut()
            }
        }
    }

    /**
     * Taps are blocked and any auto-hide dropped at once, so a tap during the fade does nothing.
     * After 500 ms the overlay is removed and controls re-enabled, ready for the next show.
     */
    fun hideControls() {
        controlsVisible = false

        disableControls()
        cancelAutoHide()

        fadeHandler.removeCallbacksAndMessages(null)
        fadeHandler.postDelayed({
            layoutBinding.controlOverlay.hide(null)
            enableControls()
        }, 500L)

        layoutBinding.controlOverlayBg.fadeOut()
        layoutBinding.topControl.fadeOut()
        // Mirrors showControls: what was faded in for this orientation and mode is faded out.
        if (isPortrait()) {
            layoutBinding.bottomControl.fadeOut()
            playerBinding.seekBar?.fadeOut()
        }

        if (!controlsLocked) {
            layoutBinding.middleControl.fadeOut()

            if (!isPortrait() && !liveMode) {
                layoutBinding.bottomControl.fadeOut()
            }

            // Landscape live: with controls gone the live caption comes back.
            if (!isPortrait() && liveMode) {
                layoutBinding.tvLiveCaption.fadeIn()
            }
        }
    }

    /**
     * Blocks every button and both seek bars for the length of a fade; views absent from the
     * current layout are skipped.
     */
    fun disableControls() {
        layoutBinding.flPlayerControls.isClickable = false
        layoutBinding.controlOverlay.isClickable = false
        layoutBinding.btnCollapse?.isClickable = false
        layoutBinding.btnMore.isClickable = false
        layoutBinding.btnCaptions.isClickable = false
        layoutBinding.btnClose?.isClickable = false
        layoutBinding.btnSettings?.isClickable = false
        layoutBinding.btnSkipNext.isClickable = false
        layoutBinding.btnSkipPrevious.isClickable = false
        layoutBinding.exoPlay.isClickable = false
        layoutBinding.exoPause.isClickable = false
        layoutBinding.btnRewind?.isClickable = false
        layoutBinding.btnFastForward?.isClickable = false
        playerBinding.seekBar?.isEnabled = false
        layoutBinding.landscapeSeekBar?.isEnabled = false
    }

    /**
     * Skip buttons regain clicks only at full alpha, which showVideo sets just for an enabled
     * skip, so a skip drawn at 0.5 stays unclickable after a fade.
     */
    fun enableControls() {
        layoutBinding.flPlayerControls.isClickable = true
        layoutBinding.controlOverlay.isClickable = true
        layoutBinding.btnCollapse?.isClickable = true
        layoutBinding.btnMore.isClickable = true
        layoutBinding.btnCaptions.isClickable = true
        layoutBinding.btnClose?.isClickable = true
        layoutBinding.btnSettings?.isClickable = true
        layoutBinding.btnSkipNext.isClickable = layoutBinding.btnSkipNext.alpha == 1.0f
        layoutBinding.btnSkipPrevious.isClickable = layoutBinding.btnSkipPrevious.alpha == 1.0f
        layoutBinding.exoPlay.isClickable = true
        layoutBinding.exoPause.isClickable = true
        layoutBinding.btnRewind?.isClickable = true
        layoutBinding.btnFastForward?.isClickable = true
        playerBinding.seekBar?.isEnabled = true
        layoutBinding.landscapeSeekBar?.isEnabled = true
    }

    /**
     * Closes the info panel: brings back the info button and settings, hides close-info, fades the
     * info text out and, when unlocked, the middle row in. Taps wait 500 ms on a fresh Handler,
     * which a later show or hide does not cancel, and the auto-hide countdown starts.
     */
    fun revealControls() {
        layoutBinding.fabInfo?.let {
            // A floating button uses its own show; any other view is just made visible.
            if (it is FloatingActionButton) {
                it.show()
            } else {
                it.visibility = View.VISIBLE
            }
            syncControlWidth()
        }

        layoutBinding.btnSettings?.show(null)
        layoutBinding.btnCloseInfo?.hide(null)

        disableControls()
        scheduleAutoHide()

        Handler(Looper.getMainLooper()).postDelayed({ enableControls() }, 500L)

        if (!controlsLocked) layoutBinding.middleControl.fadeIn()
        layoutBinding.infoScrollView?.fadeOut()
    }

    /**
     * Called once captions are known: unlocks the controls, drops the loading sign and shows the
     * rows directly without fades. The player view must hold a player here, or the !! throws.
     */
    fun showPlayerReady() {
        controlsLocked = false
        controlsVisible = true

        layoutBinding.loadingIndicator.invisible()
        layoutBinding.topControl.show(null)
        layoutBinding.middleControl.show(null)
        layoutBinding.bottomControl.show(null)
        playerBinding.seekBar?.show(null)

        val player = playerBinding.playerView.player
        updateProgress(player!!.currentPosition, player.duration)

        // The seek bar container stays hidden for live streams.
        layoutBinding.seekBarContainer?.showIf(!liveMode)
        activeSeekbar.isEnabled = true

        updateCaptionsVisibility()
    }

    fun hideBottomLayers() {
        playerBinding.infoLayout?.hide(null)
        playerBinding.bottomContainer?.hide(null)
    }

    override fun finish() {
        // Stops the service before closing, so playback ends with the screen.
        withService(PremiumVideoPlayerServiceImpl::class) { it.stop() }

        super.finish()
    }

    fun updateCaptionsVisibility() {
        // Example: live in landscape shows the caption only while controls are hidden; in portrait
        // it always shows. Outside live mode it is hidden.
        layoutBinding.tvLiveCaption.showIf(liveMode && (isPortrait() || !controlsVisible))
        layoutBinding.tvLiveBadge?.showIf(liveMode)
    }

    /**
     * Back in landscape asks for sensor portrait, then after 2 s clears the request so the user
     * can rotate freely again.
     */
    fun lockLandscape() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        Handler(Looper.getMainLooper()).postDelayed({
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }, TimeUnit.SECONDS.toMillis(2L))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(playerBinding.root)

        (applicationContext as TunedApplication).component().inject(this)
        presenter.attach(this, this)

        // Keeps the screen from sleeping while this window is shown.
        window.decorView.keepScreenOn = true

        playerBinding.bottomContainer?.applyOrientation(this, ScreenOrientation.LANDSCAPE)

        // Orientation 0 is LinearLayoutManager's horizontal; clicks on a related video go to the
        // presenter.
        playerBinding.rvRelatedVideos?.layoutManager = LinearLayoutManager(this@PremiumVideoPlayerActivity, 0, false)
        playerBinding.rvRelatedVideos?.adapter = RelatedVideosAdapter(imageManager, config) { track -> presenter.onRelatedVideoClicked(track) }
        playerBinding.rvRelatedVideos?.addItemDecoration(ListItemDecoration())
        playerBinding.rvRelatedVideos?.isNestedScrollingEnabled = false

        playerBinding.btnAction?.onClick { presenter.onActionClicked() }
        playerBinding.infoLayout?.onClick { presenter.onInfoClicked() }

        playerBinding.tvRelatedTitle?.showIf(true)
        // The action area starts hidden, and the widths are synced again once it is.
        playerBinding.actionContainer?.showIf(false) { syncControlWidth() }

        syncControlWidth()

        playerBinding.btnBack?.onClick { presenter.onBackClicked() }
        playerBinding.btnFullscreen?.onClick { presenter.onFullscreenClicked() }
        layoutBinding.btnMore.onClick { presenter.onMoreClicked() }
        layoutBinding.btnCaptions.onClick { presenter.onCaptionsClicked() }
        layoutBinding.btnClose?.onClick { presenter.onCloseClicked() }
        layoutBinding.btnSettings?.onClick { presenter.onSettingsClicked() }
        layoutBinding.btnCloseInfo?.onClick { revealControls() }
        layoutBinding.exoPlay.onClick { presenter.onPlayClicked() }
        layoutBinding.exoPause.onClick { presenter.onPauseClicked() }
        layoutBinding.btnSkipNext.onClick { presenter.onSkipNextClicked() }
        layoutBinding.btnSkipPrevious.onClick { presenter.onSkipPreviousClicked() }
        layoutBinding.btnRewind?.onClick { presenter.onRewindClicked() }
        layoutBinding.btnFastForward?.onClick { presenter.onFastForwardClicked() }
        // Tapping the player toggles the overlay; tapping the overlay itself hides it.
        layoutBinding.flPlayerControls.onClick {
            if (controlsVisible) hideControls() else showControls(true)
        }
        layoutBinding.controlOverlay.onClick { hideControls() }

        // 16:9 player height in portrait
        if (isPortrait()) playerBinding.playerContainer.layoutParams.height = (screenWidth() * 0.5625f).roundToInt()

        // The layout must hold the seek bar of the current orientation, or the !! throws.
        activeSeekbar = if (isPortrait()) playerBinding.seekBar!! else layoutBinding.landscapeSeekBar!!

        // With hide-on-touch off and a zero timeout the player view's own controller stays up; all
        // fading is left to this activity's overlay.
        playerBinding.playerView.showController()
        playerBinding.playerView.controllerHideOnTouch = false
        playerBinding.playerView.controllerShowTimeoutMs = 0

        // Listens on the active bar only; the other orientation's bar gets no listener.
        activeSeekbar.onSeekBarChangeListener {
            onStartTrackingTouch {
                seekbarDragging = true
                // Hiding mid-drag would disable the bar, so the countdown stops while dragging.
                cancelAutoHide()
            }

            // Only user moves update the label, so it follows the thumb while updateProgress is
            // held off.
            onProgressChanged { _, progress, fromUser ->
                if (fromUser) layoutBinding.tvPosition.text = progress.toLong().toTimeString(this@PremiumVideoPlayerActivity)
            }

            // Progress is in the player's position units, since updateProgress sets max and
            // progress from the player's duration and position.
            onStopTrackingTouch { seekBar ->
                seekBar?.let { pendingSeekPosition = it.progress }
                seekbarDragging = false

                presenter.onSeek(playerBinding.playerView.player, pendingSeekPosition)
            }
        }

        // Attaching lets the service call this activity back with videos, captions and state.
        connectToService(PremiumVideoPlayerServiceImpl::class, { service -> service.attachView(this) })

        // After a rotation, restores whether controls showed and whether an auto-hide was pending;
        // a hidden state just removes the overlay.
        if (savedInstanceState?.getBoolean("from_orientation_change") == true) {
            controlsVisible = savedInstanceState.getBoolean("show_controls")

            if (controlsVisible) {
                showControls(savedInstanceState.getBoolean("auto_animate_controls_out"))
            } else {
                layoutBinding.controlOverlay.hide(null)
            }
        }

        // Back in portrait finishes, which also stops the service; in landscape it turns back to
        // portrait first.
        onBackPressedDispatcher.addCallback {
            if (isPortrait()) finish()
            else lockLandscape()
        }

        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    override fun onDestroy() {
        // Detaches before super so the service stops calling this activity.
        connectToService(PremiumVideoPlayerServiceImpl::class, { service -> service.detachView(this) })

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Clears the old video's state before the presenter reads the new extras.
        resetPlayback()
        presenter.handleExtras(intent.extras)
    }

    override fun onPause() {
        // A rotation keeps playing; only a real leave pauses the service and marks
        // pausedForBackground.
        if (!isChangingConfigurations) {
            pausedForBackground = true

            withService(PremiumVideoPlayerServiceImpl::class) { it.pause() }
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The service hears of every resume; it is asked to resume playback only if this activity
        // paused it.
        withService(PremiumVideoPlayerServiceImpl::class) { it.onActivityResumed() }

        if (pausedForBackground) {
            pausedForBackground = false

            withService(PremiumVideoPlayerServiceImpl::class) { it.resume() }
        }

        // Landscape playback hides the system bars again after any return.
        if (isLandscape()) window.hideSystemBars()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // onCreate reads these three keys back, but only when from_orientation_change is true.
        outState.putPairs(
            "from_orientation_change" to isChangingConfigurations,
            "show_controls" to controlsVisible,
            "auto_animate_controls_out" to (hideHandler != null)
        )

        super.onSaveInstanceState(outState)
    }

    /**
     * Rebuilds the caption choices as language to value for each language both the track and the
     * player support, missing values stored as empty. Example: player en, fr and track en, de
     * gives en only. Then marks the player ready.
     */
    fun setSupportedCaptions(playerSupportedClosedCaptions: ArrayList<String>) {
        presenter.pendingRequests.clear()

        presenter.currentTrack?.closedCaptionLanguages?.forEach {
            if (playerSupportedClosedCaptions.contains(it.language)) {
                presenter.pendingRequests[it.language] = it.value ?: ""
            }
        }

        presenter.view.showPlayerReady()
    }

    fun setClosedCaptions(closedCaptions: String) {
        // The selected language is kept only if it is a choice; otherwise it becomes empty,
        // meaning none. Example: de not among the choices gives empty.
        presenter.pendingChannelId = closedCaptions.takeIf { presenter.pendingRequests.containsKey(it) }.orEmpty()

        val view = presenter.view
        // The button shows only when there are choices and the track has captions; its icon tells
        // whether a language is selected.
        val captionsAvailable = presenter.pendingRequests.isNotEmpty() && presenter.currentTrack?.hasClosedCaptions == true
        val captionsSelected = presenter.pendingChannelId.isNotBlank()

        view.layoutBinding.btnCaptions.showIf(captionsAvailable) {
            view.layoutBinding.btnCaptions.setImageResource(if (captionsSelected) 2131231109 else 2131231108)
        }

        view.syncControlWidth()
    }

    fun setFullscreenIcon(fullscreen: Boolean) {
        playerBinding.btnFullscreen?.setImageResource(if (fullscreen) 2131231226 else 2131231223)
    }

    /**
     * Index 0 turns captions off; any other index asks the service for that caption track. The
     * button icon follows.
     */
    fun setPlayerState(index: Int, track: CaptionTrack) {
        val icon: Int
        if (index != 0) {
            withService(PremiumVideoPlayerServiceImpl::class) { it.selectClosedCaptions(track, index) }

            icon = 2131231109
        } else {
            withService(PremiumVideoPlayerServiceImpl::class) { it.disableClosedCaptions() }

            icon = 2131231108
        }

        layoutBinding.btnCaptions.setImageResource(icon)
    }

    /**
     * Switches the screen to video mode for the given track and makes it the presenter's current
     * one. In portrait it also reloads the track's flag and related videos, disposing the earlier
     * subscriptions so only the newest video's results arrive.
     */
    fun showVideo(video: Track, nextEnabled: Boolean, prevEnabled: Boolean) {
        val isPortrait = isPortrait()
        presenter.currentTrack = video

        val view = presenter.view
        view.liveMode = false

        view.layoutBinding.btnClose?.show(null)
        view.layoutBinding.btnSettings?.show(null)
        view.playerBinding.btnFullscreen?.show(null)
        view.layoutBinding.fabInfo?.hide(null)
        view.layoutBinding.btnCloseInfo?.hide(null)
        view.layoutBinding.btnMore.show(null)
        view.layoutBinding.timeLayout?.show(null)
        view.layoutBinding.seekBarContainer?.show(null)
        view.layoutBinding.infoScrollView?.hide(null)
        view.layoutBinding.btnCollapse?.hide(null)
        view.layoutBinding.btnSkipNext.show(null)
        view.layoutBinding.btnSkipPrevious.show(null)
        view.layoutBinding.btnFastForward?.show(null)
        view.layoutBinding.btnRewind?.show(null)
        // The portrait seek bar appears only if the controls are showing.
        view.playerBinding.seekBar?.showIf(view.controlsVisible)
        view.layoutBinding.landscapeSeekBar?.show(null)
        view.layoutBinding.ivChannelLogo?.hide(null)
        view.layoutBinding.tvLiveCaption.hide(null)

        view.syncControlWidth()

        view.playerBinding.tvTitle?.text = video.getDisplayName(view)
        view.playerBinding.tvSubtitle?.text = video.getArtistString(view, view.config)

        // The description view shows only when a localised text exists and is not empty.
        val description = video.descriptions?.let { view.localised(it) }
        view.playerBinding.tvDescription?.showIf(!description.isNullOrEmpty()) {
            view.playerBinding.tvDescription?.text = description
        }

        view.layoutBinding.tvControlsTitle?.text = video.getDisplayName(view)
        view.layoutBinding.tvControlsSubtitle?.text = video.getArtistString(view, view.config)

        if (isPortrait) {
            // Disposing first keeps an older track's observable from updating this screen.
            presenter.flagDisposable?.dispose()
            presenter.flagSource = presenter.createTrackObservable(video.id)
            presenter.flagDisposable = presenter.subscribeToTrack()

            presenter.trackListSubscription?.dispose()
            val id = video.id
            val relatedVideos = presenter.videoRequest(id)
            presenter.playlistSource = relatedVideos
            presenter.trackListSubscription = relatedVideos.subscribeSafely(
                { presenter.onRelatedVideosLoaded(it) },
                { presenter.onRelatedVideosError(it) }
            )
        }

        // Alpha is set with clickability because enableControls later reads alpha to decide
        // clicks.
        layoutBinding.btnSkipNext.isClickable = nextEnabled
        layoutBinding.btnSkipNext.alpha = if (nextEnabled) 1.0f else 0.5f
        layoutBinding.btnSkipPrevious.isClickable = prevEnabled
        layoutBinding.btnSkipPrevious.alpha = if (prevEnabled) 1.0f else 0.5f
    }

    /**
     * Switches to live mode: no seek, skip, rewind, captions or fullscreen, with the channel logo
     * shown and an info button only when the show has a description.
     */
    fun showLiveStream(liveChannel: LiveChannel, liveShow: LiveShow) {
        liveMode = true

        layoutBinding.btnClose?.show(null)
        layoutBinding.btnSettings?.show(null)
        playerBinding.btnFullscreen?.hide(null)
        layoutBinding.btnCaptions.hide(null)
        layoutBinding.btnMore.hide(null)

        layoutBinding.fabInfo?.let {
            val description = localised(liveShow.description)
            // A blank description leaves the info button hidden; widths are re-synced after.
            it.showIf(!description.isNullOrBlank()) { syncControlWidth() }
        }

        layoutBinding.btnCloseInfo?.hide(null)
        layoutBinding.timeLayout?.show(null)
        layoutBinding.seekBarContainer?.hide(null)
        layoutBinding.infoScrollView?.hide(null)
        layoutBinding.btnCollapse?.hide(null)
        layoutBinding.btnSkipNext.hide(null)
        layoutBinding.btnSkipPrevious.hide(null)
        layoutBinding.btnFastForward?.hide(null)
        layoutBinding.btnRewind?.hide(null)
        playerBinding.seekBar?.hide(null)
        layoutBinding.landscapeSeekBar?.hide(null)
        layoutBinding.ivChannelLogo?.show(null)

        // Hidden for now; updateCaptionsVisibility later shows it by orientation and control
        // state.
        layoutBinding.tvLiveCaption.hide(null)

        // The cover loads into the logo only if a localised cover exists, sized to a dimension
        // resource, through the image manager's with, load, resize, into sequence.
        val imageSize = getDimensionPx(2131165453, this)
        val cover = localised(liveShow.coverImage)
        if (cover != null) {
            imageManager.with(this)
            imageManager.load(cover)
            imageManager.resize(imageSize)
            layoutBinding.ivChannelLogo?.let { logo -> imageManager.into(logo) }
        }

        syncControlWidth()

        playerBinding.tvTitle?.text = localised(liveShow.name)
        playerBinding.tvSubtitle?.text = localised(liveChannel.name)

        playerBinding.tvDescription?.setTextViewProperties {
            // Lets links inside the live description be tapped.
            movementMethod = LinkMovementMethod.getInstance()
        }
        playerBinding.tvDescription?.text = localised(liveShow.description)

        layoutBinding.tvControlsTitle?.text = localised(liveShow.name)
        layoutBinding.tvControlsSubtitle?.text = localised(liveChannel.name)
        layoutBinding.tvLiveDescription?.text = localised(liveShow.description)
    }

    /**
     * Skipped during a drag. Example: position 65000 and duration 180000 set max 180000 and
     * progress 65000, and both labels get their time strings.
     */
    fun updateProgress(position: Long, duration: Long) {
        if (seekbarDragging) return

        activeSeekbar.max = duration.toInt()
        activeSeekbar.progress = position.toInt()

        layoutBinding.tvDuration.text = duration.toTimeString(this@PremiumVideoPlayerActivity)
        layoutBinding.tvPosition.text = position.toTimeString(this@PremiumVideoPlayerActivity)
    }

    /**
     * Puts the screen in its loading state for a new intent: ends any drag, locks and hides the
     * controls, hides captions and empties the seek bar.
     */
    fun resetPlayback() {
        if (seekbarDragging) {
            seekbarDragging = false

            // Clearing pressed state and jumping the thumb drops the drag's look at once.
            activeSeekbar.isPressed = false
            activeSeekbar.thumb.jumpToCurrentState()

            if (activeSeekbar.isPressed) activeSeekbar.setOnTouchListener { _, _ -> return@setOnTouchListener false }
        }

        controlsLocked = true
        controlsVisible = false

        layoutBinding.loadingIndicator.show(null)
        layoutBinding.controlOverlay.hide(null)
        layoutBinding.topControl.invisible()
        layoutBinding.middleControl.invisible()
        layoutBinding.bottomControl.invisible()
        layoutBinding.btnCaptions.hide(null)
        // The container stays for video so the bar returns with the next ready state.
        layoutBinding.seekBarContainer?.showIf(!liveMode)
        playerBinding.seekBar?.hide(null)
        activeSeekbar.isEnabled = false
        activeSeekbar.progress = 0
    }

    fun setupFullscreenListener() {
        // On an orientation event the requested orientation is cleared, handing rotation back to
        // the sensor.
        listenForOrientation { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
    }

    /**
     * Keeps the controls up while the dialog shows: an existing overlay loses its auto-hide, a
     * hidden one appears without one. System bars show for the dialog and are hidden again on
     * dismiss if still in landscape.
     */
    fun enterFullscreen() {
        if (layoutBinding.controlOverlay.isDisplayed()) cancelAutoHide()
        else showControls(false)

        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView)
            .show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())

        dialog2 = PremiumDialog(this, false).apply {
            setOnDismissListener { if (isLandscape()) window.hideSystemBars() }
        }
        dialog2!!.show()
    }

    /**
     * Removes the loading sign and leaves the controls showing with no auto-hide; in fullscreen a
     * toast is shown too.
     */
    fun showLoading(fullscreen: Boolean) {
        layoutBinding.loadingIndicator.hide(null)

        if (layoutBinding.controlOverlay.isDisplayed()) cancelAutoHide()
        else showControls(false)

        if (fullscreen) showToast(2131953253, this, 0)
    }

    fun cancelAutoHide() {
        hideHandler?.removeCallbacksAndMessages(null)
        // Nulling marks no auto-hide pending for onSaveInstanceState.
        hideHandler = null
    }

    /**
     * Restarts the 3 s countdown; called at 0 s and again at 2 s, the controls hide at 5 s.
     */
    fun scheduleAutoHide() {
        hideHandler?.removeCallbacksAndMessages(null)

        if (hideHandler == null) hideHandler = Handler(Looper.getMainLooper())

        hideHandler?.postDelayed({ hideControls() }, 3000L)
    }

    // The video service's listener calls: the video that now plays, and the queue's repeat mode,
    // which these controls have no button for.
    override fun onVideoChanged(video: Track, hasNext: Boolean, hasPrevious: Boolean) = showVideo(video, hasNext, hasPrevious)

    override fun onRepeatModeChanged(mode: Int) = Unit

    /** The current video's related videos fill the row under the player, titled only when there are some. */
    fun onPlaylistOnResume(videos: List<Track>) {
        (playerBinding.rvRelatedVideos?.adapter as? RelatedVideosAdapter)?.videos = videos
        playerBinding.tvRelatedTitle?.showIf(videos.isNotEmpty())
    }

    /** The related videos could not be loaded: the row stays empty and untitled. */
    fun onPlaylistError() = onPlaylistOnResume(emptyList())

    // The service connection's calls (ActivityServiceConnection), under the names it makes them.

    fun showLiveShow(liveChannel: LiveChannel, liveShow: LiveShow) = showLiveStream(liveChannel, liveShow)

    /** The controls follow the live mode just set: the live caption and badge. */
    fun refreshControls() = updateCaptionsVisibility()

    /** The video the service holds now, shown as a new one is. */
    fun onTrackLoaded(video: Track, hasNext: Boolean, hasPrevious: Boolean) = showVideo(video, hasNext, hasPrevious)

    /** The player's text languages: those the video also lists become the caption choices. */
    fun trackLanguages(languages: ArrayList<String>) = setSupportedCaptions(languages)

    /** The captions language the player shows now. */
    fun captionLanguage(language: String) = setClosedCaptions(language)

    /** The player has ended (its state 4): the loading sign goes and the controls show. */
    fun url(fullscreen: Boolean) = showLoading(fullscreen)

    companion object {
        const val NO_VALUE = 0
    }
}
