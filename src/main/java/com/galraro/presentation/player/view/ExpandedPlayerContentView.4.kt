package com.galraro.presentation.player.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import app.player.callbacks.ExpandedPlayerActions
import app.player.callbacks.LyricsAdapter
import app.player.callbacks.PlaybackAnalyticsLambda
import app.player.callbacks.ProgressSeekListener
import com.galraro.service.sync.SyncServiceImpl
import compat.ColorCompat
import contract.ExpandedPlayerView
import app.dispatch4.DispatchHolder
import app.binding.ExpandedPlayerBinding
import task.PlayerTask
import ui.setClickAction
import util.formatTime
import util.getTrackDuration
import util.isAutomixTrack
import util.setVisibleIf

class ExpandedPlayerContentView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
    CollapsedPlayerContentView(context, attrs, defStyleAttr),
    ExpandedPlayerView {

    private var isTempoLockedBoxed: Boolean? = null

    internal var syncService: SyncServiceImpl? = null

    lateinit var binding: ExpandedPlayerBinding

    private val handler = Handler()
    internal var isSynced = false

    var primaryDurationFactor: Float = 1f

    var secondaryScale = 1f

    var useStackedLayout: Boolean = false

    var playerTask: PlayerTask? = null

    private var lastShuffleMode: Int? = null
    private var lastRepeatMode: Int? = null
    internal var currentSongId: String? = null
    var isLyricShown = false
    private var isPlaying = false
    private var lastUpdateTime: Long = -1

    internal var isPrimarySeekTracking = false
    internal var isDraneraActive = false
    private var lastBpm: Int? = null
    private var lastDisplayText: String? = null
    var currentIndex = 0
    var totalCount = 0

    override fun bindItem(mediaController: DispatchHolder) {
        // Without a playback state nothing is updated, not even the parent view.
        val state = mediaController.playbackStateCompat ?: return

        val metadata = mediaController.mediaMetadataCompat
        val isDranera = metadata != null && isAutomixTrack(metadata)
        // Dranera forces both modes to -1, which falls into the dimmed else branches below.
        val shuffleMode = if (isDranera) -1 else mediaController.shuffleMode
        val repeatMode = if (isDranera) -1 else mediaController.repeatMode
        // Missing metadata or any value other than 1 counts as not favourited.
        val isFavorite = metadata?.getLong("is_track_favourited") == 1L

        // Update duration if not already set
        if (binding.songSeekBar.max == 1000 && metadata != null) {
            // A max of 1000 marks the duration as not yet set. Once max holds the real duration
            // this block is skipped, unless that duration is exactly 1000 ms.
            val durationMs = getTrackDuration(metadata)
            val max = durationMs.toInt()
            binding.songSeekBar.max = max
            // Only the shown text is scaled; the seek bar max stays in unscaled ms. For example,
            // 200000 ms with a factor of 0.5 displays 100000 ms.
            binding.durationText.text = formatTime(
                (durationMs * primaryDurationFactor).toLong(), context
            )
            binding.waveSeekBar.max = max
            binding.waveformView.setPrimaryDuration(max)
        }

        // Update progress
        if (lastPlaybackPosition != state.position && !isSynced) {
            // A new position moves the progress views only when lastBpm is null or it differs from
            // lastBpm by at least 1000 ms, so smaller moves leave the seek bars, waveform, text
            // and lyric highlight unchanged.
            val isPositionJump = lastBpm == null || Math.abs(lastBpm!! - state.position.toInt()) >= 1000
            if (isPositionJump) {
                val position = state.position.toInt()
                binding.songSeekBar.progress = position

                if (isWaveformEnabled(metadata)) {
                    // When the position equals the track duration, the waveform and wave seek bar
                    // keep their current progress; the song seek bar and time text still update.
                    if (metadata == null || position != getTrackDuration(metadata).toInt()) {
                        if (!isLyricShown) binding.waveformView.setProgress(position)
                        if (!isDraneraActive) binding.waveSeekBar.progress = position
                    }
                }

                // The third argument is true when the scaled max is at least 3.6E6 ms, one hour.
                // For example, a max of 4000000 with factor 1 gives true.
                binding.positionText.text = formatTime(
                    (state.position * primaryDurationFactor).toLong(), context,
                    binding.songSeekBar.max * primaryDurationFactor >= 3.6E6f
                )

                // Update lyrics highlight
                (presenter.view.binding.lyricsList.adapter as LyricsAdapter?)?.updateHighlight(state.position)
            }
        }

        // Update buffered progress
        if (lastBufferPosition != state.bufferedPosition) {
            // A negative buffered position is clamped to 0 so the seek bar never gets a negative
            // secondary progress.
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
            binding.btSkipNext.setClickAction(PlaybackAnalyticsLambda(this, mediaController, null, 0))
            binding.btSkipNextSecondary.setClickAction(PlaybackAnalyticsLambda(this, mediaController, null, 1))
            binding.btSkipPrevious.setClickAction(ExpandedPlayerActions(this, null, 8))
            binding.btFastForward.setClickAction(ExpandedPlayerActions(this, null, 9))
            binding.btRewind.setClickAction(ExpandedPlayerActions(this, null, 10))
            binding.btRepeat.setClickAction(ExpandedPlayerActions(this, null, 11))
            binding.btShuffle.setClickAction(ExpandedPlayerActions(this, null, 12))
            binding.btPlaybackSpeed.setClickAction(ExpandedPlayerActions(this, null, 13))
            binding.ivQueue.setClickAction(ExpandedPlayerActions(this, null, 6))
            binding.playerFavourite.setClickAction(ExpandedPlayerActions(this, null, 7))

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

            val skipForward = actions and 64L == 64L
            val rewind = actions and 8L == 8L

            // Fast forward and skip next share a slot, so exactly one of them is visible. The same
            // holds for rewind and skip previous.
            binding.btFastForward.setVisibleIf(skipForward)
            binding.btSkipNext.setVisibleIf(!skipForward)

            binding.btRewind.setVisibleIf(rewind)
            binding.btSkipPrevious.setVisibleIf(!rewind)

            val canRepeatAll = actions and 0x40000L == 0x40000L
            val canShuffle = actions and 0x200000L == 0x200000L
            binding.btRepeat.isClickable = canRepeatAll && !isDranera
            binding.btShuffle.isClickable = canShuffle && !isDranera

            // The queue button needs both bits and the config flag.
            binding.flQueueButtonContainer.setVisibleIf(canRepeatAll && canShuffle && config.isQueueButtonEnabled)

            val canRate = actions and 0x80L == 0x80L
            val isDownloadable = actions and 0x2000000L == 0x2000000L
            val showPlaybackSpeed = actions and 4194304L == 4194304L

            binding.btPlaybackSpeed.setVisibleIf(showPlaybackSpeed)
            // The rating bit swaps shuffle and repeat for dislike and like. The speed bit hides
            // shuffle and dislike, and the 0x2000000 bit hides repeat and like and shows the
            // secondary skip-next.
            binding.btShuffle.setVisibleIf(!canRate && !showPlaybackSpeed)
            binding.btRepeat.setVisibleIf(!canRate && !isDownloadable)

            binding.btDislike.setVisibleIf(canRate && !showPlaybackSpeed)
            binding.btLike.setVisibleIf(canRate && !isDownloadable)
            binding.btSkipNextSecondary.setVisibleIf(isDownloadable)

            val canSeek = actions and 0x100L == 0x100L && !isDranera

            // Exactly one of the wave container, song seek bar or plain progress is visible.
            // Dranera always falls back to plain progress.
            binding.flWaveSeekBarContainer.setVisibleIf(canSeek && isWaveformEnabled(metadata))
            binding.songSeekBar.setVisibleIf(canSeek && !isWaveformEnabled(metadata))
            binding.songProgress.setVisibleIf(!canSeek)

            lastUpdateTime = actions
            isPlaying = isDranera
        }

        // Update shuffle
        if (lastShuffleMode == null || shuffleMode != lastShuffleMode) {
            // A null last mode forces the first bind to draw the button.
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
            // isTempoLockedBoxed starts null, so the first bind always sets the icon.
            val iconRes = if (isFavorite) 2131231226 else 2131231223
            binding.playerFavourite.setImageDrawable(ColorCompat.getDrawable(context, iconRes))
            isTempoLockedBoxed = isFavorite
        }

    }

}
