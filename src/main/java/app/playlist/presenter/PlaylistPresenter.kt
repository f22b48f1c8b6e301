/*
 * Runs a playlist screen: it loads the playlist and its tracks page by page, plays, downloads,
 * follows, reorders visibility of and edits the playlist, and pushes each result to the view.
 * State is shared through fields: the playlist, the loaded tracks, the paging offset and one
 * Single per kind of request, which is non-null while that request is pending and doubles as a
 * guard against starting a second one. onPause disposes the subscriptions but keeps the pending
 * Singles, and onResume subscribes to them again, so results arriving after a pause are still
 * handled. The view and router must be set before onCreate and any handler runs.
 */
package app.playlist.presenter

import app.ui.dialog.ImagePreviewDialog
import app.resources.ResourceUtils
import com.galraro.R
import analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import app.base.Presenter
import app.download.ProductListAdapter
import app.notification2.applySchedulers
import app.extensions.getTranslation
import app.notification2.openActivity
import app.extensions.showErrorDialog
import app.notification2.subscribeIgnoringResult as subscribeAndForget
import app.notification2.subscribeBy
import app.notification2.subscribeWithCallbacks as subscribeTo
import app.notification2.filterByContentTier as withContentTier
import app.mapping.TrackManager
import app.productpicker.StoryShareDialog
import app.tracklist.TrackAdapter
import app.tracklist.TrackListAdapter
import app.ui.dialog.hideProgressDialog
import app.ui.dialog.showProgressDialog
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.ProductDownloadState
import com.galraro.data.realm.model.ProductType
import com.galraro.data.track.model.Track
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.evrino.view.EvriNoActivity
import adex.config.AppConfig
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

/**
 * Requests started here are moved to the main thread, through applySchedulers or observeOn, before
 * their callbacks touch the view.
 */
