package com.galraro.presentation.player.view

import android.os.CountDownTimer
import android.widget.ImageView
import app.presentation.actions.PlayerIntentConfigurer
import app.presentation.actions.PlayerViewUpdater
import click.ClickUtils
import com.galraro.R
import com.galraro.data.realm.model.ProductType
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.SyncStatus
import common.ClickUriAction
import app.player.callbacks.VolumeObserver
import compat.ColorCompat
import content.ContentClickAction
import app.sync.ExpandedPlayerContract
import app.binding.ExpandedPlayerBinding
import app.mapping.SyncDependencies
import app.dispatch4.DispatchHolder
import app.dispatch4.Logger
import app.lanranex.MediaType2
import numbers.MathUtils
import playeractions.CuePointsLayoutCallback
import app.player.callbacks.DownloadActionLambda
import app.player.callbacks.ExpandedPlayerAction
import app.player.callbacks.ExpandedPlayerActions
import playeractions.PendingPlayerAction
import app.player.callbacks.PlayerLyricsSetup
import app.player.callbacks.ShowDialogLambda
import app.constraints.MultiBroadcastReceiver
import app.notification2.ViewUtils

/**
 * Expanded player view. Most controls are rebuilt only when the song changes, and a few are
 * refreshed on every metadata update.
 */
class ExpandedPlayerContentView : CollapsedPlayerContentView(), ExpandedPlayerContract {

    private var isChordActiveFlag: Boolean = false

    private var isSynced: Boolean = false

    private lateinit var binding: ExpandedPlayerBinding

    private var syncService: SyncServiceImpl? = null

    private var currentSongId: String? = null

    private var currentIndex: Int = -1

    private var songTitle: String? = null

    private var lastSeekPosition: Long = -1L

    private var savedProgress: Int? = null

    private var savedBufferProgress: Int? = null

    private var tempoMaxValue: Int = 0

    private var lastBufferedProgress: Int = 0

    private var isPrimarySeekTracking: Boolean = false
    private var trackDurationMs: Long = 0L
    private var primaryDurationFactor: Float = 0f
    private var scaleY: Float = 0f

    // Tempo ratio is kept across track changes when set
    private var isTempoKept: Boolean = false

    private var isDownloadAvailable: Boolean = false

    private var lastDisplayText: String? = null

    private var secondaryTrackId: String? = null

    private var imageLoadFailCount: Int = 0

    private var pendingAction: PendingPlayerAction? = null

    private var countDownTimer: CountDownTimer? = null

    private var isPendingRefresh: Boolean = false

    // ── Circle Cue Markers
    private val listeners: ArrayList<ImageView> = ArrayList()

    private var contentObserver: VolumeObserver? = null

    private val playbackReceiver: MultiBroadcastReceiver = MultiBroadcastReceiver()

    private var primaryDuration: Int = 0

    private var isLyricMode = false
    private var isLyricAnimating = false
    private var isLyricShown = false

    var isTrickPlayActive = false

    private var lastPlaybackPosition2: Int = 0

    private var lyricOffset: Int = 0

    private var isDraneraActive = false

