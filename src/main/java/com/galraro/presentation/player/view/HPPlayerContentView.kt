/*
 * Drives the expanded player screen: it turns MediaControllerCompat playback-state and metadata
 * callbacks into updates of buttons, seek bar, artwork and text, and forwards user taps to the
 * injected HPPresenter. Playback callbacks compare incoming values with the cached
 * lastPlaybackFlags, lastRepeatMode and lastSongId, so click handlers and icons are rebuilt only
 * when those values change. The lifecycle callbacks bind and unbind a PlayerServiceConnection to
 * SyncServiceImpl, and the sync callbacks switch the three download buttons for the current
 * playerSource. The binding is created in onFinishInflate, so any callback that touches binding
 * before inflation finishes throws on the lateinit property.
 */
package com.galraro.presentation.player.view

import android.content.Context
import android.content.res.ColorStateList
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import clicks.onClickDebounced
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.realm.model.ProductType
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.SyncStatus
import app.binding.HPPlayerBinding
import android.support.v4.media.session.MediaControllerCompat
import app.dispatch4.Logger
import extensions.artworkUrl
import extensions.bindToService
import extensions.bindToServiceWithFlags
import extensions.displaySubtitle
import extensions.displayTitle
import app.notification2.fadeIn
import extensions.formatTime
import extensions.isRadio
import extensions.isViewVisible
import app.notification2.launchActivity
import extensions.setGone
import extensions.setInvisible
import app.notification2.setVisible
import extensions.setVisibleOrGone
import extensions.songId
import extensions.sourceType
import extensions.statusBarHeight
import extensions.takeIfValid
import extensions.whenLaidOut
import javax.inject.Inject
import app.presentation.actions.PlayerViewUpdater
import media.SourceType
import network.isNetworkAvailable
import app.premium.PremiumDialog
import app.player.presenter2.HPPresenter
import com.galraro.data.track.model.Track
import app.queue.PlayerSource
import seekbar.onSeekBarChangeListener
import service.ScaleItemTransformer
import app.service.ServiceConnectionListener
import app.player.callbacks.PlayerImageAdapter
import app.player.callbacks.PlayerServiceConnection
import app.player.callbacks.IntentConfigurator
import app.player.callbacks.PlayerPagerCallback
import app.player.callbacks.PlayerProductHandler
import app.player.callbacks.SimpleMetadata
import app.sync.ExpandedPlayerContract
import app.home2.TaskRunnable

/**
 * Mutable view state lives in the fields below and is shared by the media callbacks, the seek bar
 * listener and the sync callbacks; isPlaying sits in the companion, so every instance reads and
 * writes the same flag.
 */
