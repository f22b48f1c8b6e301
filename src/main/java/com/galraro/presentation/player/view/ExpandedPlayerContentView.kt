/*
 * Drives the expanded now-playing screen by mirroring a MediaControllerCompat onto child views
 * that onFinishInflate binds into ExpandedPlayerBinding, with a presenter and app dependencies
 * wired in init during construction. bindItem runs the frequent playback-state pass: position,
 * buffer, the action bitmask that decides which controls exist and are clickable, shuffle, repeat
 * and favourite. onMetadataChanged runs per-item setup only when the song id changes (or for
 * radio-type items): artwork, tempo, a progress reset, lyric and chord availability, cue markers
 * and a waveform refresh. The companion object holds flags shared by every instance and the static
 * primary, secondary and transition animations that reshape the WaveformView from dranera data.
 * onResume and onHide register the settings observer, sync binding and reward receiver, onStart
 * and onShow release them, and almost every method needs binding, which exists only after
 * onFinishInflate.
 */
package com.galraro.presentation.player.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import app.dranera.DraneraCallbacks
import com.galraro.data.product.model.TrackProduct
import com.galraro.service.music.dranera.model.DraneraWaveformDataAndTransition
import com.galraro.service.sync.SyncServiceImpl
import app.sync.ExpandedPlayerContract
import app.binding.ExpandedPlayerBinding
import dialog.MusicPlayerDialog
import app.player.callbacks.ExpandedPlayerAction
import app.player.callbacks.SongDetailsUpdater
import app.player.callbacks.VolumeObserver
import app.notification2.fadeIn
import app.notification2.fadeOut
import app.notification2.gone
import extensions.hideAnimated
import extensions.isShowing
import app.notification2.visible
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import app.dispatch4.Logger
import app.presentation.actions.PlayerViewUpdater
import app.service.ExpandedPlayerAnimatorListener as AnimationUpdateListener
import app.service.DeferredAction
import app.service.ServiceConnectionListener
import app.service.WaveformTransitionAnimListener
import app.player.presenter2.ExpandedPlayerPresenter
import app.player.callbacks.PlayerViewCallback
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import android.support.v4.media.MediaMetadataCompat
import android.widget.RelativeLayout
import app.constraints.MultiBroadcastReceiver
import app.mapping.SyncDependencies
import network.isNetworkAvailable
import app.notification2.ViewUtils
import app.notification2.bindService
import app.notification2.ViewUtils.hide
import app.notification2.hide
import app.notification2.ViewUtils.isVisible
import app.notification2.registerReceiverCompat
import extensions.setVisibility
import app.notification2.ViewUtils.show
import app.notification2.show
import app.player.callbacks.PlayerImageAdapter
import app.player.callbacks.PlayerServiceConnection2
import app.player.callbacks.PlayerUpdateRunnable
import app.player.callbacks.WaveformUpdateConnection
import app.service.ItemSpacingDecoration
import com.galraro.R
import com.galraro.data.user.UserRepository
import com.galraro.service.music.MusicPlayerServiceImpl
import kotlin.math.min
import app.resources.ResourceUtils
import app.dispatch4.Logger.debug
import app.dispatch4.Logger.info
import app.productpicker.PlayerQueueSheet
import app.premium.PremiumDialog
import touch.LyricScrollListener
import android.view.LayoutInflater
import com.galraro.data.track.model.LyricContentType
import com.galraro.data.track.model.LyricRow
import com.galraro.service.sync.model.SyncStatus
import app.player.callbacks.ProductAdapter
import app.player.callbacks.TouchInterceptSuspend
import app.player.callbacks.LyricsAdapter as LyricAdapter
import app.player.callbacks.PlayerLayoutManager
import app.ui.loadImage
import extensions.bindToService
import extensions.setOnTapAction
import extensions.interceptTouches
import app.player.callbacks.ExpandedPlayerActions
import app.player.callbacks.LyricsAdapter
import app.player.callbacks.PlaybackAnalyticsLambda
import app.player.callbacks.ProgressSeekListener
import compat.ColorCompat
import android.support.v4.media.session.MediaControllerCompat
import app.player4.PlayerTask
import extensions.setClickAction
import extensions.formatTime
import extensions.getTrackDuration
import extensions.isAutomixTrack
import extensions.setVisibleIf
import android.widget.ImageView
import app.presentation.actions.PlayerIntentConfigurer
import com.galraro.data.realm.model.ProductType
import common.ClickUriAction
import app.lanranex.MediaType2
import java.lang.Math
import app.player.callbacks.ExpandedPlayerArtworkAction as CuePointsLayoutCallback
import app.player.callbacks.DownloadActionLambda
import app.player.callbacks.PlayerUpdateRunnable as PendingPlayerAction
import app.player.callbacks.PlayerLyricsSetup
import app.player.callbacks.ShowDialogLambda
import androidx.viewbinding.ViewBindings
import app.presentation.actions.VolumeChangeCoroutine
import android.content.res.ColorStateList
import android.media.AudioManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabelRowBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper
import com.galraro.presentation.common.SongDetailsSliderView
import com.galraro.presentation.common.WaveformView
import com.wang.avi.AVLoadingIndicatorView
import com.yarolegovich.discretescrollview.DiscreteScrollView
import app.extensions.ViewExtensions
import app.player.callbacks.PlayerServiceConnection2 as PlayerServiceConnection
import app.player.callbacks.PlayerSwipeListener
import app.player.callbacks.SeekProgressUpdater
import app.player.callbacks.SeekThumbUpdater
import touch.TouchListener
import seekbar.SeekBarListener
import transformers.AddListener
import app.player.callbacks.ExpandedPlayerArtworkAction
import com.bumptech.glide.c_2
import com.galraro.application.TunedApplication
import app.di2.AppComponent
import provider.ConfigProvider

class ExpandedPlayerContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CollapsedPlayerContentView(context, attrs), ExpandedPlayerContract {

    /**
     * Created in init only outside edit mode; any call that reaches presenter inside the layout
     * editor throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ExpandedPlayerPresenter

    /**
     * Assigned at the end of the child lookups in onFinishInflate; any method that touches binding
     * before inflation finishes throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ExpandedPlayerBinding

    /**
     * unbindSyncService removes this listener from the service, unbinds serviceConnection and sets
     * both fields back to null.
     */
    var syncService: SyncServiceImpl? = null
    var serviceConnection: ServiceConnectionListener? = null
    /**
     * Holds the state.actions bitmask from the last control rebuild in bindItem; starting at -1
     * makes the first bindItem differ and rebuild every listener and button state.
     */
    var lastUpdateTime = -1L
    var isPlaying = false
    /**
     * Song id of the item last set up by onMetadataChanged; null until the first item, which makes
     * the tempo row appear instantly instead of fading and passes false as the dranera-option flag
     * to refreshPlayerState.
     */
    var currentSongId: String? = null
    /**
     * Track id of the current item, written at the end of per-item setup; onResume passes it to
     * presenter.observeSongs and onSyncProgressUpdate checks the sync service for it.
     */
    var currentIndex = -1
    var pendingIndex: Int? = null
    var downloadStatus: Int? = null
    /**
     * Holds the favourite state last drawn by bindItem; the null start differs from either
     * Boolean, so the first pass always sets the heart icon.
     */
    var isTempoLockedBoxed: Boolean? = null
    var isTempoLocked = false
    var lastSongId: String? = null
    var bpmValue: Int? = null
    /**
     * When true, bindItem no longer moves waveformView progress; set by the panel methods and by
     * onMetadataChanged when the waveform item is the same track as before.
     */
    var isLyricShown = false
    var chordPanelOpen = false
    private val handler = Handler()
    var isWaveAnimating = false
    var waveOffset = 0
    var lastDisplayText: String? = null
    var secondaryTrackId: String? = null
    /**
     * Side of the square cover in pixels, computed in updateLayoutSizes and reused for the
     * carousel image size and the badge and indicator margins.
     */
    var albumArtSize = 0
    /**
     * lyricOffset is the top margin the lyric and chord container animates back to on closing;
     * chordOffset is the slide distance for flLyric in showContent and the height setLyrics
     * divides into rows.
     */
    var lyricOffset = 0
    var chordOffset = 0

    /**
     * Non-null exactly while registered with the content resolver; registerSettingsObserver checks
     * it to register only once, and onStart and onShow unregister it and set it to null.
     */
    private var contentObserver: VolumeObserver? = null

    /**
     * When true, bindItem stops copying the position into waveSeekBar; onMetadataChanged sets it
     * for a waveform item that keeps the same track id.
     */
    var isDraneraActive = false
    var tempoBase = 0
    var tempoOffset = 0
    /**
     * Multiplies every displayed time; onMetadataChanged sets it to 1 / scaleY, so a tempo ratio
     * of 1.25 gives 0.8 and a 200000 ms track shows a 160000 ms duration.
     */
    var primaryDurationFactor: Float = 1f
    /**
     * Read from the metadata in onMetadataChanged; the companion wave animations divide by it to
     * convert seconds to a share of the track, so it must be set before they run.
     */
    var trackDurationMs: Long = 0L
    /**
     * closeLyricAndChordPanels fades the tempo overlay back in only when this is true;
     * hideTempoControlOverlay clears it.
     */
    var isTempoVisible = false
    private var waveScale = 0f
    /**
     * While true, bindItem leaves positions untouched; onMetadataChanged clears it for the next
     * item and restores the normal seek thumb.
     */
    var isSynced = false
    var autoScroll = false
    /**
     * showContent fades the tempo control overlay in only when this is true.
     */
    var isPrimarySeekTracking = false
    /**
     * Set by setLyricMode; with chordPanelOpen it decides in updateLayoutSizes whether the
     * container gets a top margin or flLyric gets a height, and blocks the tempo row fade-in on a
     * new item.
     */
    var isLyricMode = false
    var hiddenInUi = false
    /**
     * Tempo offset in percent, round(scaleY * 100 - 100): a ratio of 1.1 gives 10, which
     * tempoSliderToPosition turns into a slider position; 0 shows the reset label.
     */
    var tempoMaxValue = 0
    /**
     * Holds the original BPM parsed from the metadata (0 when missing or unparsable); the BPM
     * display is made visible whenever it is at least 0.
     */
    var lastBufferedProgress = 0
    var isLyricAnimating = false

    /**
     * Marker views added to flSongProgressContainer; onMetadataChanged removes each one from the
     * container and clears the list before placing the next item's markers, and loopMarkers
     * exposes the same list.
     */
    private val listeners = ArrayList<View>()

    /**
     * True from onResume or onHide until the next onStart or onShow.
     */
    var isAttached = false
    /**
     * The queue dialog; onResume and onQueueChanged reload its presenter only while it is showing.
     */
    var currentDialog: MusicPlayerDialog? = null
    /**
     * Cancelled and dropped by hideChordHint, onStart and onShow; onRefreshTimerFinished only
     * drops it, since by then it has run out.
     */
    var hideTimer: CountDownTimer? = null
    /**
     * Tracks whether playbackReceiver is registered: registerRewardReceiver sets it after
     * registering, and onStart or onShow unregister and clear it only when
     * config.playbackReceiverEnabled is also on.
     */
    private var isHintShown = false

    private val viewCallback = PlayerViewCallback(this)

    /**
     * Animates from the current top margin (0 when the params carry no margins) to the target over
     * 500 ms with deceleration, handing each frame to the update listener; a second call does not
     * cancel a running one, so both animators keep delivering frames.
     */
    fun animateTopMargin(view: View, targetTopMargin: Int) {
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
        val startMargin = lp?.topMargin ?: 0

        ValueAnimator.ofInt(startMargin, targetTopMargin).apply {
            addUpdateListener(AnimationUpdateListener(3, view, this@ExpandedPlayerContentView))
            interpolator = DecelerateInterpolator()
            duration = 500
            start()
        }
    }

    /**
     * The flag is cleared first so a later closeLyricAndChordPanels does not fade the overlay back
     * in; both views fade over 250 ms and ExpandedPlayerAction(this, 2) runs when the tempo
     * control has finished hiding.
     */
    fun hideTempoControlOverlay() {
        isTempoVisible = false
        binding.ivTempoControlOverlay.fadeOut(250L)
        binding.llTempoControl.hideAnimated(250L, onEnd = ExpandedPlayerAction(this, 2))
    }

    /**
     * Both action buttons take the first colour resource when disabled and the second when
     * enabled, so the tint always matches isEnabled.
     */
    fun setControlButtonsEnabled(enabled: Boolean) {
        binding.ivActionPrimary.isEnabled = enabled
        val color = ContextCompat.getColor(context, if (!enabled) 2131100688 else 2131099904)
        binding.ivActionPrimary.setColorFilter(color)
        binding.ivActionSecondary.isEnabled = enabled
        val secondaryColor = ContextCompat.getColor(context, if (!enabled) 2131100688 else 2131099904)
        binding.ivActionSecondary.setColorFilter(secondaryColor)
    }