    /**
     * Returns without changes when the metadata is invalid or has no song id. The large block
     * below runs only for a new song id or for external media. The transport rows, artist click
     * and like/dislike state after it are refreshed on every call.
     */
    override fun onMetadataChanged(mediaController: DispatchHolder) {
        val mediaMetadata = ViewUtils.takeIfValid(mediaController.mediaMetadataCompat) ?: return
        val songId = ViewUtils.getSongId(mediaMetadata) ?: return
        val mediaType = ViewUtils.getMediaType(mediaMetadata)
        val isRadio = ViewUtils.isRadio(mediaMetadata)
        val isAudiobook = ViewUtils.isAudiobook(mediaMetadata)
        val isExternal = mediaType == MediaType2.EXTERNAL
        val allowWave = ViewUtils.isRestricted(mediaMetadata)
        // An artist_id of zero or below counts as absent.
        val artistId =
            if (mediaMetadata.getLong("artist_id").toInt() > 0)
                mediaMetadata.getLong("artist_id").toInt() else null

        isChordActiveFlag = ViewUtils.isChordActive(mediaMetadata)

        // The audiobook service start only happens when the config keeps the service for
        // audiobooks.
        if (config.keepServiceForAudiobooks) {
            if (isAudiobook) {
                ViewUtils.startService(context, MusicPlayerServiceImpl::class, PlayerIntentConfigurer(27))
            }
        }

        // External media always takes this path, even when its song id matches the stored one.
        if (songId != currentSongId || isExternal) {

            // A value of -1 means no track id has been recorded yet. The service is rebound unless
            // the waveform is enabled and the track id is unchanged.
            if (!isWaveformEnabled(mediaMetadata) || lastPlaybackPosition2 == -1 || lastPlaybackPosition2 != ViewUtils.getTrackId(
                    mediaMetadata
                )
            ) {
                bindMusicService()
            }

            ViewUtils.visibleIf(
                binding.playerSkipsRemaining,
                songId.isNotBlank(),
                onVisible = ExpandedPlayerAction(this, 6)
            )

            val imageUrl = ViewUtils.getImageUrl(mediaMetadata)
            ViewUtils.visibleIf(
                binding.rvSongImages,
                ViewUtils.hasImageCarousel(mediaMetadata) && !allowWave,
                onVisible = PlayerViewUpdater(4, this, mediaType)
            )
            ViewUtils.visibleIf(
                binding.flStaticImageContainer,
                !ViewUtils.hasImageCarousel(mediaMetadata) || allowWave,
                onVisible = ContentClickAction(this, imageUrl, mediaType, 13)
            )

            if (!isExternal) {
                if (mediaType !== MediaType2.AD && !ViewUtils.isNonCatalog(mediaMetadata)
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

                ViewUtils.visibleIf(
                    binding.playerFavourite,
                    if (config.isFavouritesEnabled) {
                        config.showPlayerFavourite && !isRadio && !isAudiobook
                    } else {
                        false
                    }
                )

                ViewUtils.visibleIf(
                    binding.playerDownload,
                    isDownloadAvailable && !isRadio && !isAudiobook && !presenter.isOfflineAvailable(),
                    onVisible = ExpandedPlayerAction(this, 7)
                )

                ViewUtils.hide(binding.tvLiveIndicator, null)


                // Under restriction the favourite, download and more buttons are dimmed and made
                // unclickable. Their click handlers are not rebound.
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
                    // When offline content is available, favourite and more are dimmed and
                    // disabled.
                    binding.playerFavourite.setAlpha(if (presenter.isOfflineAvailable()) 0.5f else 1f)
                    binding.playerFavourite.setEnabled(!presenter.isOfflineAvailable())
                    binding.btnDownload.setAlpha(1f)
                    ClickUtils.onClick(
                        binding.btnDownload,
                        DownloadActionLambda(
                            this,
                            mediaMetadata, null, 2
                        )
                    )
                    binding.btnDownloading.setAlpha(1f)
                    binding.btnDownloadComplete.setAlpha(1f)
                    ClickUtils.onClick(
                        binding.btnDownloadComplete,
                        DownloadActionLambda(
                            this,
                            mediaMetadata, null, 3
                        )
                    )
                    binding.playerMore.setAlpha(if (presenter.isOfflineAvailable()) 0.5f else 1f)
                    binding.playerMore.setEnabled(!presenter.isOfflineAvailable())
                    ClickUtils.onClick(
                        binding.playerMore,
                        ShowDialogLambda(
                            this,
                            mediaMetadata,
                            isRadio,
                            isAudiobook,
                            null
                        )
                    )
                }
            } else {
                ViewUtils.collapse(binding.playerMore)
                ViewUtils.hide(binding.playerFavourite, null)
                ViewUtils.hide(binding.playerDownload, null)

                ViewUtils.hide(binding.songProgressContainer, null)

                ViewUtils.show(binding.tvLiveIndicator, null)
            }

            // Tempo is locked either by the user setting or by the restriction flag on the
            // metadata.
            val isTempoLocked = (presenter.facade as SyncDependencies).settingRepository.isTempoLocked() || allowWave
            presenter.view.setTempoControlsEnabled(
                !isTempoLocked
            )

            // Parsed as a float and then truncated, so "120.7" gives 120. A missing or unparseable
            // value gives 0.
            val origBpm = mediaMetadata.getString("original_bpm")
                ?.toFloatOrNull()?.toInt() ?: 0

            lastBufferedProgress = origBpm
            if (config.showTempoControls) {
                // The tempo scale resets to 1 on each new track unless isTempoKept is set.
                // Displayed durations are divided by it. For example, scaleY 1.25 gives a factor
                // of 0.8 and tempoMaxValue round(125 - 100) = 25, so a 200000 ms track shows as
                // 160000 ms (2:40).
                scaleY = if (isTempoKept) scaleY else 1f

                primaryDurationFactor = 1 / scaleY

                ViewUtils.visibleIf(
                    binding.llBpmDisplay,
                    lastBufferedProgress >= 0,
                    onVisible = ExpandedPlayerAction(this, 8)
                )
                // On the first track the tempo row appears at once. Later tracks fade it in unless
                // lyric mode is active.
                if (currentSongId == null) {
                    ViewUtils.show(binding.llTempo, null)
                } else if (!isLyricMode) {
                    ViewUtils.fadeIn(binding.llTempo)
                }

                tempoMaxValue = MathUtils.round(scaleY * 100f - 100f)

                binding.tempoSeekBar.setProgress(
                    tempoToSliderPosition(tempoMaxValue)
                )

                if (tempoMaxValue == 0) {
                    binding.tvTempoValue.text = context.getString(R.string.reset_tempo, tempoMaxValue)
                }
            }

            if (isExternal) {
                ViewUtils.hide(binding.songProgressContainer, null)
            } else {
                // Runs once per sync. The flag is cleared first and the default thumb is restored
                // on whichever bar is visible.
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
                lastPlaybackPosition = 0L
                lastBufferPosition = 0L

                binding.songProgress.setProgress(0)
                binding.songProgress.setSecondaryProgress(0)

                trackDurationMs = ViewUtils.getDuration(mediaMetadata)

                // Hours are included in the format when the track is at least 3600000 ms (one
                // hour) long.
                binding.songTimeElapsed.text =
                    ViewUtils.formatTime(0L, context, trackDurationMs >= 3600000L)

                binding.songProgress.setMax(trackDurationMs.toInt())

                // Only the total duration is scaled by the tempo factor; the elapsed time starts
                // at zero unscaled.
                binding.songDuration.text = ViewUtils.formatTime(
                    (trackDurationMs * primaryDurationFactor).toLong(), context
                )

                binding.songSeekBar.setProgress(0)
                binding.songSeekBar.setSecondaryProgress(0)

                binding.songSeekBar.setMax(trackDurationMs.toInt())

                // Reset wave seek bar secondary progress
                binding.waveSeekBar.setSecondaryProgress(0)
                // A max of exactly 100 is treated as not yet set. Only that value is replaced by
                // the track duration.
                if (binding.waveSeekBar.max == 100)
                    binding.waveSeekBar.setMax(trackDurationMs.toInt())

                // Reset dual segment wave progress
                if (binding.waveProgressView.primaryDuration == 100) {
                    binding.waveProgressView.setPrimaryDuration(trackDurationMs.toInt())
                }
            }

            binding.playerTitle.text = mediaController.queueTitle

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

            if (!isWaveformEnabled(mediaMetadata)) {
                binding.songInfo.setSongInfo(
                    ViewUtils.getTitle(mediaMetadata) ?: "",
                    subtitleText ?: "",
                    mediaMetadata.getLong("android.media.IS_EXPLICIT") == 1L
                )
            }

            // The blurred background reloads only when it is enabled and the URL differs from the
            // one last displayed.
            if (!config.isSolidBackground && !imageUrl.isNullOrEmpty()
                && !imageUrl.equals(lastDisplayText)
            ) {
                // Records the requested URL so that a slower load for an earlier URL cannot
                // overwrite lastDisplayText.
                secondaryTrackId = imageUrl
                // Half the screen size is enough, because the image is blurred.
                val width = ViewUtils.getScreenWidth(context) / 2
                val height = ViewUtils.getScreenHeight(context) / 2
                imageManager.apply {
                    attach(this@ExpandedPlayerContentView)
                    load(imageUrl)
                    resize(
                        width,
                        height,
                        filters = arrayOf("blur(50, 10)", "saturation(1.2)")
                    )
                    listen(onSuccess = { _, _ ->
                        if (imageUrl == secondaryTrackId) {
                            lastDisplayText = imageUrl
                        }
                    })
                }
            }


            // Pending requests and cached results for the previous track are dropped here.
            presenter.tracksSubscription?.dispose()
            presenter.songsSubscription?.dispose()

            presenter.pendingTracksRequest = null
            presenter.pendingSongsRequest = null

            presenter.cachedSongs = null
            presenter.cachedTracks = null

            imageLoadFailCount = 0

            ViewUtils.visibleIf(
                binding.ivNftBadge,
                mediaMetadata.getLong("is_block_chain") == 1L,
                onVisible = ExpandedPlayerAction(this, 9)
            )

            val hasLyricsMetadata = mediaMetadata.getLong("has_lyrics") == 1L
            // Elvis binds tighter than &&. With no settings, lyrics follow the metadata flag
            // alone, while chord charts stay hidden.
            val lyricsAvailable = hasLyricsMetadata && (presenter.facade as SyncDependencies).userRepository.settings?.allowLyrics ?: true

            val hasChordChartMetadata = mediaMetadata.getLong("has_chord_chart") == 1L
            val chordChartAvailable = hasChordChartMetadata && (presenter.facade as SyncDependencies).userRepository.settings?.allowChordCharts ?: false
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

            // The cover is clickable only when click_uri is present and non-empty.
            val redirectUri = mediaMetadata.getString("click_uri")
            if (!redirectUri.isNullOrEmpty()) {
                binding.flCoverImageContainer.isClickable = true
                ClickUtils.onClick(
                    binding.flCoverImageContainer,
                    ClickUriAction(this, redirectUri, null, 13)
                )
            } else {
                binding.flCoverImageContainer.isClickable = false
            }

            if (!isWaveformEnabled(mediaMetadata)) {
                // Rebuild the cue point markers once the progress container is laid out
                val cuePoints = mediaMetadata.getString("cue_points")

                // Old cue markers must be removed before new ones are added, or they would
                // accumulate with every track change.
                listeners.forEach { view -> binding.flSongProgressContainer.removeView(view) }
                listeners.clear()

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
                    isLyricShown = true
                    isDraneraActive = true

                    binding.waveSeekBar.setEnabled(false)
                }

                // currentSongId still holds the previous song here, because it is updated only at
                // the end of the block. So the second argument is true whenever a song was shown
                // before this one.
                refreshPlayerState(false, currentSongId != null)
            }

            // These fields are written last so that every comparison above sees the previous
            // track, not the new one.
            currentIndex = ViewUtils.getTrackId(mediaMetadata)
            currentSongId = songId
            songTitle = ViewUtils.getSongTitle(mediaMetadata)
        }