class PlaylistPresenter(

        private val analytics: AnalyticsTracker,
        val playlistFacade: TrackManager,
        val config: AppConfig
) : Presenter {

    /**
     * Both are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException; the screen sets them before onCreate.
     */
    lateinit var view: PlaylistActivity
    lateinit var router: PlaylistActivity
    /**
     * Non-null while a follow toggle is pending; onFollowClick ignores taps until a follow
     * callback clears it.
     */
    var followState: Single<*>? = null
    private var followStateDisposable: Disposable? = null
    private var productDisposable: Disposable? = null
    var syncState: Single<*>? = null
    var removeTrackRequest: Single<*>? = null
    var removedTrack: Track? = null
    var playlist: Playlist? = null
    var trackDownload: Single<*>? = null
    var following = false
    /** The follow state under the name the follow-error callback restores it by. */
    var isFollowing: Boolean
        @JvmName("isFollowingState") get() = following
        @JvmName("setFollowingState") set(value) {
            following = value
        }
    /** The follow request's subscription under the name the follow-error callback clears. */
    var followDisposable: Disposable?
        get() = followStateDisposable
        set(value) {
            followStateDisposable = value
        }
    var downloaded = false
    var ready = false
    var largePage: Boolean = false
    /**
     * These three are filled together once loadCollage's collage file and URL arrive, and
     * uploadCover sends nothing unless all three are set.
     */
    private var imageBytes: ByteArray? = null
    private var imageFileName: String? = null
    private var imageTempUrl: String? = null
    /**
     * The id of the tapped track, read by playTracks to pick the start position and cleared once
     * playback starts or is refused.
     */
    private var currentTrackId: Int? = null
    private var tracksPageDisposable: Disposable? = null
    var coverLoad: Single<*>? = null
    var coverLoadDisposable: Disposable? = null
    var tracksPage: Single<List<Track>>? = null
    var playlistLoad: Single<Playlist>? = null
    private var playlistLoadDisposable: Disposable? = null
    var syncStateDisposable: Disposable? = null
    /**
     * One-based offset of the next page to request. It moves forward as soon as a page is
     * requested, and moves back when that page fails or is cancelled.
     */
    private var nextOffset = 1
    var autoLoadRequested: Boolean = false
    var autoPlay: Boolean = false
    var offlineOnly: Boolean = false
    var visibilityUpdate: Single<*>? = null
    private var visibilityUpdateDisposable: Disposable? = null
    var pendingRefresh: Boolean = false
    var removedIndex: Int? = null
    var pendingSync: Single<*>? = null
    private var pendingIndex: Int? = null
    var offlineState: Single<*>? = null
    var offlineStateDisposable: Disposable? = null
    /**
     * Loaded tracks in playlist order. updatePositions keeps each track's position equal to its
     * index plus one.
     */
    var tracks: ArrayList<Track> = ArrayList()
    var downloadRequested: Boolean = false
    var lastIndex: Int? = null
    /** Where a moved track came from; a failed move puts it back there. */
    var fromIndex: Int? = null
    /** The moved track's original position, under the name the move callbacks read. */
    var targetIndex: Int?
        get() = fromIndex
        set(value) {
            fromIndex = value
        }
    /**
     * Set by onPlaylistEdited and read by uploadCover to decide whether the cover changes.
     */
    var tracksChanged: Boolean = false

    fun onPlaylistEdited(
            oldProductIds: List<Int> = emptyList(),
            newProductIds: List<Int> = emptyList(),
            playlist: Playlist? = null,
            name: String? = null
    ) {
        // A playlist handed in is shown at once, while without one the current playlist is fetched
        // again and only stored. In both cases the tracks reload from the first page.
        if (playlist != null) {
            this.playlist = playlist
            view.updatePlaylistHeader(name, playlist.isVideo, playlist.playlistTrackCount, playlist.duration)
        } else {
            this.playlist?.let {
                playlistFacade.refreshPlaylist(it.id).applySchedulers().subscribeBy(onSuccess = { updated ->
                    this.playlist = updated
                })
            }
        }
        // The collage only shows the first four tracks, so only a change there needs a new cover
        tracksChanged = oldProductIds.take(4) != newProductIds.take(4)
        // Clears the tracks and restarts paging at offset 1, so the edited order and contents are
        // read fresh.
        resetTracks()
    }

    /** The header shows the playlist as downloaded, or as ready to download. */
    fun updateDownloadState(downloaded: Boolean) = if (downloaded) view.markDownloadComplete() else view.markDownloadReady()

    fun updateDownloadState() {
        // With no settings stored, sync counts as not allowed.
        val allowSync = playlistFacade.userRepository.getSettings()?.allowSync ?: false
        // The download row is hidden unless sync is allowed, the playlist is not a video playlist
        // and offline use is enabled; a null playlist counts as not video here.
        if (!(allowSync && playlist?.isVideo != true && config.offlineEnabled)) {
            (view.binding.rvContent.adapter as ConcatAdapter?)?.adapters?.get(0)?.let {
                (it as ProductListAdapter).setDownloadState(ProductDownloadState.HIDDEN)
                it.notifyItemChanged(0)
            }
        }
        val loadStoredToken = playlistFacade.authenticationManager.loadStoredToken()
        // Without a stored token or the catalogue sync right, the row shows re-download instead.
        // This runs after the check above, so when both apply the row ends as RE_DOWNLOAD_READY.
        if (loadStoredToken == null || !loadStoredToken.hasCatalogueSyncRight) {
            (view.binding.rvContent.adapter as ConcatAdapter?)?.adapters?.get(0)?.let {
                (it as ProductListAdapter).setDownloadState(ProductDownloadState.RE_DOWNLOAD_READY)
                it.notifyItemChanged(0)
            }
        }
    }

    override fun onDestroy() {
    }

    fun observeProductState() {
        // Without a playlist there is nothing to observe, and productDisposable keeps its last
        // value.
        val id = playlist?.id ?: return
        productDisposable = playlistFacade.getPlaylistDownloadState(id).applySchedulers().subscribeTo({
            // NOT_DOWNLOADED and HIDDEN share a button state, and every state except DOWNLOADED
            // marks the track rows as not downloaded.
            when (it) {
                ProductDownloadState.NOT_DOWNLOADED, ProductDownloadState.HIDDEN -> {
                    view.setDownloadButtonState(1)
                    view.notifyTracks { adapter -> adapter.setDownloaded(false) }
                }
                ProductDownloadState.DOWNLOADED -> {
                    view.setDownloadButtonState(4)
                    view.notifyTracks { adapter -> adapter.setDownloaded(true) }
                }
                ProductDownloadState.RE_DOWNLOAD_READY -> {
                    view.setDownloadButtonState(5)
                    view.notifyTracks { adapter -> adapter.setDownloaded(false) }
                }
                else -> {
                    view.setDownloadButtonState(2)
                    view.notifyTracks { adapter -> adapter.setDownloaded(false) }
                }
            }
        }, { })
    }

    fun loadCollage() {
        val imageUrls = ArrayList<String>()
        // Tracks without an image are skipped, so the collage uses the first four images found,
        // not the first four tracks.
        tracks.forEach { track -> track.image?.let { imageUrls.add(it) } }
        val trackImages = imageUrls.take(4)
        this.playlist?.let {
            val coverUrl = trackImages.firstOrNull()
            if (coverUrl != null) {
                val image = trackImages.joinToString(prefix = "distributed_collage(grid,", separator = "%7C", postfix = ")") {
                    it.removePrefix("https://")
                }
                // The collage is made by the image host and kept as the cover that uploadCover sends.
                view.imageManager.attachToContext(view.applicationContext).prepareCollection(coverUrl)
                        .startWithFillerUri(ResourceUtils.getDimensionPixelSize(R.dimen.playlist_art_size, view), null, null, arrayOf(image))
                        .observeUrl { url -> imageTempUrl = url }
                        .completeIntoFile { file -> imageFileName = file.path; imageBytes = file.readBytes() }
                // The first image goes out at once as the cover, together with the track count and
                // the summed durations. The duration sum is taken as a Long and cut to Int.
                view.broadcastPlaylistUpdate(coverUrl, it.isVideo, tracks.size, tracks.sumOf { track -> track.duration }.toInt())
            } else {
                // No track image leaves no collage, so the stored cover data is dropped and
                // uploadCover will send nothing.
                imageBytes = null
                imageFileName = null
                imageTempUrl = null
                view.resetPlaylistArt()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        bundle?.apply {
            // getInt returns 0 when the key is missing, so 0 is treated as no id below.
            val playlistId = getInt("playlist_id")
            val forceRefresh = getBoolean("force_refresh", false)
            // The typed getParcelable overload is used from API 34, and the older untyped call
            // below that.
            playlist = if (Build.VERSION.SDK_INT >= 34) {
                getParcelable("playlist", Playlist::class.java)
            } else {
                getParcelable("playlist")
            }
            autoPlay = getBoolean("auto_play")
            val playlistCopy = playlist
            if (playlistCopy == null) {
                // With only an id, the playlist is fetched and filtered by the user's content
                // tier. The Single is just stored; onResume subscribes to it, and its progress bar
                // shows on subscribe.
                if (playlistId != 0) {
                    playlistLoad = playlistFacade.playlistRepository.getPlaylist(playlistId, forceRefresh)
                            .withContentTier(playlistFacade.userRepository.currentUser?.contentTier)
                            .doOnSubscribe { view.showProgressBar(true) }.applySchedulers() as Single<Playlist>
                } else {
                    view.showErrorDialog { view.closeActivity() }
                }
            } else {
                // A playlist passed in the bundle is bound straight away, and the offline or
                // online layout is chosen from the facade's mode.
                updateDownloadState()
                view.bindPlaylist(playlist!!)
                if (playlistFacade.isOfflineMode()) {
                    view.offlineSpecific(playlist!!)
                } else {
                    view.onlineSpecific(playlist!!)
                }
                // Only stored here; onResume subscribes to the user refresh.
                coverLoad = playlistFacade.userRepository.refreshUser(false, false).applySchedulers()
                // A tier-locked playlist shows the subscription prompt as soon as the screen
                // opens.
                if (config.tierLockEnabled && playlist!!.isTierLocked) {
                    view.showSubscriptionPrompt(true)
                }
            }
        }
    }

    /** Whether every track of the playlist is in [tracks], so no further page needs loading. */
    val allTracksLoaded: Boolean
        get() = playlist?.let { tracks.size >= it.playlistTrackCount } ?: false

    fun loadTracks() {
        playlist?.let {
            if (tracksPage == null) {
                // Only one page is requested at a time. A large page of 99 is used once the user
                // wants to play, pick or download, and pages of 15 are used otherwise.
                tracksPage = playlistFacade.getPlaylistTracks(it.id, nextOffset, if (largePage) 99 else 15)
                        .applySchedulers()
                tracksPageDisposable = tracksPage?.subscribeTo(PlaylistPresenterCallback(this, 9), PlaylistPresenterCallback(this, 17))
                // The offset moves on right after the request. From offset 1 it becomes 16 for a
                // small page or 100 for a large one.
                nextOffset += if (largePage) 99 else 15
            }
        }
    }

    private fun handleLoadTracks(page: List<Track>) {
        // Clearing the pending page lets loadTracks request the next one.
        tracksPage = null
        tracks.addAll(page)
        updatePositions()
        view.showTracks(tracks)
    }

    private fun handleLoadError(error: Throwable) {
        tracksPage = null
        hideProgressDialog()
        // A 404 is the end of the list (as onTracksError reads it), not a failed page.
        if (error is HttpException && error.code() == 404) return
        // The offset is moved back by the current page size so that the failed page is asked for
        // again. It is not moved back on a 404.
        nextOffset -= if (largePage) 99 else 15
        view.showErrorDialog { }
    }

    fun onPlayClick() {
        // A content tier below 2 cannot play while tier locking is on.
        if (config.tierLockEnabled && playlistFacade.contentTier() < 2) {
            view.showSubscriptionPrompt(true)
            return
        }
        // Offline-only playlists skip loading and open the add-to-playlist dialog with the tracks
        // already held.
        if (offlineOnly) {
            playlist?.let { view.showAddToPlaylistDialog(it.id, tracks, it.isVideo) }
        } else {
            // Playing needs the whole list, so the page size switches to 99 and the progress
            // dialog covers the load.
            autoLoadRequested = true
            largePage = true
            view.showProgressDialog(false)
            loadTracks()
        }
    }

    fun reloadTracks() {
        if (offlineOnly) {
            playTracks()
        } else {
            // A pending page is cancelled and its offset given back before the large page is
            // requested. The rollback uses the old size: a pending small page from offset 16
            // returns the offset to 1, and the next request then asks for 99 tracks from 1.
            if (tracksPage != null) {
                tracksPage = null
                tracksPageDisposable?.dispose()
                nextOffset -= if (largePage) 99 else 15
            }
            largePage = true
            view.showProgressDialog(false)
            loadTracks()
        }
    }

    fun syncPlaylistProduct() {
        playlist?.let {
            playlistFacade.syncPlaylistProduct(it.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy({ })
        }
    }

    /**
     * Does nothing until a playlist is known; afterwards paging restarts from the first track.
     */
    fun resetTracks() {
        playlist?.let {
            // Must be reset together with clearing tracks, or the next page would start past the
            // cleared tracks.
            nextOffset = 1
            tracks.clear()
            view.refreshPostConfigChange()
            loadTracks()
        }
    }

    // The screen's buttons, under the names the screen wires them by.
    /** The play button. */
    fun onFabClick() = onPlayClick()

    /** The share button opens the share sheet. */
    fun onShareClick() = showOptions()

    /** The header's download button. */
    fun addDownloadJob() = onDownloadClick()

    /** The header's remove-download button: a downloaded playlist goes back to re-downloadable. */
    fun removeDownloadJob() = onSyncToggle(false)

    /** Edits made on the screen are kept as it closes: the new cover, and the download synced. */
    fun commitChanges() {
        // The cover upload reads tracksChanged and the collage fields, so it runs before the
        // screen's state is gone.
        uploadCover()
        syncPlaylistProduct()
    }

    fun showOptions() {
        playlist?.let {
            StoryShareDialog(router, it, null).show()
        }
    }

    /** The playlist's art opens full size; before a cover is shown nothing opens. */
    fun onImageClick() {
        // coverImageUrl is null until a cover has been shown, and the early return keeps the
        // preview from opening empty.
        val image = view.coverImageUrl ?: return
        ImagePreviewDialog(view, image).show()
    }

    fun onTrackSelected(position: Int) {
        // An out-of-range position gives a null id, so playback then starts without a chosen
        // track.
        currentTrackId = tracks.getOrNull(position)?.id
        if (offlineOnly) {
            playTracks()
        } else {
            // Same cancel-and-reload path as reloadTracks, so the track is played from the full
            // list.
            if (tracksPage != null) {
                tracksPage = null
                tracksPageDisposable?.dispose()
                nextOffset -= if (largePage) 99 else 15
            }
            largePage = true
            view.showProgressDialog(false)
            loadTracks()
        }
    }

    fun onDownloadClick() {
        // Downloading needs a stored token with the catalogue sync right; without one the prompt
        // is shown instead.
        val loadStoredToken = playlistFacade.authenticationManager.loadStoredToken()
        if (loadStoredToken == null || !loadStoredToken.hasCatalogueSyncRight) {
            view.showSubscriptionPrompt(false)
        } else {
            // Users without an active subscription, when that check is enabled, are sent to
            // EvriNoActivity once no offline time remains. A null current user counts as having no
            // subscription.
            if (config.evriNoEnabled && playlistFacade.userRepository.currentUser?.hasActiveSub != true) {
                if (playlistFacade.remainingOfflineTime() <= 0L) {
                    router.openActivity(EvriNoActivity::class)
                    return
                }
            }
            // Offline-only playlists already hold their tracks. Otherwise a large page is loaded
            // first, with downloadRequested set.
            if (offlineOnly) {
                downloadTracks()
            } else {
                downloadRequested = true
                largePage = true
                view.showProgressDialog(false)
                loadTracks()
            }
        }
    }

    fun onFollowClick() {
        // With guest restriction on, a missing user is treated like a guest and only sees the
        // prompt.
        if (config.restrictGuests) {
            val user = playlistFacade.userRepository.currentUser
            if (user?.isGuestUser ?: true) {
                view.showSubscriptionPrompt(false)
                return
            }
        }
        playlist?.let {
            // The toggle is optimistic. The follow state flips and is shown before the request
            // answers, and taps are ignored while it is pending.
            if (followState == null) {
                val request = playlistFacade.toggleFollowPlaylist(it.id).applySchedulers()
                followState = request
                // The state before the tap is captured, so a failed request restores exactly that
                // state.
                val snapshot = following
                followStateDisposable = request.subscribeTo({ handleFollowSuccess() }, { handleFollowError(snapshot) })
                following = !following
                view.setFollowState(following)
            } else {
                return@let
            }
            // Analytics use the English title, falling back to an empty string, and run only when
            // a toggle was started. A tap ignored above returns before this point.
            val title = getTranslation("en", it.name) ?: ""
            if (following) {
                analytics.logPlaylistCollect(it.id, title)
                if (config.trackUserPlaylists) {
                    playlistFacade.trackFollowedPlaylist(title).applySchedulers().subscribeAndForget()
                }
            } else {
                analytics.logPlaylistUncollect(it.id, title)
                if (config.trackUserPlaylists) {
                    playlistFacade.trackUnfollowedPlaylist(title).applySchedulers().subscribeAndForget()
                }
            }
        }
    }

    private fun handleFollowSuccess() {
        followState = null
    }

    /**
     * Rolls back the optimistic flip, in both the field and the view, and allows the next tap.
     */
    private fun handleFollowError(previous: Boolean) {
        followState = null
        following = previous
        view.setFollowState(previous)
    }

    /**
     * Only the subscriptions are disposed. The pending Singles stay set so onResume can subscribe
     * to them again.
     */
    override fun onPause() {
        playlistLoadDisposable?.dispose()
        tracksPageDisposable?.dispose()
        coverLoadDisposable?.dispose()
        syncStateDisposable?.dispose()
        followStateDisposable?.dispose()
        visibilityUpdateDisposable?.dispose()
        productDisposable?.dispose()
        productDisposable?.dispose()
        offlineStateDisposable?.dispose()
    }

    override fun onResume() {
        // A playlist loaded by id is stored before the callback runs, and clearing playlistLoad
        // keeps a later resume from loading it again.
        playlistLoadDisposable = playlistLoad?.subscribeTo({
            playlistLoad = null
            playlist = it
            PlaylistPresenterCallback(this, 18)(it)
        }, {
            playlistLoad = null
            view.showProgressBar(false)
        })
        tracksPageDisposable = tracksPage?.subscribeTo(this::handleLoadTracks, this::handleLoadError)
        coverLoadDisposable = coverLoad?.subscribeTo(PlaylistPresenterCallback(this, 24), PlaylistPresenterCallback(this, 0))
        syncStateDisposable = syncState?.subscribeTo({ syncState = null }, { syncState = null })
        // following was already flipped when the request started, so its negation is the state
        // from before the tap and is what a failure restores.
        val snapshot = !following
        followStateDisposable = followState?.subscribeTo({ handleFollowSuccess() }, { handleFollowError(snapshot) })
        visibilityUpdateDisposable = visibilityUpdate?.subscribeTo({ handleVisibilityUpdate() }, { handleVisibilityError() })
        offlineStateDisposable = offlineState?.subscribeTo({ offlineState = null }, { offlineState = null })
        observeProductState()
    }

    fun updateVisibility() {
        playlist?.let {
            // Only one visibility request at a time. The playlist is made public when it is not, and
            // private when it is.
            if (visibilityUpdate == null) {
                // The request asks for the opposite of the playlist's current isPublic flag. The
                // stored playlist only changes after the refresh in handleVisibilityUpdate.
                visibilityUpdate = playlistFacade.playlistRepository.setPlaylistPublic(it.id, !it.isPublic)
                        .applySchedulers()
                visibilityUpdateDisposable = visibilityUpdate?.subscribeTo({ handleVisibilityUpdate() }, { handleVisibilityError() })
            }
        }
    }

    private fun handleVisibilityUpdate() {
        visibilityUpdate = null
        // Re-reads the playlist so that isPublic, and so the next toggle, match the server.
        playlist?.let {
            playlistFacade.refreshPlaylist(it.id).applySchedulers().subscribeBy(onSuccess = { updated ->
                this.playlist = updated
            })
        }
    }

    private fun handleVisibilityError() {
        visibilityUpdate = null
    }

    fun removeTrack(position: Int) {
        if (config.tierLockEnabled && playlistFacade.contentTier() < 2) {
            view.showSubscriptionPrompt(true)
        } else {
            playlist?.let {
                // Only one removal runs at a time; taps during a pending removal are ignored.
                if (removeTrackRequest == null) {
                    val request = playlistFacade.removeTracks(it.id, listOf(tracks[position].playlistTrackId), listOf(tracks[position].id))
                            .applySchedulers()
                    removeTrackRequest = request
                    request.subscribeTo({ removeTrackRequest = null }, { handleRemoveTrackError() })
                    // The removed track and its index are kept so the error path can put it back.
                    // The list and adapter change before the server answers.
                    removedTrack = tracks[position]
                    removedIndex = position
                    tracks.removeAt(position)
                    // One fewer track sits before the next page, so the offset shrinks by one. For
                    // example, 15 loaded tracks with offset 16 become 14 tracks with offset 15.
                    nextOffset--
                    updatePositions()
                    (view.trackRow as? TrackListAdapter)?.let { adapter ->
                        adapter.tracks.removeAt(position)
                        adapter.notifyItemRemoved(position)
                        adapter.syncSelection()
                    }
                    if (tracks.isEmpty()) {
                        view.displayNoTracks()
                    }
                }
            }
        }
    }

    /**
     * Undoes removeTrack: the track goes back at its old index, the offset grows by one and the
     * adapter row is reinserted. Without a stored track or index nothing is restored.
     */
    private fun handleRemoveTrackError() {
        removeTrackRequest = null
        val track = removedTrack ?: return
        val index = removedIndex ?: return
        tracks.add(index, track)
        nextOffset++
        updatePositions()
        (view.trackRow as? TrackListAdapter)?.let { adapter ->
            adapter.tracks.add(index, track)
            adapter.notifyItemInserted(index)
            adapter.syncSelection()
        }
        view.showErrorDialog { }
    }

    /** The track sheet's "remove from playlist", once confirmed: the track at [position] leaves the playlist. */
    fun selectPosition(position: Int) = removeTrack(position)

    fun playTracks() {
        // Only streamable tracks are passed to the player, and with none nothing plays.
        val streamableTracks = tracks.filter { it.allowStream }
        if (streamableTracks.isNotEmpty()) {
            if (playlistFacade.isOfflineMode()) {
                playlist!!.isOffline = true
            }
            val authenticationManager = playlistFacade.authenticationManager
            // The start index is counted in the streamable list, not the full list. A tapped track
            // that is not streamable gives -1, which becomes null.
            if (currentTrackId != null) {
                val trackPosition = streamableTracks.indexOfFirst { it.id == currentTrackId }
                        .takeIf { it >= 0 }
                if (playlist!!.isVideo) {
                    val productToken = authenticationManager.loadStoredToken()
                    if (productToken == null || !productToken.hasVideoPlayRight) {
                        view.showSubscriptionPrompt(false)
                        // A refused video playlist also clears the tapped track, so the next play
                        // starts without a chosen track.
                        currentTrackId = null
                        return
                    }
                }
                view.playPlaylist(
                        playlist!!, streamableTracks, startIndex = trackPosition,
                        repeat = true, isOffline = playlist!!.isOffline,
                        restricted = playlistFacade.isStreamingRestricted()
                )
            } else {
                if (playlist!!.isVideo) {
                    val productToken = authenticationManager.loadStoredToken()
                    if (productToken == null || !productToken.hasVideoPlayRight) {
                        view.showSubscriptionPrompt(false)
                        currentTrackId = null
                        return
                    }
                }
                view.playPlaylist(
                        playlist!!, streamableTracks,
                        shuffle = config.defaultShuffle, repeat = config.defaultRepeat,
                        isOffline = playlist!!.isOffline, restricted = playlistFacade.isStreamingRestricted()
                )
            }
        }
        // Runs after any playback path, including when nothing was streamable, so a chosen track
        // never carries over to the next play.
        currentTrackId = null
    }

    fun updatePositions() {
        // Positions are one-based. Three tracks at indices 0, 1 and 2 get positions 1, 2 and 3.
        tracks.forEachIndexed { index, track -> track.position = index + 1 }
    }

    fun onSyncToggle(enable: Boolean) {
        playlist?.let {
            // downloaded is only read here, not set. While it is false, a sync already holding
            // this playlist shows its progress, and otherwise the download options open.
            if (!downloaded) {
                if (view.syncService?.containsProduct(it.id, ProductType.PLAYLIST.value) == true) {
                    view.showSyncInProgress()
                } else {
                    view.showDownloadOptions()
                }
            } else if (downloaded && !enable) {
                (view.binding.rvContent.adapter as ConcatAdapter?)?.adapters?.get(0)?.let { adapter ->
                    (adapter as ProductListAdapter).setDownloadState(ProductDownloadState.RE_DOWNLOAD_READY)
                    adapter.notifyItemChanged(0)
                }
            } else if (downloaded) {
                view.showDownloadedOptions()
            }
        }
    }

    fun downloadTracks() {
        // When mobile downloads are off and Wi-Fi is not connected, the connectivity state is
        // refreshed and an error is shown instead of downloading.
        if (!playlistFacade.preferences.allowMobileDownloads()) {
            val connectivity = playlistFacade.connectivity
            if (!connectivity.isWifiConnected()) {
                connectivity.refresh()
                val activity = view
                hideProgressDialog()
                activity.showErrorDialog { }
                return
            }
        }
        val current = playlist
        // Without a playlist or loaded tracks nothing is downloaded.
        if (current != null && tracks.isNotEmpty()) {
            playlistFacade.downloadPlaylist(current, tracks)
                    .doOnSubscribe { view.showProgressDialog(false) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeTo({ hideProgressDialog() }, {
                        hideProgressDialog()
                        view.showErrorDialog { }
                    })
        }
    }

    fun uploadCover() {
        // The cover is uploaded only when the first four tracks changed. In that case, when tracks
        // remain, it sends the collage that loadCollage keeps in imageBytes, imageFileName and imageTempUrl;
        // a screen closed before the collage arrives sends none. With no tracks left, the cover is deleted instead.
        if (tracksChanged) {
            if (tracks.isNotEmpty()) {
                // Any missing collage piece skips the upload entirely.
                if (imageBytes == null || imageFileName == null || imageTempUrl == null) return
                playlistFacade.uploadPlaylistCover(playlist!!.id, imageBytes!!, imageFileName!!, imageTempUrl!!)
                        .applySchedulers().subscribeAndForget()
            } else {
                // The cover is deleted when the edit left no tracks.
                playlistFacade.deletePlaylistCover(playlist!!.id).applySchedulers().subscribeAndForget()
            }
        }
    }

    fun refreshTracks() {
        view.updateStreamSetting(playlistFacade.isStreamingRestricted())
        if (tracks.isNotEmpty()) {
            // The filtered list replaces tracks as a new ArrayList, and whichever adapter type
            // trackRow is receives that same list.
            val updated = ArrayList(playlistFacade.filterTracks(tracks))
            tracks = updated
            (view.trackRow as? TrackListAdapter)?.setTracks(updated)
            (view.trackRow as? TrackAdapter)?.submitTracks(updated)
        }
    }

    /**
     * Tracks were added to this playlist from the add-to-playlist sheet: the updated playlist is
     * kept, its tracks are loaded again, and the new counts (and cover, when one was chosen) go to
     * the header and the other screens.
     */
    fun updatePlaylist(playlist: Playlist, coverImage: String?) {
        this.playlist = playlist
        view.broadcastPlaylistUpdate(coverImage, playlist.isVideo, playlist.playlistTrackCount, playlist.duration)
        resetTracks()
    }

    /** The playlist's download was removed: no download is asked for or under way any more. */
    fun resetDownload() {
        downloadRequested = false
        trackDownload = null
    }

    /**
     * The playlist's add sheet closed with its changes saved. [openedWith] are the ids the sheet
     * was opened with (the tracks, or their releases for albums) and [result] what it hands back.
     * When they differ, the playlist is read again: its counts go to the header and the other
     * screens and its tracks load again.
     */
    fun addProductsToPlaylists(openedWith: List<Int>, result: List<*>) {
        val shown = playlist ?: return
        // The comparison is element by element and order-sensitive, so the same ids in a different
        // order still trigger a refresh.
        if (openedWith == result) return
        playlistFacade.refreshPlaylist(shown.id).applySchedulers().subscribeBy({ updatePlaylist(it, null) })
    }
}