    // Maps a tempo offset of up to 15 in either direction onto the slider range.
    fun tempoSliderToPosition(tempo: Int): Int {
        // center uses integer division, so a max of 100 or 101 both give 50; with max 100 a tempo
        // of 6 lands at 6 / (15.000001 / 50) + 50 ≈ 70 and -6 at 50 - 20 = 30.
        val sliderMax = binding.vsbTempoSlider.max
        val center = sliderMax / 2
        // Positive offsets move above the center; 0 and negatives take the second branch, where 0
        // stays at center and negatives are mirrored below it by the same step, and toInt
        // truncates toward zero.
        return if (tempo > 0) {
            (tempo / (15.000001f / center)) + center
        } else {
            (center + -abs(tempo / (-15.000001f / center)))
        }.toInt()
    }

    /**
     * Tabs animate to inactive only for panels that were open, then the instance flags clear
     * unconditionally, while the shared flags clear only when resetSharedState is true.
     */
    fun closeLyricAndChordPanels(resetSharedState: Boolean) {
        if (isLyricShown) {
            setLyricVisibility(false, true)
        }
        if (chordPanelOpen) {
            setChordVisibility(false, true)
        }
        isLyricShown = false
        chordPanelOpen = false
        if (resetSharedState) {
            lyricPanelOpenShared = false
            chordPanelOpenShared = false
        }
        // Reverses showContent: the panel hides, the container animates back to lyricOffset,
        // loading and empty-lyric views fade, the cover returns, and the tempo row returns when
        // tempo control is enabled.
        with(binding) {
            flLyric.hideAnimated()
            animateTopMargin(llLyricAndChordContainer, lyricOffset)
            if (pbLyric.isShowing()) {
                pbLyric.fadeOut()
            }
            // The empty-lyric text fades when either it or the spinner is still reported as
            // showing, so a panel closed during loading leaves neither visible.
            if (pbLyric.isShowing() || tvEmptyLyric.isShowing()) {
                tvEmptyLyric.fadeOut()
            }
            flCoverImageContainer.fadeIn()
            if (config.tempoControlEnabled) {
                llTempo.fadeIn()
                if (isTempoVisible) {
                    ivTempoControlOverlay.fadeIn()
                }
            }
        }
    }

    fun hideChordHint() {
        // Hides the hint overlay and cancels its timer.
        binding.chordHintOverlay.root.gone(null)
        hideTimer?.cancel()
        hideTimer = null
    }

    /**
     * When neither kind is available the button visibilities are left as they were; in every case
     * both tabs are then reset to inactive without animation.
     */
    fun setChordLyricButtons(lyricAvailable: Boolean, chordAvailable: Boolean) {
        if (lyricAvailable && chordAvailable) {
            // Both panels available: show both toggle buttons
            binding.flChordButton.visible(null)
            binding.flLyricButton.visible(null)
        } else if (lyricAvailable) {
            // Lyrics only
            binding.flChordButton.gone(null)
            binding.flLyricButton.visible(null)
        } else if (chordAvailable) {
            // Chord only
            binding.flChordButton.visible(null)
            binding.flLyricButton.gone(null)
        }
        setLyricVisibility(false, false)
        setChordVisibility(false, false)
    }

    companion object {
        // Shared across instances.
        /** Set by the volume button's mute: whether it muted the stream, and the level before. */
        @JvmField
        var isMuted: Boolean = false

        @JvmField
        var volumeBeforeMute: Int = 0

        /**
         * Survive the view because they are static; set by updateLyricState and setLyricMode, and
         * cleared only by closeLyricAndChordPanels(true).
         */
        @JvmField
        var lyricPanelOpenShared: Boolean = false

        @JvmField
        var chordPanelOpenShared: Boolean = false

        /**
         * resetProgressBar puts songProgress at this value, or at its max when it is null.
         */
        @JvmField
        var lastDisplayedValue: Int? = null

        /**
         * Cleared by resetProgressBar when it restores the progress bar.
         */
        @JvmField
        var isProgressReset: Boolean = false

        @JvmField
        var isPlayerShown = false

        /**
         * Switches between the lyric and the chord panel.
         */
        @JvmStatic
        fun updateLyricState(view: ExpandedPlayerContentView, isLyric: Boolean) {
            // Exactly one panel ends up marked open, in both the view's fields and the shared
            // flags, and the two tab pairs animate to match.
            if (isLyric) {
                view.isLyricShown = true
                view.chordPanelOpen = false
                lyricPanelOpenShared = true
                chordPanelOpenShared = false
                view.setLyricVisibility(true, true)
                view.setChordVisibility(false, true)
            } else {
                view.isLyricShown = false
                view.chordPanelOpen = true
                lyricPanelOpenShared = false
                chordPanelOpenShared = true
                view.setLyricVisibility(false, true)
                view.setChordVisibility(true, true)
            }
        }

        /**
         * Recolours and refills the primary wave for the current track; a null yAxis leaves the
         * wave as it was, and ExpandedPlayerAction(contentView, 5) is handed to the wave
         * animation.
         */
        @JvmStatic
        fun doPrimaryWaveAnimation(
            contentView: ExpandedPlayerContentView,
            draneraTrackInfo: DraneraWaveformDataAndTransition,
            trackColor: Int,
            isFinishedPlaying: Boolean,
        ) {
            Logger.debug("Dranera --> Waveform UPDATE: doPrimaryWaveAnimation resetProgress $isFinishedPlaying")
            with(contentView.binding) {
                waveformView.primaryFillColour = trackColor
                // A buffer bar that equals the full duration is cleared, e.g. with trackDurationMs
                // 215000 a secondaryProgress of 215000 drops to 0 before the new wave is drawn.
                if (waveSeekBar.secondaryProgress == contentView.trackDurationMs.toInt()) {
                    waveSeekBar.secondaryProgress = 0
                }

                // A finished track restarts both the seek bar and the wave at 0 so the new wave is
                // not drawn as already played.
                if (isFinishedPlaying) {
                    waveSeekBar.progress = 0
                    waveformView.progress = 0
                }

                // The data that includes the enter transition is used only while the extra wave is
                // shown and no fade is active; otherwise the plain current-track wave is used.
                val yAxis =
                    if (waveformView.showExtraWave && !waveformView.fadeActive) {
                        draneraTrackInfo.waveformForCurrentTrackWithEnterTransition.yAxis
                    } else {
                        draneraTrackInfo.waveformForCurrentTrack.yAxis
                    }

                yAxis?.let {
                    waveformView.animatePrimaryWaveData(
                        it,
                        ExpandedPlayerAction(contentView, 5),
                    )
                }
            }
        }

        /**
         * Resamples the next track's wave so its points span the transition at the primary wave's
         * scale, then animates it in as the secondary wave.
         */
        @JvmStatic
        fun doSecondaryWaveAnimation(
            contentView: ExpandedPlayerContentView,
            draneraTrackInfo: DraneraWaveformDataAndTransition,
            transitionDurationSeconds: Int,
            trackColor: Int,
        ) {
            Logger.debug("Dranera --> Waveform UPDATE: doSecondaryWaveAnimation")
            with(contentView.binding) {
                waveformView.secondaryFillColour = trackColor
                val secondaryDuration = waveformView.secondaryDuration.toFloat()
                // Ratio of wave durations divided by the transition's share of the track; e.g.
                // secondaryDuration 30000, primaryDuration 200000, 10 s of transition and
                // trackDurationMs 200000 give 0.15 / 0.05 = 3.
                val durationFactor = (secondaryDuration / waveformView.primaryDuration.toFloat()) / (transitionDurationSeconds * 1000f / contentView.trackDurationMs.toFloat())
                // Both the next-track waveform and its yAxis must be present; the !! throws
                // NullPointerException otherwise.
                var yAxisValues = draneraTrackInfo.waveformForNextTrack!!.yAxis!!
                // A factor of 0 or 1 keeps the data as given; any other factor produces a new list
                // of the same length.
                if (durationFactor != 0f && durationFactor != 1f) {
                    val nextPoints = mutableListOf<Float>()
                    for (i in yAxisValues.indices) {
                        // Output point i reads source position i * factor; binIndex is its
                        // fractional part, e.g. factor 1.5 and i = 3 give 4.5, so binIndex is 0.5.
                        val binIndex = (i * durationFactor) % 1
                        // Subtracting the fraction and rounding gives the whole index, 4 in the
                        // 4.5 example, whose neighbour 5 is read next.
                        val floorIndex = ((i * durationFactor) - binIndex).roundToInt()
                        // Source positions past the last point read as 0, so a factor above 1
                        // flattens the end of the resampled wave.
                        val floorValue = if (floorIndex <= yAxisValues.lastIndex) {
                            yAxisValues[floorIndex].toFloat()
                        } else {
                            0f
                        }
                        val ceilIndex = floorIndex + 1
                        val ceilValue = if (ceilIndex <= yAxisValues.lastIndex) {
                            yAxisValues[ceilIndex].toFloat()
                        } else {
                            0f
                        }
                        // Linear interpolation between the two neighbours: at 4.5 the value is y4
                        // + (y5 - y4) * 0.5.
                        nextPoints.add(floorValue + (ceilValue - floorValue) * binIndex)
                    }
                    yAxisValues = nextPoints
                }

                // The factor above was computed with the old duration, so a 0 duration yields
                // factor 0 and no resampling before it is defaulted here, e.g. 10 s becomes 10000.
                if (waveformView.secondaryDuration == 0) {
                    waveformView.secondaryDuration = 1000 * transitionDurationSeconds
                }

                // The anchor in seconds becomes a share of the track scaled to the wave's
                // duration: 150 s in a 200000 ms track gives 150000 when primaryDuration is
                // 200000, or 75 when it is 100.
                waveformView.animateSecondaryWaveData(
                    yAxisValues,
                    draneraTrackInfo.nextTrack0SecondAnchorTime * 1000f / contentView.trackDurationMs.toFloat() * waveformView.primaryDuration.toFloat(),
                    DeferredAction(contentView, draneraTrackInfo, transitionDurationSeconds),
                )
            }
        }

        @JvmStatic
        fun doTransitionAnimation(
            contentView: ExpandedPlayerContentView,
            draneraTrackInfo: DraneraWaveformDataAndTransition,
            transitionToAudioTrackIndex: Int,
            isTransitioningToDraneraAudioTrack: Boolean,
            remainingTransitionDuration: Int,
            trackColor: Int,
            displayAudioTrack: TrackProduct?,
            previousAudioTrack: TrackProduct?,
        ) {
            Logger.debug("Dranera --> Waveform UPDATE: doTransitionAnimation")
            with(contentView.binding) {
                // Running wave animations end first so the transition starts from a settled state.
                waveformView.finishAnimations(false)
                // Passed to both the song details updater and the dranera callbacks, so both read
                // and write the same flag.
                val isDraneraActiveRef = Ref.BooleanRef()
                isDraneraActiveRef.element = isTransitioningToDraneraAudioTrack

                val nextTrackWave = draneraTrackInfo.waveformForNextTrack?.yAxis

                // Seconds to milliseconds: 8 s remaining gives a preview lasting 8000 ms, and an
                // anchor of 150 s gives an offset of 150000 ms.
                val transitionDurationMs = remainingTransitionDuration * 1000
                val nextTrackAnchorTimeMs = draneraTrackInfo.nextTrack0SecondAnchorTime * 1000f

                val songDetailsUpdater = SongDetailsUpdater(
                    contentView,
                    previousAudioTrack,
                    displayAudioTrack,
                    transitionToAudioTrackIndex,
                    isDraneraActiveRef,
                )

                val draneraCallbacks = DraneraCallbacks(
                    4,
                    contentView,
                    isDraneraActiveRef,
                )

                val updateViewTransitionEndCallback = PlayerViewUpdater(
                    3,
                    contentView,
                    displayAudioTrack,
                )
                with(waveformView) {

                    // Stamped with wall-clock time as the transition starts.
                    transitionStartTime = System.currentTimeMillis()
                    val redraw = transitioning
                    val paint = playedPaint
                    // A transition still running is completed at once: the secondary wave becomes
                    // primary, the preview becomes secondary, colours and durations shift along,
                    // and the end callback runs before the new transition is set up.
                    if (redraw) {
                        transitionAnimator?.cancel()
                        transitioning = false
                        transitionFraction = 0f
                        mirrored = false
                        primaryWaveData = secondaryWaveData.toMutableList()
                        primaryDuration = secondaryDuration

                        // Progress already past the previous transition's target is rebased into
                        // the promoted wave by subtracting transitionStart and clamping at 0:
                        // progress 190000 with transitionStart 180000 becomes 10000.
                        val currentProgress =
                            if (progress >= transitionTargetProgress) {
                                val diff = progress - transitionStart
                                (if (diff < 0f) 0f else diff).roundToInt()
                            } else {
                                progress
                            }
                        progress = currentProgress
                        primaryFillColour = secondaryFillColour
                        secondaryWaveData = previewWaveData.toMutableList()
                        transitionStart = previewOffset
                        // paint was captured before its colour is overwritten below, so the
                        // promoted secondary wave keeps the previous call's track colour; moving
                        // this after the recolouring would lose it.
                        secondaryFillColour = paint.color
                        secondaryDuration = previewDuration
                        showExtraWave = false
                        showPreviewWave = false
                        updateViewTransitionEndCallback.invoke()
                        invalidate()
                    }

                    // The progress when this transition starts, compared by the next call to
                    // decide whether to rebase.
                    transitionTargetProgress = progress

                    // Mirroring needs the transition start strictly inside the primary duration
                    // and a non-empty secondary wave.
                    mirrored =
                        transitionStart > 0f && transitionStart < primaryDuration && secondaryWaveData.isNotEmpty()

                    previewWaveData = nextTrackWave?.toMutableList() ?: emptyList()
                    previewDuration = transitionDurationMs
                    previewOffset = nextTrackAnchorTimeMs

                    // The played part is drawn fully opaque and the overlay at alpha 102 of 255
                    // (40 %), both in the incoming track's colour.
                    paint.color = trackColor
                    paint.alpha = 255

                    playedOverlayPaint.color = trackColor
                    playedOverlayPaint.alpha = 102

                    // The preview is drawn only with data and an offset strictly between 0 and the
                    // secondary duration.
                    showPreviewWave =
                        previewWaveData.isNotEmpty() &&
                        previewOffset > 0f &&
                        previewOffset < secondaryDuration

                    // transitioning is set before the animator starts so a call arriving
                    // mid-animation takes the promotion path above.
                    transitioning = true
                    val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
                    valueAnimator.interpolator = AccelerateDecelerateInterpolator()
                    valueAnimator.duration = 1000L
                    // The 0 to 1 animator runs for one second, each frame going to the update
                    // listener with the dranera callbacks that share the boolean ref.
                    valueAnimator.addUpdateListener(AnimationUpdateListener(0, waveformView, draneraCallbacks))

                    // The listener carries everything needed to finish the swap when the animation
                    // ends: the updater, the next wave, its offset, colour, duration and end
                    // callback.
                    valueAnimator.addListener(
                        WaveformTransitionAnimListener(
                            songDetailsUpdater,
                            waveformView,
                            nextTrackWave,
                            nextTrackAnchorTimeMs,
                            trackColor,
                            transitionDurationMs,
                            updateViewTransitionEndCallback,
                        ),
                    )
                    // Stored so the next transition can cancel it when promoting.
                    transitionAnimator = valueAnimator
                    valueAnimator.start()
                }
            }
        }
    }

