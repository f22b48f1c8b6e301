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
import playerview.AnimationUpdateListener
import app.service.DeferredAction
import app.service.ServiceConnectionListener
import app.service.WaveformTransitionAnimListener
import app.player.presenter2.ExpandedPlayerPresenter
import support.PlayerViewCallback

class ExpandedPlayerContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CollapsedPlayerContentView(context, attrs), ExpandedPlayerContract {

    private var presenter: ExpandedPlayerPresenter? = null

    lateinit var binding: ExpandedPlayerBinding

    var syncService: SyncServiceImpl? = null
    var serviceConnection: ServiceConnectionListener? = null
    var lastUpdateTime = -1L
    var isPlaying = false
    var currentSongId: String? = null
    private var currentIndex = -1
    var pendingIndex: Int? = null
    var downloadStatus: Int? = null
    var isTempoLockedBoxed: Boolean? = null
    var isTempoLocked = false
    var lastSongId: String? = null
    var bpmValue: Int? = null
    var isLyricShown = false
    var chordPanelOpen = false
    private val handler = Handler()
    private var isWaveAnimating = false
    private var waveOffset = 0
    private var lastDisplayText: String? = null
    var secondaryTrackId: String? = null
    var albumArtSize = 0
    var lyricOffset = 0
    var chordOffset = 0

    private lateinit var contentObserver: VolumeObserver

    var isDraneraActive = false
    var tempoBase = 0
    var tempoOffset = 0
    private var primaryDurationFactor = 0f
    var trackDurationMs: Long = 0L
    var isTempoVisible = false
    private var waveScale = 0f
    var isSynced = false
    var autoScroll = false
    var isPrimarySeekTracking = false
    var isLyricMode = false
    var hiddenInUi = false
    var tempoMaxValue = 0
    var lastBufferedProgress = 0
    var lastPlaybackPosition = 0
    var isLyricAnimating = false

    private val listeners = ArrayList<Any>()

    private var isAttached = false
    private var currentDialog: MusicPlayerDialog? = null
    private var hideTimer: CountDownTimer? = null
    private var isHintShown = false

    private val viewCallback = PlayerViewCallback(this)

    fun animateTopMargin(view: View, targetTopMargin: Int) {
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
        // Without margin layout params, the animation starts from 0.
        val startMargin = lp?.topMargin ?: 0

        ValueAnimator.ofInt(startMargin, targetTopMargin).apply {
            addUpdateListener(AnimationUpdateListener(3, view, this@ExpandedPlayerContentView))
            interpolator = DecelerateInterpolator()
            duration = 500
            start()
        }
    }

    fun hideTempoControlOverlay() {
        // Cleared before the fade so that state checks made during the 250 ms animation already
        // see it hidden.
        isTempoVisible = false
        binding.ivTempoControlOverlay.fadeOut(250L)
        binding.llTempoControl.hideAnimated(250L, onEnd = ExpandedPlayerAction(this, 2))
    }

    fun setControlButtonsEnabled(enabled: Boolean) {
        binding.ivActionPrimary.isEnabled = enabled
        // The colour resource depends only on the enabled state, and both buttons get the same
        // one.
        val color = ContextCompat.getColor(context, if (!enabled) 2131100688 else 2131099904)
        binding.ivActionPrimary.setColorFilter(color)
        binding.ivActionSecondary.isEnabled = enabled
        val secondaryColor = ContextCompat.getColor(context, if (!enabled) 2131100688 else 2131099904)
        binding.ivActionSecondary.setColorFilter(secondaryColor)
    }

    // Maps a tempo offset of up to 15 in either direction onto the slider range.
    fun tempoSliderToPosition(tempo: Int): Int {
        // The divisor is slightly above 15, so ±15 maps just inside the slider range, and toInt
        // truncates. Example: max 100 gives centre 50, and -6 lands near 30.
        val sliderMax = binding.tempoSlider.max
        val center = sliderMax / 2
        return if (tempo > 0) {
            (tempo / (15.000001f / center)) + center
        } else {
            (center + -abs(tempo / (-15.000001f / center)))
        }.toInt()
    }