        // hide shuffle, rewind, fast forward and like/repeat for external media
        if (isExternal) {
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

        binding.songInfo.setOnClickArtist(PlayerLyricsSetup(artistId, isRadio, this, isAudiobook))

        val rating = ViewUtils.getUserRating(mediaMetadata)
        // Each of the three branches binds its own pair of action codes. The highlight goes to
        // like in the first branch, to dislike in the second, and to neither in the third.
        if (rating != null && rating.b() && rating.c()) {
            binding.btLike.setColorFilter(ColorCompat.getColor(context, R.color.colorStatusHighlight))
            ClickUtils.onClick(binding.btLike, ExpandedPlayerActions(this, null, 14))
            binding.btDislike.setColorFilter(ColorCompat.getColor(context, R.color.black))
            ClickUtils.onClick(binding.btDislike, ExpandedPlayerActions(this, null, 15))
        } else if (rating != null && rating.b() && !rating.c()) {
            binding.btLike.setColorFilter(ColorCompat.getColor(context, R.color.black))
            ClickUtils.onClick(binding.btLike, ExpandedPlayerActions(this, null, 16))
            binding.btDislike.setColorFilter(ColorCompat.getColor(context, R.color.colorStatusHighlight))
            ClickUtils.onClick(binding.btDislike, ExpandedPlayerActions(this, null, 17))
        } else {
            binding.btLike.setColorFilter(ColorCompat.getColor(context, R.color.black))
            ClickUtils.onClick(binding.btLike, ExpandedPlayerActions(this, null, 18))
            binding.btDislike.setColorFilter(ColorCompat.getColor(context, R.color.black))
            ClickUtils.onClick(binding.btDislike, ExpandedPlayerActions(this, null, 19))
        }
    }

    /**
     * Download progress is shown only when the sync service lists the current track id among
     * songs. With no sync service, nothing is shown.
     */
    override fun onSyncProgressUpdate(current: Long, total: Long, syncStatus: SyncStatus) {
        if (syncService?.containsProduct(
                currentIndex,
                ProductType.SONGS.value
            ) == true
        ) showDownloadProgress()
    }

    /**
     * A static flag shared by all instances of this view.
     */
    companion object {
        @JvmField
        var isPlayerShown = false
    }
}