class HPPlayerContentView : CollapsedPlayerContentView, ExpandedPlayerContract {
    override fun onPlaybackStateChanged(mediaController: MediaControllerCompat) {
        // A null playback state ends the call before super is notified, so the collapsed view is
        // not updated for it either.
        val stateCompat = mediaController.playbackState ?: return
        // Read up front and compared with lastRepeatMode at the end of the method to decide
        // whether the repeat icon needs redrawing.
        val repeatMode = mediaController.repeatMode

        // Acts when the session reports playing while the shared isPlaying flag is still false;
        // the flag itself is not changed here.
        if (stateCompat.state == PlaybackStateCompat.STATE_PLAYING && !isPlaying) {
            binding.ivPlay.setInvisible(null)
            /* force update the adapter */
            (binding.rvSongImages.adapter as PlayerImageAdapter).apply {
                // forceEnable is cleared before the rebind, so the full adapter refresh happens
                // once per forced request.
                if (forceEnable) {
                    forceEnable = false
                    notifyDataSetChanged()
                }
            }
        }

        // Progress is in seconds across the whole album: the durations of segments before
        // currentSegmentIndex are summed and the in-segment position, converted from milliseconds,
        // is added. For example, segments of 180 and 200 seconds, index 2 and position 45000 ms
        // give 380 + 45 = 425. A negative index or an active drag leaves the bar alone, and
        // subList needs currentSegmentIndex to be no larger than songSegments.size.
        if (stateCompat.position != lastPlaybackPosition && !isSeeking && currentSegmentIndex >= 0) {
            val sum = songSegments.subList(0, currentSegmentIndex).sumOf { it.duration }
            val progress = (sum + stateCompat.position / 1000).toInt()
            binding.albumSeekBar.progress = progress
            // Uses the same max >= 3600 test as the seek bar listener, so the elapsed text keeps
            // one format whether it comes from playback or from a drag.
            binding.elapsedTime.text = formatTime(binding.albumSeekBar.progress, context, binding.albumSeekBar.max >= 3600)
        }

        // Called after the seek bar update and before the button refresh, so the collapsed view
        // sees the same state.
        super.onPlaybackStateChanged(mediaController)
        // Handlers are re-registered and enabled states recomputed only when the action bitmask
        // differs; lastPlaybackFlags starts at -1, so the first state passes unless its actions
        // are also -1.
        if (stateCompat.actions != lastPlaybackFlags) {

            binding.btSkipNext.onClickDebounced {
                presenter.skipToNext()
            }

            binding.btSkipPrevious.onClickDebounced {
                presenter.skipToPrevious()
            }

            binding.playerRepeat.onClickDebounced {
                presenter.toggleRepeatMode()
            }

            binding.btRewind.onClickDebounced {
                presenter.onRewind()
            }

            binding.btFastForward.onClickDebounced {
                presenter.onFastForward()
            }

            // A bit counts as supported when masking the actions leaves exactly that flag.
            // Unsupported skip buttons stay in place, greyed and not clickable, while repeat,
            // rewind and fast-forward are removed from the layout below.
            if ((stateCompat.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT) == PlaybackStateCompat.ACTION_SKIP_TO_NEXT) {
                binding.btSkipNext.setColorFilter(ContextCompat.getColor(context, R.color.tunedWhite))
                binding.btSkipNext.isClickable = true
            } else {
                binding.btSkipNext.setColorFilter(ContextCompat.getColor(context, R.color.tunedLightGrey))
                binding.btSkipNext.isClickable = false
            }

            if ((stateCompat.actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) == PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) {
                binding.btSkipPrevious.setColorFilter(ContextCompat.getColor(context, R.color.tunedWhite))
                binding.btSkipPrevious.isClickable = true
            } else {
                binding.btSkipPrevious.setColorFilter(ContextCompat.getColor(context, R.color.tunedLightGrey))
                binding.btSkipPrevious.isClickable = false
            }

            binding.playerRepeat.setVisibleOrGone(
                (stateCompat.actions and PlaybackStateCompat.ACTION_SET_REPEAT_MODE) == PlaybackStateCompat.ACTION_SET_REPEAT_MODE
            )

            binding.btRewind.setVisibleOrGone(
                (stateCompat.actions and PlaybackStateCompat.ACTION_REWIND) == PlaybackStateCompat.ACTION_REWIND
            )
            binding.btFastForward.setVisibleOrGone(
                (stateCompat.actions and PlaybackStateCompat.ACTION_FAST_FORWARD) == PlaybackStateCompat.ACTION_FAST_FORWARD
            )

            // Cached only after every button matches the new mask.
            lastPlaybackFlags = stateCompat.actions
        }

        /* update the repeat icon */
        if (repeatMode != lastRepeatMode) {
            // REPEAT_MODE_ONE, REPEAT_MODE_GROUP and REPEAT_MODE_INVALID all fall to the else
            // branch, which shows the plain loop icon at half alpha.
            when (repeatMode) {
                PlaybackStateCompat.REPEAT_MODE_NONE -> {
                    binding.playerRepeat.apply {
                        setImageResource(R.drawable.ic_loop)
                        alpha = 1.0f
                    }
                }
                PlaybackStateCompat.REPEAT_MODE_ALL -> {
                    binding.playerRepeat.apply {
                        setImageResource(R.drawable.ic_loop_on)
                        alpha = 1.0f
                    }
                }
                else -> {
                    binding.playerRepeat.apply {
                        setImageResource(R.drawable.ic_loop)
                        alpha = 0.5f
                    }
                }
            }

            lastRepeatMode = repeatMode
        }
    }