    /**
     * Passing false keeps the shared flags, so a new view can still restore the panel state.
     */
    fun closeLyricAndChordPanels(resetSharedState: Boolean) {
        if (isLyricShown) {
            setLyricVisibility(false, true)
        }
        if (chordPanelOpen) {
            setChordVisibility(false, true)
        }
        // Cleared after the visibility calls, which run only for panels that were open.
        isLyricShown = false
        chordPanelOpen = false
        if (resetSharedState) {
            lyricPanelOpenShared = false
            chordPanelOpenShared = false
        }
        with(binding) {
            flLyric.hideAnimated()
            animateTopMargin(llLyricAndChordContainer, lyricOffset)
            if (pbLyric.isShowing()) {
                pbLyric.fadeOut()
            }
            if (pbLyric.isShowing() || tvEmptyLyric.isShowing()) {
                tvEmptyLyric.fadeOut()
            }
            flCoverImageContainer.fadeIn()
            // Tempo controls come back only when the config enables them. The overlay returns only
            // if it was visible before.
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
        // Also works when no timer is pending.
        hideTimer?.cancel()
        hideTimer = null
    }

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
        // Both panels are closed whatever is available. When neither is available, the buttons
        // keep their previous visibility.
        setLyricVisibility(false, false)
        setChordVisibility(false, false)
    }