    /**
     * Tempo ratio behind primaryDurationFactor and tempoMaxValue; onMetadataChanged sets it to 1
     * for each new item unless isTempoKept is true.
     */
    private var scaleY: Float = 0f

    /**
     * registerSyncCallback creates a new connection object here on every call that passes its
     * config checks.
     */
    private var syncServiceCallback: ServiceConnectionListener? = null

    private var lastPosition: Long = -1L

    /**
     * Read from the metadata of each valid item in onMetadataChanged.
     */
    private var isChordActiveFlag: Boolean = false

    /**
     * Both are computed by updateLayoutSizes; setLyricMode treats a chordMarginTop of 0 as layout
     * not done yet and retries later.
     */
    private var lyricMarginTop: Int = 0

    private var chordMarginTop: Int = 0

    /**
     * Decides isWaveformEnabled when it is called without metadata.
     */
    private var isWaveformSupported: Boolean = false

    var lastSeekPosition: Int = 0

    /**
     * Registered with the reward-offline filter in registerRewardReceiver and unregistered in
     * onStart or onShow.
     */
    private val playbackReceiver = MultiBroadcastReceiver(this, 15)

    /**
     * Needs the root to be laid out, since every size derives from its height; call it again after
     * a size change so margins follow the cover.
     */
    fun updateLayoutSizes() {
        val imageAdapter = binding.dsvArtwork.adapter as PlayerImageAdapter

        // E.g. root 1800 px with 48 dp = 144 px at 3x density leaves 1656 px; with a 1080 px
        // screen and 72 dp = 216 px the cover is min(1656, 864) = 864 px.
        val availableHeight = binding.root.height - ViewUtils.dpToPx(resources, 48)
        val screenWidth = ViewUtils.screenWidth(context)

        albumArtSize = min(availableHeight, screenWidth - ViewUtils.dpToPx(resources, 72))

        // The neighbour spacing is negative so neighbouring covers overlap the current one: -((864
        // - 604.8) / 2) + 36 = -93.6 px.
        val nextSongThumbnailWidth =
            -((albumArtSize - albumArtSize * 0.70f) / 2) + ViewUtils.dpToPx(resources, 12)

        // Every earlier decoration is removed first so repeated calls do not stack spacings.
        while (binding.dsvArtwork.itemDecorationCount > 0) {
            // Removes one item decoration per call
            binding.dsvArtwork.removeItemDecorationAt(0)
        }

        // toInt truncates, so -93.6 becomes -93 px of spacing.
        binding.dsvArtwork.addItemDecoration(
            ItemSpacingDecoration(
                nextSongThumbnailWidth.toInt(),
                1,
            ),
        )

        // In the example, round(-93.6) + 864 = 770.
        lastSeekPosition = nextSongThumbnailWidth.roundToInt() + albumArtSize

        imageAdapter.imageSize = albumArtSize

        binding.ivCover.run {
            layoutParams.height = albumArtSize
            layoutParams.width = albumArtSize
            requestLayout()
        }

        // measure(0, 0) is an UNSPECIFIED spec, giving a wrap-content height before layout.
        binding.llLyricAndChordContainer.measure(0, 0)
        // Vertical position of the cover's bottom edge when centred: (1800 - 864) / 2 + 864 = 1332
        // in the example.
        val topContainerBaseMargin = (binding.root.height - albumArtSize) / 2 + albumArtSize
        lyricMarginTop = topContainerBaseMargin - binding.llCoverInfo.measuredHeight / 2
        // The panel height that leaves room for the container at the bottom of the root.
        chordMarginTop = binding.root.height - binding.llLyricAndChordContainer.measuredHeight

        // With no panel open the container sits below the cover; with one open, flLyric is sized
        // to fill the space above the container.
        if (!isLyricMode && !chordPanelOpen) {
            binding.llLyricAndChordContainer.run {
                val params = (layoutParams as RelativeLayout.LayoutParams).also {
                    it.topMargin = lyricMarginTop
                }

                layoutParams = params
            }
        } else {
            binding.flLyric.run {
                val params = layoutParams as ViewGroup.LayoutParams
                params.height = chordMarginTop
                layoutParams = params
            }
        }

        // The badge sits 12 dp inside the cover's top-right corner: (1800 - 864) / 2 - 36 = 432 px
        // from the top and (1080 - 864) / 2 - 36 = 72 px from the end.
        binding.ivNftBadge.run {
            val nftBadgeMargin = ((binding.root.height - albumArtSize) / 2) -
                ViewUtils.dpToPx(this@ExpandedPlayerContentView.resources, 12)
            val nftBadgeHorizontalMargin =
                ((ViewUtils.screenWidth(this@ExpandedPlayerContentView.context) - albumArtSize) / 2) -
                ViewUtils.dpToPx(
                    this@ExpandedPlayerContentView.resources,
                    12,
                )

            val params = (layoutParams as ViewGroup.MarginLayoutParams).also {
                it.topMargin = nftBadgeMargin
                it.marginEnd = nftBadgeHorizontalMargin
            }

            layoutParams = params
        }

        // The live indicator is centred vertically on the cover's top edge, using its own
        // wrap-content height.
        binding.tvLiveIndicator.run {
            measure(0, 0)
            val liveIndicatorMarginTop =
                ((binding.root.height - albumArtSize) / 2) - measuredHeight / 2

            val params = (layoutParams as RelativeLayout.LayoutParams).also {
                it.topMargin = liveIndicatorMarginTop
            }

            layoutParams = params
        }

        // Shows or hides the tempo row from config, with onLayoutConstraintChange as the callback.
        binding.llTempo.setVisibility(config.isTempoEnabled, ::onLayoutConstraintChange)

        // The audiobook progress starts one size_24 dimension below the cover's bottom edge.
        binding.audiobookProgressContainer.run {
            val params = (layoutParams as RelativeLayout.LayoutParams).also {
                it.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.size_24, this@ExpandedPlayerContentView.context) +
                    (((binding.root.height - albumArtSize) / 2) + albumArtSize)
            }
            layoutParams = params
        }
    }

    /**
     * Error state of the lyric panel: spinner and list hidden, message chosen by whether synced
     * lyrics were asked for.
     */
    fun showEmptyLyric(showSyncLyric: Boolean) {
        binding.pbLyric.hide()
        binding.rvLyric.hide()
        binding.tvEmptyLyric.run {
            setText(
                if (showSyncLyric) R.string.synced_lyrics_not_available else R.string.lyric_not_found,
            )

            show()
        }
    }

    /**
     * Loading state of the lyric panel: only the spinner is shown.
     */
    fun showLyricList() {
        binding.pbLyric.show()
        binding.rvLyric.hide()
        binding.tvEmptyLyric.hide()
    }

    /**
     * The shared flags change only when showLyric is true; the instance flags always follow
     * isChordPanelOpen.
     */
    fun setLyricMode(showLyric: Boolean, isChordPanelOpen: Boolean) {
        // Logic for chord and lyric panel
        if (isChordPanelOpen) {
            isLyricMode = false
            chordPanelOpen = true

            if (showLyric) {
                lyricPanelOpenShared = false
                chordPanelOpenShared = true
            }
        } else {
            isLyricMode = true
            chordPanelOpen = false

            if (showLyric) {
                lyricPanelOpenShared = true
                chordPanelOpenShared = false
            }
        }

        // Reset the scroll position to the top of the list
        val layoutManager = binding.rvLyric.layoutManager
        if (layoutManager != null) {
            binding.rvLyric.scrollToPosition(0)
        }

        // A non-zero chordMarginTop means updateLayoutSizes has run, so the panel can slide in
        // now; otherwise PlayerUpdateRunnable(this, 5) runs after 500 ms on the main thread.
        if (chordMarginTop != 0) {
            showContent()
        } else {
            val updater = Handler(Looper.getMainLooper())

            updater.postDelayed(PlayerUpdateRunnable(this, 5), 500)
        }
    }

    /**
     * Registers at most once until onStart or onShow clear the observer; it uses the application
     * context so it does not hold on to the view's context.
     */
    fun registerSettingsObserver() {
        if (contentObserver == null) {
            contentObserver = VolumeObserver(this)
            // notifyForDescendants is true, so changes under any system settings URI reach the
            // observer.
            context.applicationContext.contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI, true, contentObserver!!,
            )
        }
    }

    fun registerSyncCallback() {
        // Binds to the sync service only when sync is enabled in the configuration
        if (config.isSyncEnabled && config.isSyncDownloadEnabled && config.isSyncServiceEnabled) {
            // Each qualifying call replaces the stored connection with a new one.
            syncServiceCallback = PlayerServiceConnection2(this@ExpandedPlayerContentView, 1)

            SyncServiceImpl.instance.also {
                // With a network the bind uses BIND_AUTO_CREATE and BIND_IMPORTANT; without one it
                // binds with the helper's default flags.
                if (isNetworkAvailable()) {
                    context.bindService(SyncServiceImpl::class, syncServiceCallback!!, Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
                } else {
                    context.bindService(SyncServiceImpl::class, connection = syncServiceCallback!!)
                }
            }
        }
    }

    fun registerRewardReceiver() {
        // Returns when already registered or when the feature flag is off, so repeated onResume or
        // onHide calls register the receiver once.
        if (isHintShown || !config.isEvriNoEnabled) return

        val intentFilter = IntentFilter("com.galraro.android.REWARD_OFFLINE_CLEARED_DUE_TO_BREACH")

        context.registerReceiverCompat(playbackReceiver, intentFilter)

        // Set only after registering, so onStart and onShow know there is something to unregister.
        isHintShown = true
    }

    /**
     * True only if both lossless flags are on, dranera and its waveform are enabled, and the given
     * metadata supports it. Without metadata, the stored isWaveformSupported value decides.
     */
    fun isWaveformEnabled(mediaMetadata: MediaMetadataCompat? = null): Boolean {
        if (config.isLosslessEnabled) {
            // presenter.facade must be a SyncDependencies, otherwise the cast throws
            // ClassCastException.
            val facade = presenter.facade as SyncDependencies
            if (facade.config.isLosslessEnabled) {
                val repository = facade.settingRepository
                if (repository.isDraneraEnabled && repository.isDraneraWaveformEnabled) {
                    (facade.userRepository as UserRepository).currentUser?.hasActiveSub
                    val supported = if (mediaMetadata != null) {
                        ViewUtils.isWaveformSupported(mediaMetadata)
                    } else {
                        isWaveformSupported
                    }
                    if (supported) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Toggles only when the wave container or the seek bar is already visible, then leaves exactly
     * one of them visible; when only the plain progress bar shows, nothing changes.
     */
    private fun updateVisibilityForWaveformAndSeekBar() {
        if (isVisible(binding.flWaveSeekBarContainer) || isVisible(binding.songSeekBar)) {
            binding.flWaveSeekBarContainer.setVisibility(isWaveformEnabled())
            binding.songSeekBar.setVisibility(!isWaveformEnabled())
        }
    }

    /**
     * Binds to the music service with a WaveformUpdateConnection carrying both flags, and only
     * while the waveform is enabled; each call creates a new binding.
     */
    fun refreshPlayerState(
        shouldQueueAnimation: Boolean = false,
        isDraneraOptionChanged: Boolean = false,
    ) {
        updateVisibilityForWaveformAndSeekBar()

        // onResume passes true as the first flag and onMetadataChanged passes false.
        if (isWaveformEnabled()) {
            context.bindService(
                MusicPlayerServiceImpl::class,
                connection = WaveformUpdateConnection(
                    this,
                    shouldQueueAnimation,
                    isDraneraOptionChanged,
                ),
            )
        }
    }

    var cachedIndex: Int? = null

    var cachedOffset: Int? = null

    var cachedFlag: Boolean? = null

    var isChordActive = false

    var lastScrollState: Int = 0

    /**
     * Kept so setLyrics can remove the previous scroll listener before adding a new one.
     */
    private var lyricScrollListener: LyricScrollListener? = null

    /**
     * Replaces the adapter and layout manager on every call, then fills it with the lyric rows
     * between padding rows.
     */
    fun setLyrics(lyrics: List<LyricRow>, isDoubleColumnMode: Boolean) {
        binding.pbLyric.gone()
        binding.rvLyric.show()
        binding.tvEmptyLyric.gone()

        // One row of each layout is inflated and measured unconstrained to learn its height.
        val singleLineHeight = LayoutInflater.from(context).inflate(R.layout.item_lyric, null).apply {
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }.measuredHeight

        val doubleLineHeight = LayoutInflater.from(context).inflate(R.layout.item_lyric2, null).apply {
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }.measuredHeight

        // Rows that fit in half of chordOffset: 1200 px over 60 px rows is 20, halved to 10;
        // integer division, so a row measuring 0 px throws ArithmeticException.
        val halfChordHeight = (chordOffset / (if (isDoubleColumnMode) doubleLineHeight else singleLineHeight)) / 2
        // A fresh adapter each call; its spanLyrics starts at the adapter's default and is changed
        // only when it differs from the requested mode.
        binding.rvLyric.setHasFixedSize(true)
        binding.rvLyric.layoutManager = PlayerLayoutManager(context)
        binding.rvLyric.adapter = LyricAdapter(halfChordHeight, PlayerViewCallback(this, 2)).apply {
            if (isDoubleColumnMode != spanLyrics) {
                spanLyrics = isDoubleColumnMode
                notifyDataSetChanged()
            }
        }
        // Removing the old listener keeps exactly one scroll listener on the list.
        lyricScrollListener?.let { binding.rvLyric.removeOnScrollListener(it) }
        lyricScrollListener = LyricScrollListener(this).also { binding.rvLyric.addOnScrollListener(it) }

        // Touch interception on the lyric list goes through TouchInterceptSuspend.
        binding.rvLyric.interceptTouches(TouchInterceptSuspend(this))

        (binding.rvLyric.adapter as LyricAdapter).apply {
            // Only LYRIC rows are kept; title, artist, album and any other type are dropped.
            rows.clear()
            lyrics.forEach { row ->
                when (row.type) {
                    LyricContentType.TITLE, LyricContentType.ARTIST, LyricContentType.ALBUM -> Unit
                    LyricContentType.LYRIC -> rows.add(row)
                    else -> Unit
                }
            }
            // Pad both ends with empty rows so the highlighted line can sit in the middle
            for (emptyLine in 1..paddingRows) {
                // Each pass adds one empty row at each end, so 3 lyric rows with 10 padding rows
                // become 23 rows; afterwards the adapter highlights the row at
                // lastPlaybackPosition.
                rows.add(0, LyricRow(LyricContentType.EMPTY, 0, ""))
                rows.add(LyricRow(LyricContentType.EMPTY, 0, ""))
            }
            notifyDataSetChanged()
        }

        (binding.rvLyric.adapter as LyricAdapter).updateHighlight(lastPlaybackPosition)
    }

    /**
     * The three download states are mutually exclusive: each of these methods shows one button and
     * hides the other two.
     */
    fun showDownloadComplete() {
        binding.btnDownload.gone()
        binding.btnDownloadProgressing.gone()
        binding.btnDownloadComplete.show()
    }

    /**
     * Also reached from onSyncProgressUpdate and through showLoading.
     */
    fun showDownloadProgress() {
        binding.btnDownload.gone()
        binding.btnDownloadProgressing.show()
        binding.btnDownloadComplete.gone()
    }

    /**
     * onTrackSyncFailed returns here for the current product.
     */
    fun showDownloadButton() {
        binding.btnDownload.show()
        binding.btnDownloadProgressing.gone()
        binding.btnDownloadComplete.gone()
    }

    /** A download of the playing track was asked for: the download button shows it running. */
    fun showLoading() = showDownloadProgress()

    /** Where the last seek drag was released (the playback position the service is asked to seek to). */
    var seekPosition = 0

    /** The clean-up posted after a seek drag ends, until it runs (PlayerUpdateRunnable clears it). */
    var scheduledTask: Runnable? = null

    /**
     * Only stores the flag and swaps the icon; slider responsiveness is changed separately by
     * setTempoControlsEnabled.
     */
    fun setTempoLock(isTempoLocked: Boolean) {
        this.isTempoLocked = isTempoLocked
        binding.btnTempoLock.loadImage(if (isTempoLocked) R.drawable.selector_icon_tempo_lock else R.drawable.selector_icon_tempo)
    }

    /**
     * A new PremiumDialog is created and shown on each call.
     */
    fun showDialog() = PremiumDialog(context, false).show()

    /**
     * onFinishInflate calls this through presenter.view with the player volume setting.
     */
    fun setVolumeControlVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.llVolumeControl.show()
        } else {
            binding.llVolumeControl.hide()
        }
    }

    /**
     * Progress is a fraction: 0.427 gives 42 on the bar and the label "42%", since toInt
     * truncates.
     */
    override fun onProgressChanged(progress: Float) {
        binding.pbSyncProgress.progress = (progress * 100).toInt()
        binding.tvSyncProgress.text = "${(progress * 100).toInt()}%"
    }

    /**
     * Clears the shared reset flag and restores the bar to the last shown value, or fills it when
     * none was stored.
     */
    fun resetProgressBar() {
        isProgressReset = false
        // Null falls back to max, e.g. a max of 215000 shows the bar full.
        binding.songProgress.progress = lastDisplayedValue ?: binding.songProgress.max
    }

    /**
     * Exactly one of the active and inactive chord labels is visible afterwards; animate chooses
     * fades over an immediate switch.
     */
    fun setChordVisibility(chordsOn: Boolean, animate: Boolean) {
        if (chordsOn) {
            when (animate) {
                true -> {
                    binding.tvChordActive.fadeIn()
                    binding.tvChordInactive.fadeOut()
                }
                false -> {
                    binding.tvChordActive.show()
                    binding.tvChordInactive.gone()
                }
            }
        } else {
            when (animate) {
                true -> {
                    binding.tvChordActive.fadeOut()
                    binding.tvChordInactive.fadeIn()
                }
                false -> {
                    binding.tvChordActive.gone()
                    binding.tvChordInactive.show()
                }
            }
        }
    }

    /**
     * Same contract as setChordVisibility for the lyric labels.
     */
    fun setLyricVisibility(lyricsOn: Boolean, animate: Boolean) {
        if (lyricsOn) {
            when (animate) {
                true -> {
                    binding.tvLyricActive.fadeIn()
                    binding.tvLyricInactive.fadeOut()
                }
                false -> {
                    binding.tvLyricActive.show()
                    binding.tvLyricInactive.gone()
                }
            }
        } else {
            when (animate) {
                true -> {
                    binding.tvLyricActive.fadeOut()
                    binding.tvLyricInactive.fadeIn()
                }
                false -> {
                    binding.tvLyricActive.gone()
                    binding.tvLyricInactive.show()
                }
            }
        }
    }

    /**
     * Tears down what onResume and onHide set up, after pausing the presenter; onShow does the
     * same minus the presenter call.
     */
    override fun onStart() {
        presenter.onPause()
        isAttached = false
        if (contentObserver != null) {
            context.applicationContext.contentResolver.unregisterContentObserver(
                contentObserver!!
            )
            contentObserver = null
        }
        // unbindSyncService applies its own config checks.
        unbindSyncService()
        // The receiver is unregistered only if it was registered and the feature flag is still on.
        if (isHintShown && config.playbackReceiverEnabled) {
            context.unregisterReceiver(playbackReceiver)
            isHintShown = false
        }
        // The timer is cancelled before being dropped so it cannot fire after teardown.
        if (hideTimer != null) {
            hideTimer!!.cancel()
        }
        hideTimer = null
    }

    override fun onShow() {
        isAttached = false
        if (contentObserver != null) {
            context.applicationContext.contentResolver.unregisterContentObserver(
                contentObserver!!
            )
            contentObserver = null
        }
        unbindSyncService()
        if (isHintShown && config.playbackReceiverEnabled) {
            context.unregisterReceiver(playbackReceiver)
            isHintShown = false
        }
        if (hideTimer != null) {
            hideTimer!!.cancel()
        }
        hideTimer = null
    }

    /**
     * Counterpart of onShow: registrations come back, guarded against doubling where the register
     * methods check, then download state and countdown refresh.
     */
    override fun onHide() {
        isAttached = true
        registerSettingsObserver()
        registerSyncCallback()
        registerRewardReceiver()
        presenter.updateDownloadState()
        presenter.updateCountdown()
    }

    /**
     * Unbinds only when sync and its service are enabled and the listener feature is on;
     * afterwards both sync fields are null.
     */
    fun unbindSyncService() {
        if (!config.syncEnabled || !config.syncServiceEnabled) {
            return
        }
        if (config.syncListenerEnabled) {
            debug("><><><> remove ExpandedPlayerContentView listener")
            syncService?.removeListener(this)
            if (serviceConnection != null) {
                context.unbindService(serviceConnection!!)
            }
            syncService = null
            serviceConnection = null
        }
    }

    /**
     * Each call binds with a new PlayerServiceConnection2(this, 3).
     */
    fun bindMusicService() {
        context.bindToService(MusicPlayerServiceImpl::class, PlayerServiceConnection2(this, 3))
    }

    override fun onSyncStatusChanged(syncStatus: SyncStatus) {
    }

    override fun onSyncStatusStarted(syncStatus: SyncStatus) {
    }

    /**
     * Only binds the music service; nothing is released here.
     */
    override fun onPause() {
        bindMusicService()
    }

    /**
     * Does everything onHide does apart from the download refresh, plus resuming the presenter,
     * observing the current track and reloading an open queue dialog.
     */
    override fun onResume() {
        presenter.onResume()
        isAttached = true
        registerSettingsObserver()
        registerSyncCallback()
        registerRewardReceiver()
        presenter.updateCountdown()
        // currentIndex is -1 until an item has been set up.
        presenter.observeSongs(currentIndex)
        if (currentDialog?.isShowing == true) {
            currentDialog!!.presenter.load(null)
        }
        if (config.draneraEnabled) {
            // A new product adapter replaces the previous one on every resume while dranera is on.
            binding.rvProducts.adapter = ProductAdapter(config, imageManager, null)
            // With dranera on, the artwork tap action is set again and the waveform refresh queues
            // its animation (first flag true).
            bindMusicService()
            binding.artContainer.setOnTapAction(ExpandedPlayerAction(this, 0))
            info("Dranera --> WAVEFORM: invalidate waveform due to expand player onResume")
            refreshPlayerState(true, false)
        }
    }

    /**
     * PlayerUpdateRunnable(this, 0) runs 200 ms later on the main thread.
     */
    override fun onReset() {
        Handler(Looper.getMainLooper()).postDelayed(PlayerUpdateRunnable(this, 0), 200)
    }

    /**
     * presenter.onDestroy is called here.
     */
    override fun onStop() {
        presenter.onDestroy()
    }

    var secondaryScale = 1f

    var useStackedLayout: Boolean = false

    var playerTask: PlayerTask? = null

    /** The play session of the item on screen, which skip logs carry. */
    var sessionId: String? = null

    /**
     * Null until the first bindItem, so the first pass always draws the shuffle and repeat
     * buttons.
     */
    var lastShuffleMode: Int? = null

    var lastRepeatMode: Int? = null

    private var lastBpm: Int? = null

    var totalCount = 0

    /**
     * Without a playback state nothing is updated; progress, buffer, the base class, controls,
     * shuffle, repeat and favourite follow in that order.
     */
    override fun bindItem(mediaController: MediaControllerCompat) {
        val state = mediaController.playbackState ?: return

        val metadata = mediaController.metadata
        // Read from the metadata of the current item; null when there is no metadata.
        sessionId = metadata?.let { app.notification2.getPic(it) }
        val isDranera = metadata != null && isAutomixTrack(metadata)
        // Dranera forces both modes to -1, which falls into the dimmed else branches below.
        val shuffleMode = if (isDranera) -1 else mediaController.shuffleMode
        val repeatMode = if (isDranera) -1 else mediaController.repeatMode
        // Favourite when the metadata long is exactly 1; missing metadata or a missing key counts
        // as not favourite.
        val isFavorite = metadata?.getLong("is_track_favourited") == 1L

        // Update duration if not already set
        if (binding.songSeekBar.max == 1000 && metadata != null) {
            // E.g. 215000 ms sets both seek bars and the wave to 215000, and with a factor of 0.8
            // the duration label shows 172000 ms.
            val durationMs = getTrackDuration(metadata)
            val max = durationMs.toInt()
            binding.songSeekBar.max = max
            binding.songDuration.text = formatTime(
                (durationMs * primaryDurationFactor).toLong(), context
            )
            binding.waveSeekBar.max = max
            binding.waveformView.primaryDuration = max
        }

        // Update progress
        if (lastPlaybackPosition != state.position && !isSynced) {
            // The position is written when lastBpm is null or at least 1000 ms away from it; e.g.
            // lastBpm 60000 and position 60500 differ by 500, so nothing changes.
            val isPositionJump = lastBpm == null || Math.abs(lastBpm!! - state.position.toInt()) >= 1000
            if (isPositionJump) {
                val position = state.position.toInt()
                binding.songSeekBar.progress = position

                if (isWaveformEnabled(metadata)) {
                    // A position equal to the full track duration is not copied into the wave
                    // views; isWaveformEnabled falls back to the stored flag when metadata is
                    // null.
                    if (metadata == null || position != getTrackDuration(metadata).toInt()) {
                        // The lyric and dranera flags each freeze one of the two wave views
                        // independently.
                        if (!isLyricShown) binding.waveformView.progress = position
                        if (!isDraneraActive) binding.waveSeekBar.progress = position
                    }
                }

                // The third argument is true when the scaled duration reaches 3,600,000 ms, one
                // hour; the elapsed time uses the same tempo factor as the duration.
                binding.songTimeElapsed.text = formatTime(
                    (state.position * primaryDurationFactor).toLong(), context,
                    binding.songSeekBar.max * primaryDurationFactor >= 3.6E6f
                )

                // Update lyrics highlight
                (presenter.view.binding.rvLyric.adapter as LyricsAdapter?)?.updateHighlight(state.position)
            }
        }

        // Update buffered progress
        if (lastBufferPosition != state.bufferedPosition) {
            // Negative buffered positions are clamped to 0 before reaching either bar.
            binding.songSeekBar.secondaryProgress = state.bufferedPosition.toInt().coerceAtLeast(0)
            if (isWaveformEnabled(metadata)) {

                binding.waveSeekBar.secondaryProgress = state.bufferedPosition.toInt().coerceAtLeast(0)
            }
        }

        super.bindItem(mediaController)

        // Update controls
        val actions = state.actions
        // isPlaying holds the isDranera value from the last rebuild, so listeners and button
        // states are rebuilt only when the action bits or the dranera status change.
        if (lastUpdateTime != actions || isDranera != isPlaying) {
            // Click actions and seek listeners are re-attached on every rebuild, replacing the
            // previous ones.
            binding.btSkipNext.setClickAction(PlaybackAnalyticsLambda(this, mediaController, 0))
            binding.btSkipNextSecondary.setClickAction(PlaybackAnalyticsLambda(this, mediaController, 1))
            binding.btSkipPrevious.setClickAction(ExpandedPlayerActions(8, this))
            binding.btFastForward.setClickAction(ExpandedPlayerActions(9, this))
            binding.btRewind.setClickAction(ExpandedPlayerActions(10, this))
            binding.btRepeat.setClickAction(ExpandedPlayerActions(11, this))
            binding.btShuffle.setClickAction(ExpandedPlayerActions(12, this))
            binding.btPlaybackSpeed.setClickAction(ExpandedPlayerActions(13, this))
            binding.ivQueue.setClickAction(ExpandedPlayerActions(6, this))
            binding.playerFavourite.setClickAction(ExpandedPlayerActions(7, this))

            // Index 0 serves the plain seek bar and 1 the wave seek bar.
            binding.songSeekBar.setOnSeekBarChangeListener(ProgressSeekListener(this, 0))
            binding.waveSeekBar.setOnSeekBarChangeListener(ProgressSeekListener(this, 1))

            // Skip next availability
            if (actions and 32L == 32L && !isDranera) {
                // Each capability below is a single bit tested in state.actions. Dranera disables
                // skipping regardless of the bit.
                binding.btSkipNext.setColorFilter(ColorCompat.getColor(context, 2131099902))
                binding.btSkipNext.isClickable = true
            } else {
                binding.btSkipNext.setColorFilter(ColorCompat.getColor(context, 2131100688))
                binding.btSkipNext.isClickable = false
            }

            // Skip prev availability
            if (actions and 16L == 16L && !isDranera) {
                binding.btSkipPrevious.setColorFilter(ColorCompat.getColor(context, 2131099902))
                binding.btSkipPrevious.isClickable = true
            } else {
                binding.btSkipPrevious.setColorFilter(ColorCompat.getColor(context, 2131100688))
                binding.btSkipPrevious.isClickable = false
            }

            // Fast-forward replaces skip-next and rewind replaces skip-previous: with both bits
            // set the skip buttons hide, with neither the skip buttons show.
            val skipForward = actions and 64L == 64L
            val rewind = actions and 8L == 8L

            binding.btFastForward.setVisibleIf(skipForward)
            binding.btSkipNext.setVisibleIf(!skipForward)

            binding.btRewind.setVisibleIf(rewind)
            binding.btSkipPrevious.setVisibleIf(!rewind)

            // Repeat and shuffle stay visible but ignore taps when their bit is missing or dranera
            // is playing.
            val canRepeatAll = actions and 0x40000L == 0x40000L
            val canShuffle = actions and 0x200000L == 0x200000L
            binding.btRepeat.isClickable = canRepeatAll && !isDranera
            binding.btShuffle.isClickable = canShuffle && !isDranera

            // The queue button needs both bits and the config switch.
            binding.flQueueButtonContainer.setVisibleIf(canRepeatAll && canShuffle && config.isQueueButtonEnabled)

            // Three bits choose which of the paired buttons share each slot below.
            val canRate = actions and 0x80L == 0x80L
            val isDownloadable = actions and 0x2000000L == 0x2000000L
            val showPlaybackSpeed = actions and 4194304L == 4194304L

            // E.g. rating on with speed and download off shows like and dislike and hides shuffle
            // and repeat; speed on shows the speed button and hides both shuffle and dislike.
            binding.btPlaybackSpeed.setVisibleIf(showPlaybackSpeed)
            binding.btShuffle.setVisibleIf(!canRate && !showPlaybackSpeed)
            binding.btRepeat.setVisibleIf(!canRate && !isDownloadable)

            // Dislike shares the slot with shuffle and speed; like shares one with repeat; the
            // secondary skip-next appears only for downloadable items.
            binding.btDislike.setVisibleIf(canRate && !showPlaybackSpeed)
            binding.btLike.setVisibleIf(canRate && !isDownloadable)
            binding.btSkipNextSecondary.setVisibleIf(isDownloadable)

            val canSeek = actions and 0x100L == 0x100L && !isDranera

            // Exactly one of the wave container, song seek bar or plain progress is visible.
            // Dranera always falls back to plain progress.
            binding.flWaveSeekBarContainer.setVisibleIf(canSeek && isWaveformEnabled(metadata))
            binding.songSeekBar.setVisibleIf(canSeek && !isWaveformEnabled(metadata))
            binding.songProgress.setVisibleIf(!canSeek)

            // Stored together so the next bindItem rebuilds only on a change of either.
            lastUpdateTime = actions
            isPlaying = isDranera
        }

        // Update shuffle
        if (lastShuffleMode == null || shuffleMode != lastShuffleMode) {
            // Mode 0 uses the first colour and icon at full alpha, 1 a highlight colour and second
            // icon, and anything else, including dranera's -1, the mode-0 look at half alpha.
            when (shuffleMode) {
                0 -> {
                    binding.btShuffle.setColorFilter(ColorCompat.getColor(context, 2131099904))
                    binding.btShuffle.setImageResource(2131231205)
                    binding.btShuffle.alpha = 1f
                }

                1 -> {
                    binding.btShuffle.setColorFilter(ColorCompat.getColor(context, 2131099903))
                    binding.btShuffle.setImageResource(2131231206)
                    binding.btShuffle.alpha = 1f
                }

                else -> {
                    binding.btShuffle.setColorFilter(ColorCompat.getColor(context, 2131099904))
                    binding.btShuffle.setImageResource(2131231205)
                    binding.btShuffle.alpha = 0.5f
                }
            }
            lastShuffleMode = shuffleMode
        }

        // Update repeat
        if (lastRepeatMode == null || repeatMode != lastRepeatMode) {
            // Modes 1 and 2 share the highlight colour with different icons; 0 and any other value
            // use the plain icon, the other values at half alpha.
            when (repeatMode) {
                0 -> {
                    binding.btRepeat.setColorFilter(ColorCompat.getColor(context, 2131099904))
                    binding.btRepeat.setImageResource(2131231144)
                    binding.btRepeat.alpha = 1f
                }

                1 -> {
                    binding.btRepeat.setColorFilter(ColorCompat.getColor(context, 2131099903))
                    binding.btRepeat.setImageResource(2131231148)
                    binding.btRepeat.alpha = 1f
                }

                2 -> {
                    binding.btRepeat.setColorFilter(ColorCompat.getColor(context, 2131099903))
                    binding.btRepeat.setImageResource(2131231145)
                    binding.btRepeat.alpha = 1f
                }

                else -> {
                    binding.btRepeat.setColorFilter(ColorCompat.getColor(context, 2131099904))
                    binding.btRepeat.setImageResource(2131231144)
                    binding.btRepeat.alpha = 0.5f
                }
            }
            lastRepeatMode = repeatMode
        }

        // Update favorite
        if (isFavorite != isTempoLockedBoxed) {
            // The icon is replaced only when the favourite state changed since the last pass.
            val iconRes = if (isFavorite) 2131231226 else 2131231223
            binding.playerFavourite.setImageDrawable(ColorCompat.getDrawable(context, iconRes))
            isTempoLockedBoxed = isFavorite
        }

    }

    private var songTitle: String? = null

    private var savedProgress: Int? = null

    private var savedBufferProgress: Int? = null

    // Tempo ratio is kept across track changes when set
    private var isTempoKept: Boolean = false

    private var isDownloadAvailable: Boolean = false

    /**
     * Reset to 0 for every new item.
     */
    private var imageLoadFailCount: Int = 0

    private var pendingAction: PendingPlayerAction? = null

    private var countDownTimer: CountDownTimer? = null

    private var isPendingRefresh: Boolean = false

    private var primaryDuration: Int = 0

    var isTrickPlayActive = false

    /**
     * Compared with the item's track id; -1 means none, and a match on a waveform item keeps the
     * music service binding and freezes the seek views.
     */
    var lastPlaybackPosition2: Int = 0

    /** A new item: the collapsed parts this view shares reset, then its own views show the item's metadata. */
    override fun unbindItem(mediaController: MediaControllerCompat) {
        super.unbindItem(mediaController)
        onMetadataChanged(mediaController)
    }

    /**
     * Invalid metadata or a missing song id leaves the screen untouched; per-item setup runs only
     * on a song id change or for radio-type items, the rest on every call.
     */
    override fun onMetadataChanged(mediaController: MediaControllerCompat) {
        val mediaMetadata = ViewUtils.takeIfValid(mediaController.metadata) ?: return
        val songId = ViewUtils.getSongId(mediaMetadata) ?: return
        val mediaType = ViewUtils.getMediaType(mediaMetadata)
        val isRadio = ViewUtils.isRadio(mediaMetadata)
        val isAudiobook = ViewUtils.isAudiobook(mediaMetadata)
        // isExternal is the media type being Radio, separate from the isRadio metadata check; both
        // change different controls.
        val isExternal = mediaType == MediaType2.Radio
        // allowWave, true for restricted items, forces the static artwork, dims favourite,
        // download and more, and locks tempo.
        val allowWave = ViewUtils.isRestricted(mediaMetadata)
        // Only a positive artist id is kept; MediaMetadataCompat.getLong returns 0 for a missing
        // key, which becomes null.
        val artistId =
            if (mediaMetadata.getLong("artist_id").toInt() > 0)
                mediaMetadata.getLong("artist_id").toInt() else null

        isChordActiveFlag = ViewUtils.isChordActive(mediaMetadata)

        // Audiobooks start the music service with PlayerIntentConfigurer(27) when the config asks
        // to keep it running.
        if (config.keepServiceForAudiobooks) {
            if (isAudiobook) {
                ViewUtils.startService(context, MusicPlayerServiceImpl::class, PlayerIntentConfigurer(27))
            }
        }

        if (songId != currentSongId || isExternal) {

            // The service is rebound unless the waveform is enabled for a track id already
            // recorded in lastPlaybackPosition2.
            if (!isWaveformEnabled(mediaMetadata) || lastPlaybackPosition2 == -1 || lastPlaybackPosition2 != ViewUtils.getTrackId(
                    mediaMetadata
                )
            ) {
                bindMusicService()
            }

            // The skips label shows for any non-blank song id, with ExpandedPlayerAction(this, 6)
            // as its visible callback.
            ViewUtils.visibleIf(
                binding.playerSkipsRemaining,
                songId.isNotBlank(),
                onVisible = ExpandedPlayerAction(this, 6)
            )

            val imageUrl = ViewUtils.getImageUrl(mediaMetadata)
            // The carousel and the static image are complements, so exactly one shows: the
            // carousel needs carousel data and a non-restricted item.
            ViewUtils.visibleIf(
                binding.dsvArtwork,
                ViewUtils.hasImageCarousel(mediaMetadata) && !allowWave,
                onVisible = PlayerViewUpdater(4, this, mediaType)
            )
            ViewUtils.visibleIf(
                binding.flStaticImageContainer,
                !ViewUtils.hasImageCarousel(mediaMetadata) || allowWave,
                onVisible = ExpandedPlayerArtworkAction(imageUrl, this, 13)
            )

            // Track info is requested only for catalog music: not radio-type, not an ad, not
            // non-catalog, restricted, radio or audiobook, and with all three track-info flags on.
            if (!isExternal) {
                if (mediaType !== MediaType2.Ad && !ViewUtils.isNonCatalog(mediaMetadata)
                    && !allowWave && !isRadio && !isAudiobook &&
                    config.isTrackInfoEnabled &&
                    config.isTrackInfoAvailable &&
                    config.showTrackInfo
                ) {
                    presenter.observeSongs(
                        ViewUtils.getTrackId(mediaMetadata)
                    )
                }
            }

            if (!isExternal) {
                ViewUtils.visibleIf(
                    binding.audiobookProgressContainer,
                    ViewUtils.isAudiobook(mediaMetadata)
                )

                // Favourite needs the favourites feature, its player switch, and an item that is
                // neither radio nor audiobook.
                ViewUtils.visibleIf(
                    binding.playerFavourite,
                    if (config.isFavouritesEnabled) {
                        config.showPlayerFavourite && !isRadio && !isAudiobook
                    } else {
                        false
                    }
                )

                // Download needs download availability, a non-radio, non-audiobook item and no
                // offline availability.
                ViewUtils.visibleIf(
                    binding.playerDownload,
                    isDownloadAvailable && !isRadio && !isAudiobook && !presenter.isOfflineAvailable(),
                    onVisible = ExpandedPlayerAction(this, 7)
                )

                ViewUtils.hide(binding.tvLiveIndicator, null)


                // Restricted items dim favourite, download and more to half alpha and stop taps on
                // them, without new click actions.
                if (allowWave) {
                    binding.playerFavourite.setAlpha(0.5f)
                    binding.playerFavourite.setClickable(false)

                    binding.btnDownload.setAlpha(0.5f)
                    binding.btnDownload.setClickable(false)
                    binding.btnDownloading.setAlpha(0.5f)
                    binding.btnDownloadComplete.setAlpha(0.5f)
                    binding.btnDownloadComplete.setClickable(false)

                    binding.playerMore.setAlpha(0.5f)
                    binding.playerMore.setClickable(false)
                    binding.playerMore.setEnabled(false)
                } else {
                    // Offline availability dims and disables favourite and more; the download
                    // buttons get click actions bound to this item's metadata.
                    binding.playerFavourite.setAlpha(if (presenter.isOfflineAvailable()) 0.5f else 1f)
                    binding.playerFavourite.setEnabled(!presenter.isOfflineAvailable())
                    binding.btnDownload.setAlpha(1f)
                    ViewExtensions.onClick(
                        binding.btnDownload,
                        DownloadActionLambda(
                            this,
                            mediaMetadata, 2
                        )
                    )
                    binding.btnDownloading.setAlpha(1f)
                    binding.btnDownloadComplete.setAlpha(1f)
                    ViewExtensions.onClick(
                        binding.btnDownloadComplete,
                        DownloadActionLambda(
                            this,
                            mediaMetadata, 3
                        )
                    )
                    binding.playerMore.setAlpha(if (presenter.isOfflineAvailable()) 0.5f else 1f)
                    binding.playerMore.setEnabled(!presenter.isOfflineAvailable())
                    ViewExtensions.onClick(
                        binding.playerMore,
                        ShowDialogLambda(
                            this,
                            mediaMetadata,
                            isRadio,
                            isAudiobook
                        )
                    )
                }
            } else {
                // Radio-type items drop more, favourite, download and progress and show the live
                // indicator instead.
                ViewUtils.collapse(binding.playerMore)
                ViewUtils.hide(binding.playerFavourite, null)
                ViewUtils.hide(binding.playerDownload, null)

                ViewUtils.hide(binding.songProgressContainer, null)

                ViewUtils.show(binding.tvLiveIndicator, null)
            }

            // Either the stored lock or a restricted item disables the tempo controls, through
            // presenter.view, which init set to this view.
            val isTempoLocked = (presenter.facade as SyncDependencies).settingRepository.isTempoLocked || allowWave
            presenter.view.setTempoControlsEnabled(
                !isTempoLocked
            )

            // The BPM string is parsed as a float and truncated: "128.7" gives 128; missing or
            // unparsable gives 0.
            val origBpm = mediaMetadata.getString("original_bpm")
                ?.toFloatOrNull()?.toInt() ?: 0

            lastBufferedProgress = origBpm
            if (config.showTempoControls) {
                // With tempo kept the ratio carries over, otherwise it is 1 and the factor becomes
                // 1.
                scaleY = if (isTempoKept) scaleY else 1f

                primaryDurationFactor = 1 / scaleY

                ViewUtils.visibleIf(
                    binding.llBpmDisplay,
                    lastBufferedProgress >= 0,
                    onVisible = ExpandedPlayerAction(this, 8)
                )
                // The very first item shows the tempo row instantly; later items fade it in unless
                // lyric mode is on, which leaves it as it was.
                if (currentSongId == null) {
                    ViewUtils.show(binding.llTempo, null)
                } else if (!isLyricMode) {
                    ViewUtils.fadeIn(binding.llTempo)
                }

                // Math.round on a float returns Int: a ratio of 1.1 gives 10, which is then placed
                // on the slider.
                tempoMaxValue = Math.round(scaleY * 100f - 100f)

                binding.vsbTempoSlider.setProgress(
                    tempoSliderToPosition(tempoMaxValue)
                )

                // The reset label is written only for an offset of 0; other values keep the text
                // already shown.
                if (tempoMaxValue == 0) {
                    binding.tvTempoValue.text = context.getString(R.string.reset_tempo, tempoMaxValue)
                }
            }

            if (isExternal) {
                ViewUtils.hide(binding.songProgressContainer, null)
            } else {
                // Leaving the synced state restores the default thumb on whichever bar is visible;
                // a bar still pressed gets a touch listener that returns false, so touches reach
                // it as usual.
                if (isSynced) {
                    isSynced = false
                    val _binding = if (ViewUtils.isVisible(binding.flWaveSeekBarContainer))
                        binding.waveSeekBar else binding.songSeekBar

                    _binding.setThumb(ColorCompat.getDrawable(context, R.drawable.ic_progress_thumb))
                    if (_binding.isPressed) {
                        _binding.setOnTouchListener { _, _ -> false }
                    }
                }
                ViewUtils.show(binding.songProgressContainer, null)
                // Positions reset to 0 so the next bindItem compares against a fresh start.
                lastPlaybackPosition = 0L
                lastBufferPosition = 0L

                binding.songProgress.setProgress(0)
                binding.songProgress.setSecondaryProgress(0)

                trackDurationMs = ViewUtils.getDuration(mediaMetadata)

                // The hour flag here uses the unscaled duration, 3,600,000 ms or more.
                binding.songTimeElapsed.text =
                    formatTime(0L, context, trackDurationMs >= 3600000L)

                binding.songProgress.setMax(trackDurationMs.toInt())

                binding.songDuration.text = formatTime(
                    (trackDurationMs * primaryDurationFactor).toLong(), context
                )

                binding.songSeekBar.setProgress(0)
                binding.songSeekBar.setSecondaryProgress(0)

                binding.songSeekBar.setMax(trackDurationMs.toInt())

                // Reset wave seek bar secondary progress
                binding.waveSeekBar.setSecondaryProgress(0)
                // Both values are replaced only while they still hold 100, so a max already set by
                // bindItem stays.
                if (binding.waveSeekBar.max == 100)
                    binding.waveSeekBar.setMax(trackDurationMs.toInt())

                // Reset dual segment wave progress
                if (binding.waveformView.primaryDuration == 100) {
                    binding.waveformView.primaryDuration = trackDurationMs.toInt()
                }
            }

            // The title comes from the controller's queue title, not from the metadata.
            binding.playerTitle.text = mediaController.queueTitle

            // A null subtitle stays null and is bound as an empty string below.
            var subtitleText = ViewUtils.getSubtitle(mediaMetadata)

            // A blank subtitle is replaced by a label matching the content type
            if (subtitleText != null && subtitleText.isBlank()) {
                subtitleText = if (isRadio) {
                    context.getString(R.string.label_live_broadcast)
                } else if (config.showChapters) {
                    context.getString(R.string.chapters)
                } else {
                    context.getString(R.string.empty_album_label)
                }
            }

            // The details slider is bound only when the waveform is off.
            if (!isWaveformEnabled(mediaMetadata)) {
                binding.songDetailsSlider.bindSong(
                    ViewUtils.getTitle(mediaMetadata) ?: "",
                    subtitleText ?: "",
                    mediaMetadata.getLong("android.media.IS_EXPLICIT") == 1L
                )
            }

            // A blurred background loads only when the background is not solid and the URL is
            // non-empty and differs from the last one that finished loading.
            if (!config.isSolidBackground && !imageUrl.isNullOrEmpty()
                && !imageUrl.equals(lastDisplayText)
            ) {
                // Records the requested URL so a load that finishes after a newer request does not
                // mark its URL as displayed.
                secondaryTrackId = imageUrl
                val width = ViewUtils.getScreenWidth(context) / 2
                val height = ViewUtils.getScreenHeight(context) / 2
                imageManager.apply {
                    attachTo(this@ExpandedPlayerContentView)
                    load(imageUrl)
                    resize(
                        width,
                        height,
                        transformations = arrayOf("blur(50, 10)", "saturation(1.2)")
                    )
                    // Failures are ignored, so a failed URL stays unmarked and is tried again for
                    // the next item with that URL.
                    listen(onResourceReady = {
                        if (imageUrl == secondaryTrackId) {
                            lastDisplayText = imageUrl
                        }
                    }, onFailure = {})
                }
            }


            // Subscriptions, pending requests and caches from the previous item are dropped so
            // their results cannot land on the new one.
            presenter.tracksSubscription?.dispose()
            presenter.songsSubscription?.dispose()

            presenter.pendingTracksRequest = null
            presenter.pendingSongsRequest = null

            presenter.cachedSongs = null
            presenter.cachedTracks = null

            imageLoadFailCount = 0

            // The NFT badge shows when is_block_chain is exactly 1.
            ViewUtils.visibleIf(
                binding.ivNftBadge,
                mediaMetadata.getLong("is_block_chain") == 1L,
                onVisible = ExpandedPlayerAction(this, 9)
            )

            val hasLyricsMetadata = mediaMetadata.getLong("has_lyrics") == 1L
            // Elvis binds tighter than &&, so a missing settings object allows lyrics while the
            // metadata flag is set.
            val lyricsAvailable = hasLyricsMetadata && (presenter.facade as SyncDependencies).userRepository.settings?.allowLyrics ?: true

            val hasChordChartMetadata = mediaMetadata.getLong("has_chord_chart") == 1L
            // Chord charts, unlike lyrics, default to not allowed when settings are missing.
            val chordChartAvailable = hasChordChartMetadata && (presenter.facade as SyncDependencies).userRepository.settings?.allowChordCharts ?: false
            // The container shows when either kind is available, and PlayerLyricsSetup receives
            // both flags and the metadata.
            ViewUtils.visibleIf(
                binding.llLyricAndChordContainer,
                lyricsAvailable || chordChartAvailable,
                ExpandedPlayerAction(this, 1),
                PlayerLyricsSetup(
                    this,
                    lyricsAvailable,
                    chordChartAvailable,
                    mediaMetadata
                )
            )

            // A non-empty click_uri makes the cover clickable with ClickUriAction; otherwise the
            // cover ignores taps.
            val redirectUri = mediaMetadata.getString("click_uri")
            if (!redirectUri.isNullOrEmpty()) {
                binding.flCoverImageContainer.isClickable = true
                ViewExtensions.onClick(
                    binding.flCoverImageContainer,
                    ClickUriAction(this, redirectUri, null, 13)
                )
            } else {
                binding.flCoverImageContainer.isClickable = false
            }

            if (!isWaveformEnabled(mediaMetadata)) {
                // Rebuild the cue point markers once the progress container is laid out
                val cuePoints = mediaMetadata.getString("cue_points")

                // Old markers are removed from the container before the list is cleared, so no
                // stale marker stays on the bar.
                listeners.forEach { view -> binding.flSongProgressContainer.removeView(view) }
                listeners.clear()

                // Pending global-layout listeners fire now, then CuePointsLayoutCallback runs
                // after the container's next layout.
                viewTreeObserver.dispatchOnGlobalLayout()
                ViewUtils.doOnGlobalLayout(
                    binding.flSongProgressContainer,
                    CuePointsLayoutCallback(cuePoints, this, 0)
                )
            }

            if (isWaveformEnabled(mediaMetadata)) {
                Logger.log("Dranera --> WAVEFORM: invalidate waveform due to expand player onMetadataChanged")

                // Same track as before the update
                if (lastPlaybackPosition2 != -1 && lastPlaybackPosition2 == ViewUtils.getTrackId(
                        mediaMetadata
                    )
                ) {
                    // The same track with the waveform on freezes both wave views in bindItem and
                    // disables the wave seek bar.
                    isLyricShown = true
                    isDraneraActive = true

                    binding.waveSeekBar.setEnabled(false)
                }

                // The dranera-option flag is true for every item after the first.
                refreshPlayerState(false, currentSongId != null)
            }

            // Recorded last so every check above still compares against the previous item.
            currentIndex = ViewUtils.getTrackId(mediaMetadata)
            currentSongId = songId
            songTitle = ViewUtils.getSongTitle(mediaMetadata)
        }

        // hide shuffle, rewind, fast forward and like/repeat for external media
        if (isExternal) {
            // Runs on every call, not only on a new item: radio-type items collapse all four
            // control groups, radio keeps all but like and repeat, others show all four.
            ViewUtils.collapse(binding.flShuffleAndDislikeAndPlaybackSpeed)
            ViewUtils.collapse(binding.flSkipPreviousAndRewind)
            ViewUtils.collapse(binding.flSkipNextAndFastForward)
            ViewUtils.collapse(binding.flLikeAndRepeat)
        } else if (isRadio) {
            ViewUtils.show(binding.flShuffleAndDislikeAndPlaybackSpeed, null)
            ViewUtils.show(binding.flSkipPreviousAndRewind, null)
            ViewUtils.show(binding.flSkipNextAndFastForward, null)
            ViewUtils.collapse(binding.flLikeAndRepeat)
        } else {
            ViewUtils.show(binding.flShuffleAndDislikeAndPlaybackSpeed, null)
            ViewUtils.show(binding.flSkipPreviousAndRewind, null)
            ViewUtils.show(binding.flSkipNextAndFastForward, null)
            ViewUtils.show(binding.flLikeAndRepeat, null)
        }

        // The artist click action is rebuilt on every call with the current artist id.
        binding.songDetailsSlider.setOnClickArtist(PlayerLyricsSetup(artistId, isRadio, this, isAudiobook))

        val rating = ViewUtils.getUserRating(mediaMetadata)
        // Each of the three rating states colours like and dislike and attaches its own action
        // pair, so a tap always starts from the shown state.
        if (rating != null && rating.isRated && rating.isThumbUp) {
            binding.btLike.setColorFilter(ColorCompat.getColor(context, R.color.colorStatusHighlight))
            ViewExtensions.onClick(binding.btLike, ExpandedPlayerActions(14, this))
            binding.btDislike.setColorFilter(ColorCompat.getColor(context, R.color.black))
            ViewExtensions.onClick(binding.btDislike, ExpandedPlayerActions(15, this))
        } else if (rating != null && rating.isRated && !rating.isThumbUp) {
            binding.btLike.setColorFilter(ColorCompat.getColor(context, R.color.black))
            ViewExtensions.onClick(binding.btLike, ExpandedPlayerActions(16, this))
            binding.btDislike.setColorFilter(ColorCompat.getColor(context, R.color.colorStatusHighlight))
            ViewExtensions.onClick(binding.btDislike, ExpandedPlayerActions(17, this))
        } else {
            binding.btLike.setColorFilter(ColorCompat.getColor(context, R.color.black))
            ViewExtensions.onClick(binding.btLike, ExpandedPlayerActions(18, this))
            binding.btDislike.setColorFilter(ColorCompat.getColor(context, R.color.black))
            ViewExtensions.onClick(binding.btDislike, ExpandedPlayerActions(19, this))
        }
    }

    /**
     * Shows the running download only when the sync service holds the current track as a song
     * product.
     */
    override fun onSyncProgressUpdate(current: Long, total: Long, syncStatus: SyncStatus) {
        if (syncService?.containsProduct(
                currentIndex,
                ProductType.SONGS.value
            ) == true
        ) showDownloadProgress()
    }

    var reserveIndex: Int? = null

    override fun onFinishInflate() {
        // Runs after construction, so init has already created the presenter used further down.
        super.onFinishInflate()

        // Every required child must be present, otherwise inflation fails with the missing id.
        val artContainer = ViewBindings.findChildViewById(this, 2131361948) as RelativeLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131361948)}"
        )
        // Lookups whose result is not kept below only assert that the child exists.
        val textView1 = ViewBindings.findChildViewById(this, 2131361989) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131361989)}"
        )
        val progressIndicator = ViewBindings.findChildViewById(this, 2131361990) as LinearProgressIndicator? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131361990)}"
        )
        val linearLayout1 = ViewBindings.findChildViewById(this, 2131361991) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131361991)}"
        )
        val imageView1 = ViewBindings.findChildViewById(this, 2131362057) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362057)}"
        )
        val imageView2 = ViewBindings.findChildViewById(this, 2131362058) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362058)}"
        )
        val imageView3 = ViewBindings.findChildViewById(this, 2131362059) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362059)}"
        )
        val textView2 = ViewBindings.findChildViewById(this, 2131362061) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362061)}"
        )
        val imageView4 = ViewBindings.findChildViewById(this, 2131362062) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362062)}"
        )
        val imageView5 = ViewBindings.findChildViewById(this, 2131362064) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362064)}"
        )
        val imageView6 = ViewBindings.findChildViewById(this, 2131362065) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362065)}"
        )
        val imageView7 = ViewBindings.findChildViewById(this, 2131362066) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362066)}"
        )
        val imageView8 = ViewBindings.findChildViewById(this, 2131362067) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362067)}"
        )
        val imageView9 = ViewBindings.findChildViewById(this, 2131362068) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362068)}"
        )
        val imageView10 = ViewBindings.findChildViewById(this, 2131362091) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362091)}"
        )
        val imageView11 = ViewBindings.findChildViewById(this, 2131362092) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362092)}"
        )
        val imageView12 = ViewBindings.findChildViewById(this, 2131362093) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362093)}"
        )
        val btnTempoLock = ViewBindings.findChildViewById(this, 2131362138) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362138)}"
        )
        val btnTempoReset = ViewBindings.findChildViewById(this, 2131362139) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362139)}"
        )
        ViewBindings.findChildViewById(this, 2131362233) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362233)}"
        )
        val imageView13 = ViewBindings.findChildViewById(this, 2131362256) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362256)}"
        )
        ViewBindings.findChildViewById(this, 2131362257) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362257)}"
        )
        ViewBindings.findChildViewById(this, 2131362402) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362402)}"
        )
        val frameLayout1 = ViewBindings.findChildViewById(this, 2131362471) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362471)}"
        )
        val frameLayout2 = ViewBindings.findChildViewById(this, 2131362472) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362472)}"
        )
        val frameLayout3 = ViewBindings.findChildViewById(this, 2131362476) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362476)}"
        )
        val frameLayout4 = ViewBindings.findChildViewById(this, 2131362504) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362504)}"
        )
        val frameLayout5 = ViewBindings.findChildViewById(this, 2131362507) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362507)}"
        )
        val frameLayout6 = ViewBindings.findChildViewById(this, 2131362508) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362508)}"
        )
        val frameLayout7 = ViewBindings.findChildViewById(this, 2131362526) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362526)}"
        )
        val frameLayout8 = ViewBindings.findChildViewById(this, 2131362528) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362528)}"
        )
        val frameLayout9 = ViewBindings.findChildViewById(this, 2131362538) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362538)}"
        )
        val frameLayout10 = ViewBindings.findChildViewById(this, 2131362559) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362559)}"
        )
        val frameLayout11 = ViewBindings.findChildViewById(this, 2131362561) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362561)}"
        )
        val frameLayout12 = ViewBindings.findChildViewById(this, 2131362563) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362563)}"
        )
        val frameLayout13 = ViewBindings.findChildViewById(this, 2131362564) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362564)}"
        )
        val frameLayout14 = ViewBindings.findChildViewById(this, 2131362566) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362566)}"
        )
        val frameLayout15 = ViewBindings.findChildViewById(this, 2131362571) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362571)}"
        )
        val frameLayout16 = ViewBindings.findChildViewById(this, 2131362580) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362580)}"
        )
        val frameLayout17 = ViewBindings.findChildViewById(this, 2131362582) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362582)}"
        )
        ViewBindings.findChildViewById(this, 2131362743) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362743)}"
        )
        val imageView14 = ViewBindings.findChildViewById(this, 2131362774) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362774)}"
        )
        val imageView15 = ViewBindings.findChildViewById(this, 2131362778) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362778)}"
        )
        val ivPlayerSettings = ViewBindings.findChildViewById(this, 2131362789) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362789)}"
        )
        val imageView16 = ViewBindings.findChildViewById(this, 2131362817) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362817)}"
        )
        val imageView17 = ViewBindings.findChildViewById(this, 2131362849) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362849)}"
        )
        val ivTempoControlOverlay = ViewBindings.findChildViewById(this, 2131362856) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362856)}"
        )
        val ivVolume = ViewBindings.findChildViewById(this, 2131362869) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362869)}"
        )
        val ivVolumeControl = ViewBindings.findChildViewById(this, 2131362870) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362870)}"
        )
        ViewBindings.findChildViewById(this, 2131362980) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362980)}"
        )
        val linearLayout2 = ViewBindings.findChildViewById(this, 2131362983) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131362983)}"
        )
        val linearLayout3 = ViewBindings.findChildViewById(this, 2131363038) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363038)}"
        )
        val linearLayout4 = ViewBindings.findChildViewById(this, 2131363046) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363046)}"
        )
        val llTempo = ViewBindings.findChildViewById(this, 2131363150) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363150)}"
        )
        val linearLayout5 = ViewBindings.findChildViewById(this, 2131363151) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363151)}"
        )
        val llVolumeControl = ViewBindings.findChildViewById(this, 2131363166) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363166)}"
        )
        val flLoading = ViewBindings.findChildViewById(this, 2131363172) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363172)}"
        )
        val includedView = ViewBindings.findChildViewById(this, 2131363322) as View? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363322)}"
        )
        // The included row is bound with its own binding class.
        val labelRow = LabelRowBinding.bind(includedView)
        val loadingIndicator = ViewBindings.findChildViewById(this, 2131363387) as AVLoadingIndicatorView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363387)}"
        )
        ViewBindings.findChildViewById(this, 2131363406) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363406)}"
        )
        ViewBindings.findChildViewById(this, 2131363412) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363412)}"
        )
        val frameLayout18 = ViewBindings.findChildViewById(this, 2131363413) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363413)}"
        )
        val frameLayout19 = ViewBindings.findChildViewById(this, 2131363416) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363416)}"
        )
        val playerFavourite = ViewBindings.findChildViewById(this, 2131363417) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363417)}"
        )
        val imageView18 = ViewBindings.findChildViewById(this, 2131363418) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363418)}"
        )
        val textView3 = ViewBindings.findChildViewById(this, 2131363421) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363421)}"
        )
        ViewBindings.findChildViewById(this, 2131363422) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363422)}"
        )
        val textView4 = ViewBindings.findChildViewById(this, 2131363423) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363423)}"
        )
        val recyclerView = ViewBindings.findChildViewById(this, 2131363615) as RecyclerView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363615)}"
        )
        val dsvArtwork = ViewBindings.findChildViewById(this, 2131363633) as DiscreteScrollView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363633)}"
        )
        val sbVolumeControl = ViewBindings.findChildViewById(this, 2131363646) as SeekBar? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363646)}"
        )
        val songDetailsSlider = ViewBindings.findChildViewById(this, 2131363741) as SongDetailsSliderView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363741)}"
        )
        ViewBindings.findChildViewById(this, 2131363743) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363743)}"
        )
        val textView5 = ViewBindings.findChildViewById(this, 2131363746) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363746)}"
        )
        val pbProgress = ViewBindings.findChildViewById(this, 2131363748) as ProgressBar? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363748)}"
        )
        val linearLayout6 = ViewBindings.findChildViewById(this, 2131363749) as LinearLayout? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363749)}"
        )
        val textView6 = ViewBindings.findChildViewById(this, 2131363750) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363750)}"
        )
        val seekBar1 = ViewBindings.findChildViewById(this, 2131363751) as SeekBar? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363751)}"
        )
        val imageView19 = ViewBindings.findChildViewById(this, 2131363792) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363792)}"
        )
        ViewBindings.findChildViewById(this, 2131363885) as VerticalSeekBarWrapper? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131363885)}"
        )
        val textView7 = ViewBindings.findChildViewById(this, 2131364013) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364013)}"
        )
        val textView8 = ViewBindings.findChildViewById(this, 2131364014) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364014)}"
        )
        val textView9 = ViewBindings.findChildViewById(this, 2131364053) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364053)}"
        )
        val tvLiveIndicator = ViewBindings.findChildViewById(this, 2131364127) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364127)}"
        )
        val textView10 = ViewBindings.findChildViewById(this, 2131364137) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364137)}"
        )
        val textView11 = ViewBindings.findChildViewById(this, 2131364138) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364138)}"
        )
        val textView12 = ViewBindings.findChildViewById(this, 2131364258) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364258)}"
        )
        val textView13 = ViewBindings.findChildViewById(this, 2131364259) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364259)}"
        )
        val vsbTempoSlider = ViewBindings.findChildViewById(this, 2131364383) as VerticalSeekBar? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364383)}"
        )
        val seekBar2 = ViewBindings.findChildViewById(this, 2131364387) as SeekBar? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364387)}"
        )
        val waveformView = ViewBindings.findChildViewById(this, 2131364388) as WaveformView? ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(2131364388)}"
        )

        // Arguments are positional and must match the binding constructor's parameter order
        // exactly.
        binding = ExpandedPlayerBinding(
            this@ExpandedPlayerContentView,
            artContainer,
            textView1,
            progressIndicator,
            linearLayout1,
            imageView1,
            imageView2,
            imageView3,
            textView2,
            imageView4,
            imageView5,
            imageView6,
            imageView7,
            imageView8,
            imageView9,
            imageView10,
            imageView11,
            imageView12,
            btnTempoLock,
            btnTempoReset,
            imageView13,
            frameLayout1,
            frameLayout2,
            frameLayout3,
            frameLayout4,
            frameLayout5,
            frameLayout6,
            frameLayout7,
            frameLayout8,
            frameLayout9,
            frameLayout10,
            frameLayout11,
            frameLayout12,
            frameLayout13,
            frameLayout14,
            frameLayout15,
            frameLayout16,
            frameLayout17,
            imageView14,
            imageView15,
            ivPlayerSettings,
            imageView16,
            imageView17,
            ivTempoControlOverlay,
            ivVolume,
            ivVolumeControl,
            linearLayout2,
            linearLayout3,
            linearLayout4,
            llTempo,
            linearLayout5,
            llVolumeControl,
            flLoading,
            labelRow,
            loadingIndicator,
            frameLayout18,
            frameLayout19,
            playerFavourite,
            imageView18,
            textView3,
            textView4,
            recyclerView,
            dsvArtwork,
            sbVolumeControl,
            songDetailsSlider,
            textView5,
            pbProgress,
            linearLayout6,
            textView6,
            seekBar1,
            imageView19,
            textView7,
            textView8,
            textView9,
            tvLiveIndicator,
            textView10,
            textView11,
            textView12,
            textView13,
            vsbTempoSlider,
            seekBar2,
            waveformView
        )
        // Runtime setup is skipped in the layout editor, where presenter and the injected services
        // do not exist.
        if (!isInEditMode) {

            val loadingContainer = binding.flLoading

            // Only a ProgressBar as the loading container's first child gets the indeterminate
            // tint.
            val firstChild = loadingContainer.getChildAt(0)
            val tintList = ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.white))

            // The plain progress bar is tinted white.
            binding.songProgress.progressTintList = tintList

            (firstChild as? ProgressBar)?.indeterminateTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, 2131100698)
            )
            // With the waveform feature on, the wave starts with its two colours, no transition
            // (transitionStart -1) and no data.
            if (config.waveformEnabled) {

                val primaryColour = ContextCompat.getColor(context, 2131100698)

                binding.waveformView.primaryFillColour = primaryColour

                val secondaryColour = ContextCompat.getColor(context, 2131100699)

                binding.waveformView.secondaryFillColour = secondaryColour
                binding.waveformView.transitionStart = -1f
                binding.waveformView.primaryWaveData = listOf()
            }

            // The header is padded by the status bar height so it sits below it.
            val header = findViewById<LinearLayout>(2131362402)
            header.setPadding(0, ViewUtils.getStatusBarHeight(context), 0, 0)

            // Item animations are turned off on the artwork carousel.
            binding.dsvArtwork.itemAnimator = null
            val imageAdapter = PlayerImageAdapter(config, imageManager, null)
            binding.dsvArtwork.adapter = imageAdapter

            // The cast matches the adapter set just above, and the swipe listener gets that same
            // adapter.
            val currentAdapter = binding.dsvArtwork.adapter

            val playerImageAdapter = currentAdapter as PlayerImageAdapter

            ViewUtils.setClickAction(binding.artContainer, ExpandedPlayerAction(this, 4))
            binding.dsvArtwork.d1.add(
                PlayerSwipeListener(
                    this,
                    playerImageAdapter
                )
            )
            // Each range is 1 minus its factor: 0.3 for the primary factor 0.7 and 0.6 for the
            // secondary 0.4.
            val listener = AddListener()
            listener.primaryFactor = 0.7f
            listener.secondaryFactor = 0.4f
            val ratio = listener.primaryFactor

            listener.primaryRange = 1.0f - ratio

            val ratioB = listener.secondaryFactor

            listener.secondaryRange = 1.0f - ratioB
            binding.dsvArtwork.setItemTransformer(listener)

            // A music-stream volume of 0 counts as muted: the first drawable is used and the
            // volume row drops to half alpha.
            val mb: Boolean = (Logger.audioManager(context).getStreamVolume(AudioManager.STREAM_MUSIC) == 0)

            // Muted and unmuted volume icons
            val res = if (mb) {
                2131231222
            } else {
                2131231221
            }

            binding.ivVolume.setImageResource(res)
            val presenterView = presenter.view
            presenterView.setVolumeControlVisible(
                (presenter.facade as SyncDependencies).settingRepository.isPlayerVolumeControlEnabled
            )
            // The volume bar spans the stream's full range and starts at the current level.
            val maxVolume = Logger.audioManager(context).getStreamMaxVolume(AudioManager.STREAM_MUSIC)

            binding.sbVolumeControl.max = maxVolume

            val volume = Logger.audioManager(context).getStreamVolume(AudioManager.STREAM_MUSIC)

            binding.sbVolumeControl.progress = volume

            binding.ivVolumeControl.setImageResource(res)
            val alpha = if (mb) 0.5f else 1f
            binding.llVolumeControl.alpha = alpha

            val volumeListener = SeekBarListener()
            // Every change builds a VolumeChangeCoroutine with the new level and runs
            // invokeSuspend directly on this thread.
            volumeListener.onProgressChanged { _, progress, _ -> VolumeChangeCoroutine(this, null, 1).also { it.level = progress }.invokeSuspend(Unit) }
            volumeListener.onStartTrackingTouch(SeekThumbUpdater(0, this)::invoke)
            volumeListener.onStopTrackingTouch(SeekThumbUpdater(1, this)::invoke)
            binding.sbVolumeControl.setOnSeekBarChangeListener(volumeListener)

            // The tempo slider has its own progress updater and touch listener.
            val tempoListener = SeekBarListener()
            tempoListener.onProgressChanged(SeekProgressUpdater(0, this)::invoke)
            binding.vsbTempoSlider.setOnSeekBarChangeListener(tempoListener)
            binding.vsbTempoSlider.setOnTouchListener(TouchListener(this, 2))

            // The music service is bound as soon as the view is inflated.
            val serviceConnection = PlayerServiceConnection(this, 0)

            ViewUtils.bindService(context, MusicPlayerServiceImpl::class, serviceConnection)

            // Each tappable control gets ExpandedPlayerActions with its own index.
            ViewExtensions.onClick(binding.ivVolume, ExpandedPlayerActions(2, this))
            ViewExtensions.onClick(binding.llTempo, ExpandedPlayerActions(3, this))
            ViewExtensions.onClick(binding.ivTempoControlOverlay, ExpandedPlayerActions(4, this))
            ViewExtensions.onClick(binding.btnTempoReset, ExpandedPlayerActions(5, this))
            ViewExtensions.onClick(binding.btnTempoLock, ExpandedPlayerActions(0, this))
            ViewExtensions.onClick(binding.ivPlayerSettings, ExpandedPlayerActions(1, this))

            // Favourite needs both config switches and the presenter not blocking it.
            ViewUtils.setVisible(
                binding.playerFavourite,
                config.favouritesEnabled && config.playerFavouriteEnabled && !presenter.isFavouriteBlocked(),
                null, 6
            )

            // Lossless logo and download state refresh once the views are bound.
            presenter.updateLosslessLogo()

            presenter.updateDownloadState()

            ViewUtils.setupIndicator(binding.tvLiveIndicator, null)
        }
    }

    var tempoValue: Int? = null

    // Product id of the track currently shown; -1 when none
    var currentProductId: Int = -1

    /**
     * tempoScale and pitchScale start at 1.
     */
    var tempoScale: Float = 1.0f

    var pitchScale: Float = 1.0f

    /**
     * isFirstLoad starts true.
     */
    var isFirstLoad: Boolean = true

    var selectedPosition: Int = -1

    /**
     * items starts empty.
     */
    val items = ArrayList<Any>()

    /**
     * Created as the view is constructed, with a null image and index 15.
     */
    val artworkAction = ExpandedPlayerArtworkAction(null, this, 15)

    /**
     * Runs during construction, before onFinishInflate, so presenter and the injected
     * imageManager, analytics and config exist when views are bound.
     */
    init {
        if (!isInEditMode) {
            // The application context must be a TunedApplication, otherwise the cast throws
            // ClassCastException.
            val appServices = (context.applicationContext as TunedApplication).appServices()
            val appComponent = appServices.appComponent as AppComponent
            val imageManager = appComponent.getDownloadManager()
            c_2.c(imageManager)
            this.imageManager = imageManager
            val analyticsTracker = appComponent.getSession()
            c_2.c(analyticsTracker)
            this.analytics = analyticsTracker
            val appConfig = appComponent.cache
            c_2.c(appConfig)
            this.config = appConfig
            // configProviderRef must hold a ConfigProvider, otherwise the cast throws.
            val configProvider = appServices.configProviderRef.get() as ConfigProvider
            val presenterAnalytics = appComponent.getSession()
            c_2.c(presenterAnalytics)
            val presenterConfig = appComponent.cache
            c_2.c(presenterConfig)
            // The presenter gets a session and cache fetched again from the component, and this
            // view serves as both its view and its router.
            presenter = ExpandedPlayerPresenter(configProvider, presenterConfig, presenterAnalytics)
            presenter.view = this
            presenter.router = this
        }
    }

    override fun onSyncStarted(syncStatus: SyncStatus) {
    }

    // Sync updates are only applied when they concern the track currently shown
    override fun onTrackSynced(syncStatus: SyncStatus) {
        // Updates from other products are ignored; currentProductId stays -1 while no track is
        // shown.
        if (syncStatus.currTrackProductId == currentProductId) {
            showDownloadComplete()
        }
    }

    /**
     * A failed sync for the shown product brings back the download button.
     */
    override fun onTrackSyncFailed(syncStatus: SyncStatus) {
        if (syncStatus.currTrackProductId == currentProductId) {
            showDownloadButton()
        }
    }

    override fun onSyncProgress(syncStatus: SyncStatus) {
    }

    override fun onSyncPaused(syncStatus: SyncStatus) {
    }

    override fun onSyncFinished(syncStatus: SyncStatus) {
    }

    /**
     * Displays content with a fun animation.
     */
    fun showContent() {
        // Counterpart of closeLyricAndChordPanels: flLyric slides in by chordOffset and the
        // container rises to a top margin of 0.
        ViewUtils.slideIn(binding.flLyric, offset = chordOffset)
        animateTopMargin(binding.llLyricAndChordContainer, 0)
        if (isLyricMode) {
            setLyricVisibility(true, true)
        }
        if (chordPanelOpen) {
            setChordVisibility(true, true)
        }
        ViewUtils.fadeIn(binding.flCoverImageContainer)
        // The tempo row returns only when tempo control is enabled, and its overlay only while
        // isPrimarySeekTracking is true.
        if (config.tempoControlEnabled) {
            ViewUtils.fadeIn(binding.llTempo)
            if (isPrimarySeekTracking) {
                ViewUtils.fadeIn(binding.ivTempoControlOverlay)
            }
        }
        // PlayerUpdateRunnable(this, 2) runs 500 ms later on playerContent.
        binding.playerContent.postDelayed(PlayerUpdateRunnable(this, 2), 500L)
    }

    /** The loop markers placed over the song seek bar (kept in listeners, which resets them). */
    val loopMarkers: ArrayList<View> get() = listeners

    /** The playback speed the view shows and asks the service for (1 = normal). */
    var playbackSpeed = 1f

    /** The queue changed: the queue sheet, while open, loads it again. */
    override fun onQueueChanged() {
        // The dialog is reloaded only while it is showing.
        if (currentDialog?.isShowing == true) {
            currentDialog!!.presenter.load(null)
        }
    }

    /** The reward-offline countdown ran out: its timer is dropped and its banner hidden. */
    fun onRefreshTimerFinished() {
        // The timer is only dropped here, since it has already run out.
        hideTimer = null
        ViewUtils.hide(binding.refreshLabel.root, null)
    }

    /** The tempo row was shown or removed: the views placed against it are laid out again. */
    fun onLayoutConstraintChange() {
        binding.root.requestLayout()
    }

    /**
     * A locked tempo (the user's lock or a restricted track) leaves the slider, its reset and its
     * overlay unresponsive and dimmed; the lock button itself stays usable.
     */
    fun setTempoControlsEnabled(enabled: Boolean) {
        // The slider, reset and overlay switch together; the lock button is left enabled.
        binding.vsbTempoSlider.isEnabled = enabled
        binding.btnTempoReset.isEnabled = enabled
        binding.ivTempoControlOverlay.isEnabled = enabled
        binding.llTempoControl.alpha = if (enabled) 1f else 0.5f
    }
}