    override fun onMetadataChanged(mediaController: MediaControllerCompat) {
        // Metadata that takeIfValid rejects ends the call with nothing changed.
        val metadata = mediaController.metadata.takeIfValid() ?: return
        // Each call binds MusicPlayerServiceImpl again with a new connection object that is not
        // kept in a field.
        bindSyncService()
        val songId = metadata.songId
        val isRadio = metadata.isRadio
        // A null song id counts as a new song on every call, so metadata without an id refreshes
        // the whole view each time.
        if (songId == null || lastSongId != songId) {
            val artworkUrl = metadata.artworkUrl
            // The cover is reset to fixed resources before any artwork loads, so a track with no
            // artworkUrl does not keep the previous cover.
            binding.ivStaticCoverImage.setImageResource(2131231388)
            binding.ivStaticCoverImage.setBackgroundResource(2131230922)
            // While the shared flag says playing but the session state is missing or not playing,
            // the play button is shown again.
            if (isPlaying) {
                val state = mediaController.playbackState
                if (state == null || state.state != PlaybackStateCompat.STATE_PLAYING) {
                    binding.ivPlay.setVisible(null)
                }
            }
            if (artworkUrl != null) {
                // The builder calls go to the same manager in sequence; the placeholder is
                // coverPlaceholder, which stays 0 unless set elsewhere.
                val manager = imageManager
                manager.with(context)
                manager.load(artworkUrl)
                manager.placeholder(coverPlaceholder)
                manager.into(binding.ivStaticCoverImage)
            }
            // isPlaylist later picks the ProductType in the sync checks and is passed to
            // presenter.loadSource in onResume.
            isPlaylist = metadata.sourceType == SourceType.PLAYLIST
            // Stored for later use; it is not run here.
            pendingUpdate = TaskRunnable(12, metadata, this)

            // Handlers are set again for every new song, replacing the previous listeners.
            binding.playerFavourite.onClickDebounced {
                presenter.toggleFavourite()
            }
            binding.playerAddToPlaylist.onClickDebounced {
                presenter.addToPlaylist()
            }
            binding.btnDownload.onClickDebounced {
                presenter.download()
            }
            binding.btnDownloadComplete.onClickDebounced {
                presenter.removeDownload()
            }

            binding.playerTitle.text = mediaController.queueTitle
            binding.tvArtist.text = metadata.displayTitle

            // A blank subtitle is replaced by a string chosen first by isRadio, then by
            // config.useAlternativeSubtitle; a null subtitle stays null.
            var subtitle = metadata.displaySubtitle
            if (subtitle != null && subtitle.isBlank()) {
                subtitle = if (isRadio) {
                    context.getString(2131953247)
                } else if (config.useAlternativeSubtitle) {
                    context.getString(2131953248)
                } else {
                    context.getString(2131953245)
                }
            }
            binding.tvSubtitle.text = subtitle

            // fadeIn starts from the current alpha when the button is already visible, otherwise
            // from 0, so a visible button does not flash. shouldShowDownload is turned off in
            // onAttach when sync or premium is missing.
            if (shouldShowDownload) {
                binding.playerDownload.fadeIn(
                    startAlpha = if (binding.playerDownload.isViewVisible()) binding.playerDownload.alpha else 0.0f
                )
            } else {
                binding.playerDownload.setGone()
            }

            // Recomputed for each song; unlike the initial setting in onFinishInflate, a radio
            // stream also hides the favourite button here.
            shouldShowFavourite = !presenter.isPremium() && config.isFavouriteEnabled && !isRadio
            if (shouldShowFavourite) {
                binding.playerFavourite.fadeIn(
                    startAlpha = if (binding.playerFavourite.isViewVisible()) binding.playerFavourite.alpha else 0.0f
                )
            } else {
                binding.playerFavourite.setGone()
            }

            // A non-empty click_uri extra makes the artwork carousel clickable and opens that URI
            // through the presenter; otherwise taps are disabled.
            val clickUri = metadata.getString("click_uri")
            if (!clickUri.isNullOrEmpty()) {
                binding.rvSongImages.isClickable = true
                binding.rvSongImages.onClickDebounced {
                    presenter.openClickUri(clickUri)
                }
            } else {
                binding.rvSongImages.isClickable = false
            }

            // Saved last, so a null id leaves lastSongId null and the next metadata is treated as
            // new again.
            lastSongId = songId
        }
    }