    /**
     * These fields are static, so they outlive any one view and are seen by every instance.
     */
    companion object {
        // Shared across instances.
        @JvmField
        var lyricPanelOpenShared: Boolean = false

        @JvmField
        var chordPanelOpenShared: Boolean = false

        @JvmField
        var lastDisplayedValue: Int? = null

        @JvmField
        var isProgressReset: Boolean = false

        /**
         * Switches between the lyric and the chord panel.
         */
        @JvmStatic
        fun updateLyricState(view: ExpandedPlayerContentView, isLyric: Boolean) {
            // Keeps lyric and chord panels mutually exclusive, updating the instance flags and the
            // shared flags together.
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

        @JvmStatic
        fun doPrimaryWaveAnimation(
            contentView: ExpandedPlayerContentView,
            draneraTrackInfo: DraneraWaveformDataAndTransition,
            trackColor: Int,
            isFinishedPlaying: Boolean,
        ) {
            Logger.debug("Dranera --> Waveform UPDATE: doPrimaryWaveAnimation resetProgress $isFinishedPlaying")
            with(contentView.binding) {
                playerWaveform.setPrimaryFillColour(trackColor)
                // When secondary progress has reached the track duration, it starts over at 0.
                if (waveformSeekBar.secondaryProgress == contentView.trackDurationMs.toInt()) {
                    waveformSeekBar.secondaryProgress = 0
                }

                // Only a finished track resets the playback progress of both the seek bar and the
                // waveform.
                if (isFinishedPlaying) {
                    waveformSeekBar.progress = 0
                    playerWaveform.setProgress(0)
                }

                // The wave that includes the enter transition is used only while the extra wave is
                // shown and no fade is active.
                val yAxis =
                    if (playerWaveform.showExtraWave && !playerWaveform.fadeActive) {
                        draneraTrackInfo.waveformForCurrentTrackWithEnterTransition.yAxis
                    } else {
                        draneraTrackInfo.waveformForCurrentTrack.yAxis
                    }

                // A null yAxis leaves the primary wave unchanged.
                yAxis?.let {
                    playerWaveform.animatePrimaryWaveData(
                        it,
                        ExpandedPlayerAction(contentView, 5),
                    )
                }
            }
        }

        @JvmStatic
        fun doSecondaryWaveAnimation(
            contentView: ExpandedPlayerContentView,
            draneraTrackInfo: DraneraWaveformDataAndTransition,
            transitionDurationSeconds: Int,
            trackColor: Int,
        ) {
            Logger.debug("Dranera --> Waveform UPDATE: doSecondaryWaveAnimation")
            with(contentView.binding) {
                playerWaveform.setSecondaryFillColour(trackColor)
                val secondaryDuration = playerWaveform.secondaryDuration.toFloat()
                // Ratio of the secondary wave's share of the primary timeline to the transition's
                // share of the track. Example: secondaryDuration 20000 over primaryDuration 200000
                // gives 0.1; a 10 s transition over a 200000 ms track gives 0.05; the factor is 2.
                val durationFactor = (secondaryDuration / playerWaveform.primaryDuration.toFloat()) / (transitionDurationSeconds * 1000f / contentView.trackDurationMs.toFloat())
                // Throws if the next track's waveform or its yAxis is null.
                var yAxisValues = draneraTrackInfo.waveformForNextTrack!!.yAxis!!
                // A factor of exactly 0 or 1 leaves the waveform as it is. Any other factor
                // resamples it to the same number of points.
                if (durationFactor != 0f && durationFactor != 1f) {
                    val nextPoints = mutableListOf<Float>()
                    for (i in yAxisValues.indices) {
                        // Splits i * factor into a fractional part and an integer index. Example:
                        // factor 1.5 and i 3 give 4.5, so the point is y[4] + (y[5] - y[4]) * 0.5.
                        val binIndex = (i * durationFactor) % 1
                        val floorIndex = ((i * durationFactor) - binIndex).roundToInt()
                        // Source indices past the end read as 0, so stretching pads the tail with
                        // silence.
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
                        nextPoints.add(floorValue + (ceilValue - floorValue) * binIndex)
                    }
                    yAxisValues = nextPoints
                }

                // Only fills in a secondary duration when none is set yet, using the transition
                // length in ms.
                if (playerWaveform.secondaryDuration == 0) {
                    playerWaveform.setSecondaryDuration(1000 * transitionDurationSeconds)
                }

                playerWaveform.animateSecondaryWaveData(
                    yAxisValues,
                    draneraTrackInfo.nextTrack0SecondAnchorTime * 1000f / contentView.trackDurationMs.toFloat() * playerWaveform.primaryDuration.toFloat(),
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
            displayAudioTrack: TrackProduct,
            previousAudioTrack: TrackProduct,
        ) {
            Logger.debug("Dranera --> Waveform UPDATE: doTransitionAnimation")
            with(contentView.binding) {
                playerWaveform.finishAnimations(false)
                // Passed to both the song details updater and the dranera callbacks, so both read
                // and write the same flag.
                val isDraneraActiveRef = Ref.BooleanRef()
                isDraneraActiveRef.element = isTransitioningToDraneraAudioTrack

                val nextTrackWave = draneraTrackInfo.waveformForNextTrack?.yAxis

                // The remaining duration and the anchor arrive in seconds. The waveform works in
                // ms.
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
                with(playerWaveform) {

                    transitionTargetProgress = progress

                    transitionStartTime = System.currentTimeMillis()
                    val redraw = transitioning
                    val paint = playedPaint
                    // If an earlier transition is still running, it is settled at once. The old
                    // secondary wave becomes the primary, and the old preview becomes the
                    // secondary, so the new transition starts from a consistent state.
                    if (redraw) {
                        transitionAnimator?.cancel()
                        transitioning = false
                        transitionFraction = 0f
                        mirrored = false
                        setPrimaryWaveData(secondaryWaveData.toMutableList())
                        setPrimaryDuration(totalDuration)

                        // Shifts progress back by the old transition start, clamped at 0, so it is
                        // relative to the promoted wave.
                        val currentProgress =
                            if (progress >= transitionTargetProgress) {
                                val diff = progress - transitionStart
                                (if (diff < 0f) 0f else diff).roundToInt()
                            } else {
                                progress
                            }
                        setProgress(currentProgress)
                        setPrimaryFillColour(secondaryFillColour)
                        setSecondaryWaveData(previewWaveData.toMutableList())
                        setTransitionStart(previewOffset)
                        setSecondaryFillColour(paint.color)
                        setSecondaryDuration(previewDuration)
                        showExtraWave = false
                        showPreviewWave = false
                        updateViewTransitionEndCallback.invoke()
                        invalidate()
                    }

                    // Mirroring needs the transition start to fall strictly inside the primary
                    // duration and a secondary wave to exist.
                    mirrored =
                        transitionStart > 0f && transitionStart < primaryDuration && secondaryWaveData.isNotEmpty()

                    previewWaveData = nextTrackWave?.toMutableList() ?: emptyList()
                    previewDuration = transitionDurationMs
                    previewOffset = nextTrackAnchorTimeMs

                    paint.color = trackColor
                    paint.alpha = 255

                    playedOverlayPaint.color = trackColor
                    // 102 of 255 is about 40% opacity for the played overlay. The played paint
                    // above is fully opaque.
                    playedOverlayPaint.alpha = 102

                    // The preview shows only with data and an offset strictly between 0 and the
                    // total duration.
                    showPreviewWave =
                        previewWaveData.isNotEmpty() &&
                        previewOffset > 0f &&
                        previewOffset < totalDuration

                    transitioning = true
                    val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
                    valueAnimator.interpolator = AccelerateDecelerateInterpolator()
                    valueAnimator.duration = 1000L
                    valueAnimator.addUpdateListener(AnimationUpdateListener(0, playerWaveform, draneraCallbacks))

                    valueAnimator.addListener(
                        WaveformTransitionAnimListener(
                            songDetailsUpdater,
                            playerWaveform,
                            nextTrackWave,
                            nextTrackAnchorTimeMs,
                            trackColor,
                            transitionDurationMs,
                            updateViewTransitionEndCallback,
                        ),
                    )
                    // Kept so that a later transition can cancel this animator before starting its
                    // own.
                    transitionAnimator = valueAnimator
                    valueAnimator.start()
                }
            }
        }
    }
}