    var lastSongId: String? = null

    /**
     * Starts null, which never equals an Int repeat mode, so the first playback state always sets
     * the repeat icon.
     */
    var lastRepeatMode: Int? = null

    /**
     * Sentinel for "no actions seen yet", compared with PlaybackStateCompat.actions.
     */
    var lastPlaybackFlags = -1L

    override fun onStart() {
        bindSyncService()
    }

    override fun onStop() {
        presenter.onStop()
    }

    /**
     * Drops any earlier listener and connection, then binds anew. With a network it binds with
     * BIND_AUTO_CREATE and BIND_IMPORTANT, without one through bindToService, before the presenter
     * resumes and reloads the source.
     */
    override fun onResume() {
        syncService?.removeListener(this@HPPlayerContentView)
        // serviceConnection is set to null in onPause and onDetach, so a connection already
        // unbound there is skipped here.
        serviceConnection?.also { context.unbindService(it) }
        serviceConnection = PlayerServiceConnection(this, 1)
        if (isNetworkAvailable()) {
            context.bindToServiceWithFlags(SyncServiceImpl::class, serviceConnection!!, Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
        } else {
            context.bindToService(SyncServiceImpl::class, serviceConnection!!)
        }

        presenter.onResume()
        // A missing playerSource loads source id 0.
        presenter.loadSource(playerSource?.sourceId ?: 0, isPlaylist)
    }

    /**
     * Unbinds, then clears both references, so a later onResume or onDetach does not unbind the
     * same connection again.
     */
    override fun onPause() {
        Logger.d("><><><> remove HPPlayerContentView listener")

        syncService?.removeListener(this@HPPlayerContentView)
        serviceConnection?.also { context.unbindService(it) }

        syncService = null
        serviceConnection = null

        presenter.onPause()
    }

    /**
     * Performs the same teardown as onPause, without notifying the presenter.
     */
    override fun onDetach() {
        Logger.d("><><><> remove HPPlayerContentView listener")

        syncService?.removeListener(this@HPPlayerContentView)
        serviceConnection?.also { context.unbindService(it) }

        syncService = null
        serviceConnection = null
    }

    /**
     * Binds the sync connection, binds the music player service, then sets the download button
     * from the stored settings and the authentication token.
     */
    override fun onAttach() {
        /* bind to Sync service to get progress updates */
        serviceConnection = PlayerServiceConnection(this, 0)

        if (isNetworkAvailable()) {
            context.bindToServiceWithFlags(SyncServiceImpl::class, serviceConnection!!, Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
        } else {
            context.bindToService(SyncServiceImpl::class, serviceConnection!!)
        }

        /* try to bind the player service */
        bindSyncService()

        with(presenter) {
            val settings = loader.userRepository.getSettings()
            // Null settings, allowSync other than true, or a non-premium user hide the download
            // button; clearing shouldShowDownload also stops onMetadataChanged from fading it back
            // in.
            if (settings?.allowSync != true || !isPremium()) {
                view.shouldShowDownload = false
                view.binding.playerDownload.setGone()
            }

            // A missing token or a missing catalogue sync right leaves the button shown but dimmed
            // to half alpha.
            if (loader.authenticationTokenRepository.getAuthenticationToken()?.hasCatalogueSyncRight != true) {
                view.binding.playerDownload.alpha = 0.5f
            }
        }
    }

    /**
     * Binds MusicPlayerServiceImpl with a new connection on each call; onStart, onAttach and
     * onMetadataChanged all call it.
     */
    fun bindSyncService() {
        context.bindToService(MusicPlayerServiceImpl::class, PlayerServiceConnection(this, 2))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every later access to binding depends on this assignment.
        binding = HPPlayerBinding.bind(this)
        // The constructor skips injection in edit mode, so nothing here that uses presenter or
        // config may run in a layout preview.
        if (!isInEditMode) {
            val layout = binding.containerLayout
            // When the container's first child is a ProgressBar, its indeterminate spinner is
            // tinted with the purple colour.
            val child = layout.getChildAt(0)

            // Selected TextViews let a marquee ellipsize set in the layout scroll long titles.
            binding.tvArtist.isSelected = true
            binding.tvSubtitle.isSelected = true

            if (child is ProgressBar) {
                val color = ContextCompat.getColor(context, R.color.tunedPurple)
                child.indeterminateTintList = ColorStateList.valueOf(color)
            }

            // Top padding equal to the status bar height keeps this layout below the status bar.
            findViewById<LinearLayout>(2131362650)
                .setPadding(0, context.statusBarHeight, 0, 0)

            binding.btnPlayerSettings.onClickDebounced {
                openSettings(false)
            }

            binding.ivPlay.onClickDebounced {
                presenter.togglePlayback()
            }

            binding.rvSongImages.apply {
                // The adapter is read back from the view after setAdapter and passed to the
                // layout, scroll and selection callbacks, so they all share the same instance.
                val adapter = PlayerImageAdapter(config, imageManager, PlayerProductHandler(this@HPPlayerContentView, 0))
                setAdapter(adapter)
                val actualAdapter = binding.rvSongImages.adapter as PlayerImageAdapter
                binding.artContainer.whenLaidOut(PlayerViewUpdater(5, this@HPPlayerContentView, actualAdapter))
                addScrollStateChangeListener(PlayerPagerCallback(this@HPPlayerContentView, actualAdapter))
                addOnItemChangedListener(PlayerSelectionListener(this@HPPlayerContentView, actualAdapter))
                // Side items shrink to 70% of full size while alpha stays fixed at 1, so they
                // scale without fading.
                setItemTransformer(
                    ScaleItemTransformer.Builder()
                        .setMinScale(0.7f)
                        .setMaxScale(1.0f)
                        .setMinAlpha(1.0f)
                        .setMaxAlpha(1.0f)
                        .build()
                )
            }

            // Initial visibility before any metadata; onMetadataChanged later recomputes the
            // favourite button per song.
            binding.playerFavourite.setVisibleOrGone(!presenter.isPremium() && config.isFavouriteEnabled)
            binding.playerAddToPlaylist.setVisibleOrGone(presenter.isPremium())

            // Only user drags update the elapsed text. isSeeking blocks playback updates during
            // the drag, and on release the bar's progress, in album seconds, goes to
            // presenter.seekTo.
            binding.albumSeekBar.onSeekBarChangeListener {
                onProgressChanged { _, progress, fromUser ->
                    if (fromUser) {
                        binding.elapsedTime.text = formatTime(progress, context, binding.albumSeekBar.max >= 3600)
                    }
                }
                onStartTrackingTouch {
                    isSeeking = true
                }
                onStopTrackingTouch {
                    isSeeking = false
                    presenter.seekTo(binding.albumSeekBar.progress)
                }
            }
        }
    }

    /**
     * Only the progress, product-done and product-error callbacks change the UI; the other sync
     * callbacks are left empty.
     */
    override fun onSyncStarted(syncStatus: SyncStatus) {
    }

    override fun onSyncPaused(syncStatus: SyncStatus) {
    }

    override fun onSyncQueued(syncStatus: SyncStatus) {
    }

    override fun onSyncStopped(syncStatus: SyncStatus) {
    }

    override fun onSyncCancelled(syncStatus: SyncStatus) {
    }

    override fun onSyncFinished(syncStatus: SyncStatus) {
    }

    /**
     * The progress and total values are not used; the progress indicator shows whenever the sync
     * service holds the current source, using source id 0 when there is no playerSource.
     */
    override fun onSyncProgress(progress: Long, total: Long, syncStatus: SyncStatus) {
        val type = if (isPlaylist) ProductType.PLAYLIST.value else ProductType.ALBUM.value
        if (syncService?.containsProduct(playerSource?.sourceId ?: 0, type) == true) {
            showDownloadProgress()
        }
    }

    override fun onSyncProductDone(syncStatus: SyncStatus) {
        // Only the product currently playing changes the buttons; completions for other products
        // are ignored.
        if (syncStatus.currProductId == playerSource?.sourceId) {
            showDownloadComplete()
        }
    }

    override fun onSyncProductError(syncStatus: SyncStatus) {
        if (syncStatus.currProductId == playerSource?.sourceId) {
            showDownloadButton()
        }
    }

    var serviceConnection: ServiceConnectionListener? = null

    var syncService: SyncServiceImpl? = null

    var playlistItems: List<Track>? = null

    var playerSource: PlayerSource? = null

    var coverPlaceholder = 0

    /** The artwork's side in px, fitted to the laid-out art container (PlayerViewUpdater kind 5). */
    var coverSize = 0

    /**
     * Segment durations in seconds, summed up to currentSegmentIndex to turn a segment position
     * into album-wide seek bar progress.
     */
    val songSegments = ArrayList<SimpleMetadata>()

    companion object {
        // JvmField exposes this as a static field, so it is shared by all instances and callers.
        @JvmField
        var isPlaying: Boolean = false
    }

    constructor(context: Context) : this(context, null)

    /**
     * In edit mode nothing is injected and the presenter is neither attached nor created, so
     * presenter stays uninitialised in layout previews.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        if (!isInEditMode) {
            (context.applicationContext as TunedApplication).appComponent.inject(this)
            presenter.attach(this, this)
            presenter.onCreate()
        }
    }

    var pendingUpdate: TaskRunnable? = null

    var isSeeking = false

    var shouldShowDownload = true

    var shouldShowFavourite = false

    var isScrolling = false

    /**
     * Whether the add-to-playlist button may show: the user is premium and the queue does not play
     * from a playlist (read once the player's queue is known).
     */
    var isLoading = false

    @Inject
    lateinit var presenter: HPPresenter

    lateinit var binding: HPPlayerBinding

    /**
     * The content activity opens only when config.isPlayerOptionsEnabled and playlistOptionsOnly
     * are both true; the settings button passes false, so it shows the PremiumDialog instead.
     */
    fun openSettings(playlistOptionsOnly: Boolean) {
        if (config.isPlayerOptionsEnabled && playlistOptionsOnly) {
            context.launchActivity(ContentActivity::class, IntentConfigurator(14))
        } else {
            PremiumDialog(context, false).show()
        }
    }

    /**
     * The three download buttons are mutually exclusive; hidden ones become invisible rather than
     * gone, so the slot keeps its layout space.
     */
    fun showDownloadButton() {
        binding.btnDownload.setVisible(null)
        binding.btnDownloadProgressing.setInvisible(null)
        binding.btnDownloadComplete.setInvisible(null)
    }

    fun showDownloadProgress() {
        binding.btnDownload.setInvisible(null)
        binding.btnDownloadProgressing.setVisible(null)
        binding.btnDownloadComplete.setInvisible(null)
    }

    fun showDownloadComplete() {
        binding.btnDownload.setInvisible(null)
        binding.btnDownloadProgressing.setInvisible(null)
        binding.btnDownloadComplete.setVisible(null)
    }

    /**
     * The sync service is asked whether the current source is queued or syncing; that shows
     * progress, anything else shows the download button, and the complete state is never chosen
     * here.
     */
    fun updateDownloadState() {
        val type = if (isPlaylist) ProductType.PLAYLIST.value else ProductType.ALBUM.value
        if (syncService?.containsProduct(playerSource?.sourceId ?: 0, type) == true) {
            showDownloadProgress()
        } else {
            showDownloadButton()
        }
    }

    var isPlaylist = false

    /**
     * -1 means no current segment, which skips the progress calculation in onPlaybackStateChanged.
     */
    var currentSegmentIndex = -1

    fun setFavouriteIcon(favourite: Boolean) {
        if (favourite) {
            binding.playerFavourite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favourite_enabled))
        } else {
            binding.playerFavourite.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favourite))
        }
    }

    /** Add-to-playlist shows for premium users, as onFinishInflate sets it. */
    val shouldShowAddToPlaylist: Boolean get() = presenter.isPremium()
}
