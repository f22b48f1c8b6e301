package app.playlist.presenter

import androidx.recyclerview.widget.ConcatAdapter
import app.download.ProductListAdapter
import app.download.RetryAdapter
import app.notification2.ViewUtils
import app.playlist.ui.PlaylistEventHandler
import app.playlist.ui.PlaylistMenuAction
import app.playlist.ui.PlaylistReorderHandler
import app.audiobook.ui.SyncServiceConnection as SyncStartCallback
import app.tracklist.TrackAdapter
import app.tracklist.TrackListAdapter
import app.ui.dialog.LoadingDialogHelper
import com.bumptech.glide.c_2 as CurrentUserLoader
import extensions.collectionName
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.playlist.PlaylistResultsExtractor
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.User
import com.galraro.presentation.common.LimitReachedException
import com.galraro.service.sync.SyncServiceImpl
import retrofit2.HttpException

// Presenter - Callbacks
// Handles the result of a presenter request, selected by the action index
class PlaylistPresenterCallback(val presenter: PlaylistPresenter, val action: Int) : (Any) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        // Each instance is built for one fixed action index, and the cast must match what that
        // request emits. Any index outside 0 to 23 falls through to the User branch, which is why
        // the current-user load passes 24.
        when (action) {
            0 -> presenter.onUserLoadFailed(value as Throwable)
            1 -> presenter.onDownloadRemoved()
            2 -> presenter.onFollowSuccess()
            3 -> presenter.onPlaylistDownloaded()
            4 -> presenter.onDownloadFailure(value as Throwable)
            5 -> presenter.onFollowStateChanged(value as Boolean)
            6 -> presenter.onFollowFailed(value as Throwable)
            7 -> presenter.onProductUpdated(value as roProduct)
            8 -> presenter.onProductError(value as Throwable)
            9 -> presenter.onTracksLoaded(value as List<Track>)
            10 -> presenter.onPlaylistUpdated(value as Playlist)
            11 -> presenter.onTracksMoved()
            12 -> presenter.onTracksMoveFailed(value as Throwable)
            13 -> presenter.onTrackDeleted(value as Playlist)
            14 -> presenter.onTrackRemoveFailed(value as Throwable)
            15 -> presenter.onPlaylistDeleted()
            16 -> presenter.onPlaylistDeleteFailed(value as Throwable)
            17 -> presenter.onTracksError(value as Throwable)
            18 -> presenter.onPlaylistLoaded(value as Playlist)
            19 -> presenter.onPlaylistLoadFailed(value as Throwable)
            20 -> presenter.onPlaylistUpdateSuccess()
            21 -> presenter.onPlaylistUpdateFailed(value as Throwable)
            22 -> presenter.onPlaylistPublished(value as Playlist)
            23 -> presenter.onPlaylistPublishFailed(value as Throwable)
            else -> presenter.onUserLoaded(value as User)
        }
    }

    /**
     * If playlist is null, the only effect is clearing coverLoad.
     */
    private fun PlaylistPresenter.onUserLoaded(user: User) {

        // The user request has finished, so its reference is dropped.
        coverLoad = null

        // Ensure we have a playlist before we do anything
        playlist?.let { nullCheckedPlaylist ->

            ready = nullCheckedPlaylist.creatorId == user.userId

            if (ready && user.isVerified) {
                user.isPublic
            }

            updateDownloadState()

            val isOwner = ready
            playlist?.isPublic
            val downloadOnly = playlistFacade.isDownloadOnlyMode()
            // A missing token counts as having no write right.
            val hasPlaylistWriteRight = playlistFacade.authenticationManager.loadStoredToken()?.hasPlaylistWriteRight ?: false
            // With no current user, the profile is treated as not a sub-profile.
            val subProfile = playlistFacade.userRepository.currentUser?.isSubProfile ?: false

            with(view) {

                // Update the view based on playlist details
                hasChanges = isOwner
                hasEdits = hasPlaylistWriteRight
                isLocked = subProfile

                if (!downloadOnly) {

                    ViewUtils.setVisible(binding.ivShare, false)
                    ViewUtils.setVisible(binding.ivStar, !isOwner)
                    isEditable = true

                    // Show the favourite menu item if the user isn't the owner
                    favoriteMenuItem?.isVisible = config.collectionEnabled && !isOwner
                    secondaryMenuItem?.isVisible = canShowInterstitial()
                } else {

                    ViewUtils.hide(binding.ivShare, null)
                    ViewUtils.hide(binding.ivStar, null)

                    // Hide the menu items as offline mode
                    favoriteMenuItem?.isVisible = false
                    secondaryMenuItem?.isVisible = false
                }

                // Determine if the playlist items are draggable
                val isItemDraggable = isOwner && hasPlaylistWriteRight && !downloadOnly
                ViewUtils.setVisible(binding.fab, isItemDraggable && !subProfile)

                // Initialise the playlist row handler based on whether this is a draggable list, or not
                (binding.rvContent.adapter as ConcatAdapter?)
                    ?.adapters
                    ?.filterIsInstance<ProductListAdapter>()
                    ?.firstOrNull()
                    ?.apply {
                        // Only the first ProductListAdapter is updated, and position 0 is
                        // refreshed to reflect the mode.
                        isSelectionMode = isItemDraggable
                    }?.notifyItemChanged(0)

                // The track adapter is rebuilt on every user load, so the row handlers follow the
                // latest ownership state.
                trackRow = if (isItemDraggable) {
                    TrackListAdapter(
                        config,
                        presenter.playlistFacade.userRepository.getSettings()?.allowLyrics ?: true,
                        presenter.playlistFacade.userRepository.getSettings()?.allowChordCharts ?: true,
                        PlaylistEventHandler(this, 1),
                        PlaylistReorderHandler(this, 0),
                        PlaylistReorderHandler(this, 1),
                        PlaylistReorderHandler(this, 2),
                        PlaylistEventHandler(this, 2),
                        PlaylistMenuAction(this, 3),
                        2
                    ).apply {
                        // The touch helper is attached only for the draggable adapter.
                        touchHelper.attachToRecyclerView(binding.rvContent)
                    }
                } else {
                    TrackAdapter(
                        context = this,
                        config = config,
                        allowLyrics = presenter.playlistFacade.userRepository.getSettings()?.allowLyrics ?: true,
                        allowChordChart = presenter.playlistFacade.userRepository.getSettings()?.allowChordCharts ?: true,
                        playHandler = PlaylistReorderHandler(this, 3),
                        addHandler = PlaylistEventHandler(this, 3),
                        downloadHandler = PlaylistEventHandler(this, 4),
                        actionHandler = PlaylistMenuAction(this, 4),
                        itemCount = 12
                    )
                }
            }

            view.setPlaybackEnabled(playlistFacade.isOfflineModeEnabled())

            // Display the original state of the favourite button
            if (!playlistFacade.isDownloadOnlyMode() && !ready) {
                // This cast requires the repository to be a PlaylistRepositoryImpl, or a
                // ClassCastException is thrown.
                val followRequest = (playlistFacade.playlistRepository as PlaylistRepositoryImpl).servicesApi
                    .fetchPlaylistContext(nullCheckedPlaylist.id)
                    .map(PlaylistResultsExtractor.FAVOURITED)
                syncStateDisposable = ViewUtils.subscribeBy(
                    ViewUtils.bindThread(followRequest).also { syncState = it },
                    PlaylistPresenterCallback(this, 5),
                    PlaylistPresenterCallback(this, 6)
                )
            }

            // Show tracks
            view.showTrackRows()
            loadTracks()
        }
    }

    private fun PlaylistPresenter.onUserLoadFailed(throwable: Throwable) {

        // Update thread reference
        coverLoad = null

        // The same error dialog and handler are used as for a failed playlist load.
        ViewUtils.showErrorDialog(view, PlaylistEventHandler(view, 0))
    }

    private fun PlaylistPresenter.onFollowSuccess() {

        // Reset the request state
        followState = null

        // Show the current following state
        val state = view.getString(if (following) 2131953059 else 2131953060,
                view.collectionName(false))

        ViewUtils.showMessage(view, state)
    }

    private fun PlaylistPresenter.onPlaylistLoaded(loaded: Playlist) {

        // Update product state
        playlistLoad = null

        // The playlist is assigned before updateDownloadState and observeProductState, which run
        // against it.
        playlist = loaded

        updateDownloadState()

        // Bind playlist
        view.bindPlaylist(loaded)
        observeProductState()

        // Load the current user
        coverLoadDisposable = ViewUtils.subscribeBy(
            ViewUtils.bindThread(CurrentUserLoader.k(playlistFacade.userRepository, false, 3))
                .also { coverLoad = it },
            PlaylistPresenterCallback(this, 24),
            PlaylistPresenterCallback(this, 0)
        )

        // The tier-lock prompt appears only when customer subscriptions are enabled.
        if (config.customerSubscriptionsEnabled) {
            // This cannot be null here, since it was just assigned from loaded.
            if (playlist!!.isTierLocked)
                view.showSubscriptionPrompt(true)
        }
    }

    private fun PlaylistPresenter.onPlaylistLoadFailed(throwable: Throwable) {

        // Update product state
        playlistLoad = null

        ViewUtils.showErrorDialog(view, PlaylistEventHandler(view, 0))
    }

    private fun PlaylistPresenter.onFollowStateChanged(isFollowing: Boolean) {

        // Update the playlist state
        syncState = null

        // Update whether we're currently following this playlist
        following = isFollowing

        view.setInCollection(isFollowing)
    }

    private fun PlaylistPresenter.onFollowFailed(throwable: Throwable) {

        // Update the state
        syncState = null
    }

    private fun PlaylistPresenter.onTracksLoaded(result: List<Track>) {

        // Update the current product state
        tracksPage = null

        // Check for offline mode
        offlineOnly = playlistFacade.isDownloadOnlyMode()

        // Append the items to the list, as we may load more
        tracks.addAll(result)

        // Display the tracks in the product view
        view.updateTracks(tracks, !offlineOnly)

        if (offlineOnly) {

            // Update the download state of the playlist from its tracks
            val allDownloaded = tracks.all { it.isDownloaded }
            updateDownloadState(allDownloaded)

            ViewUtils.observe(ViewUtils.bindThread(playlistFacade.productRepository
                    .setProductDownloaded(ProductType.PLAYLIST.value, playlist!!.id, allDownloaded)))
        }

        // autoPlay triggers a reload after each page arrives.
        if (autoPlay) reloadTracks()

        if (tracksChanged) loadCollage()

        // Check if we're continuing an action that waits for all pages
        if (largePage) when {

            // This request is recursively invoked until we reach the end
            !offlineOnly -> loadTracks()

            autoLoadRequested -> {

                // Update the flag to stop our requests
                largePage = false

                autoLoadRequested = false

                playlist!!.also { nullCheckedPlaylist ->
                    view.showAddToPlaylistDialog(nullCheckedPlaylist.id, tracks, nullCheckedPlaylist.isVideo)
                }
            }

            downloadRequested -> {

                // Update the flag to stop our requests
                largePage = false

                // Request a download once the tracks have been updated
                downloadRequested = false

                downloadTracks()
            }

            pendingRefresh -> {

                // Update the flag to stop our requests
                largePage = false

                pendingRefresh = false

                // Playback starts with every track loaded across all pages.
                router.playPlaylist(playlist!!, tracks, isOffline = playlistFacade.isOfflineModeEnabled())
            }

            else -> {

                // Update the flag to stop our requests
                largePage = false

                // Continue playing the following tracks
                playTracks()
            }
        }
    }

    private fun PlaylistPresenter.onTracksError(throwable: Throwable) {

        // Update the current state thread reference
        tracksPage = null

        when {

            // A 404 means there are no further pages
            throwable is HttpException && throwable.code() == 404 -> {

                // An empty list at this point means the playlist has no tracks at all.
                if (tracks.isEmpty()) {
                    if (tracksChanged) {
                        loadCollage()
                    }

                    // Show an empty state display
                    view.showEmptyState()
                } else {
                    // Passes false because no further page follows the 404.
                    view.updateTracks(tracks, false)

                    // Set the downloaded state for the playlist after paging only
                    val id = playlist!!.id
                    val allDownloaded = tracks.all { it.isDownloaded }
                    ViewUtils.observe(ViewUtils.bindThread(playlistFacade.productRepository
                            .setProductDownloaded(ProductType.PLAYLIST.value, id, allDownloaded)))

                    // If we're continuing playback after
                    // loading the last page, just begin playback
                    if (largePage) playTracks()
                }

                // After a 404, offlineOnly is true until the next page result resets it.
                offlineOnly = true
            }

            else -> {

                (view.binding.rvContent.adapter as ConcatAdapter?)?.run {

                    // Stop the content loading after any failure
                    adapters
                        .filterIsInstance<ProductListAdapter>()
                        .firstOrNull()
                        ?.apply {
                            isLoading = false
                            notifyItemChanged(0)
                        }

                    if (!adapters.any { it is RetryAdapter }) {

                        // This assumes the ConcatAdapter holds at least two adapters. The second
                        // one is swapped for a RetryAdapter, and the check above ensures this
                        // happens only once however many pages fail.
                        removeAdapter(adapters[1])

                        // Show a retry button for reloading the page
                        addAdapter(RetryAdapter(null) { PlaylistMenuAction(view, 2)() })
                    }
                }

                // Any other failure clears offlineOnly.
                offlineOnly = false
            }
        }

        // Update the paging mode after any failure
        largePage = false
    }

    private fun PlaylistPresenter.onPlaylistUpdated(updated: Playlist) {

        playlist = updated

        view.bindPlaylistDetails(null, updated.isVideo, updated.playlistTrackCount, updated.duration)
    }

    private fun PlaylistPresenter.onPlaylistDeleted() {

        // Update the reference
        pendingSync = null

        ViewUtils.showToast(2131952773, view, 0)

        with(router) {

            // The loading dialog is dismissed before the screen finishes.
            LoadingDialogHelper.dismiss()

            // Broadcast the playlist deletion event
            broadcastPlaylistUpdate {
                // Receivers tell a deletion apart from a count update by this flag.
                ViewUtils.putExtras(this, "playlist_update_is_deletion" to true)
            }

            // Navigate to the previous view
            finishAfterTransition()
        }
    }

    private fun PlaylistPresenter.onPlaylistDeleteFailed(throwable: Throwable) {

        // Update the result and state
        pendingSync = null

        // Show an error state
        view.showErrorMessage()
    }

    private fun PlaylistPresenter.onProductUpdated(product: roProduct) {

        // Determine the state of the download operation
        downloaded = product.lastSyncDate >= 0L

        updateDownloadState(product.isFullyDownloaded)
    }

    private fun PlaylistPresenter.onProductError(throwable: Throwable) {

        downloaded = false

        val id = playlist!!.id
        val syncService = view.syncService

        // Show the download as in progress while the sync service is still working on it
        if (syncService != null && syncService.containsProduct(id, ProductType.PLAYLIST.value)) {
            view.markDownloading()
        } else {
            view.markDownloadReady()
        }
    }

    private fun PlaylistPresenter.onTrackDeleted(updated: Playlist) {

        // removedIndex must be set before the delete request completes. Only removals among the
        // first four positions reload the collage.
        if (removedIndex!! < 4) {
            tracksChanged = true
            loadCollage()
        }

        // Reset the request state
        removeTrackRequest = null
        removedTrack = null
        removedIndex = null

        playlist = updated

        // The count comes from the local list, which no longer holds the removed track.
        // onTrackRemoveFailed puts it back if the request fails.
        val size = tracks.size
        val duration = updated.duration
        val video = updated.isVideo

        ViewUtils.showToast(2131952909, view, 0)

        // Update the displayed track count
        view.updateTrackCountText(size, duration, video)

        // Send the playlist update event to other playlists
        view.broadcastPlaylistUpdate {
            ViewUtils.putExtras(this,
                    "playlist_update_updated_count" to size,
                    "playlist_update_updated_duration" to duration)
        }

        // Update the sync state based on whether there are tracks
        // in the playlist that aren't offline
        updateDownloadState(tracks.all { it.isDownloaded })
    }

    private fun PlaylistPresenter.onTracksMoved() {

        // Reload the collage when the cover images changed
        if (lastIndex!! < 4 || targetIndex!! < 4) {
            // Both indexes must still be set here. The collage reloads only when one position lies
            // in the first four and the images at the two positions differ.
            if (tracks[lastIndex!!].image != tracks[targetIndex!!].image) {
                tracksChanged = true
                loadCollage()
            }
        }

        // Reset the request state
        trackDownload = null
        lastIndex = null
        targetIndex = null
    }

    private fun PlaylistPresenter.onTracksMoveFailed(throwable: Throwable) {

        // Reset the request state
        trackDownload = null

        if (targetIndex != null) {
            lastIndex?.let { index ->

                // Move the track back to its previous position
                val track = tracks[index]
                // The same index is read again here, so this removes the track taken just above
                // before reinserting it at targetIndex.
                tracks.removeAt(lastIndex!!)
                tracks.add(targetIndex!!, track)

                // Update the individual track positions
                updatePositions()

                val to = targetIndex!!
                val from = lastIndex!!

                // Revert the move on the card adapter
                (view.trackRow as? TrackListAdapter)?.let { adapter ->
                    val movedTrack = adapter.tracks[from]
                    (adapter.tracks as MutableList<Track>).removeAt(from)
                    (adapter.tracks as MutableList<Track>).add(to, movedTrack)
                    adapter.notifyItemMoved(from, to)
                }

                ViewUtils.showToast(2131952205, view, 0)
            }
        }

        // Reset the indexes for the track
        lastIndex = null
        targetIndex = null
    }

    private fun PlaylistPresenter.onTrackRemoveFailed(throwable: Throwable) {

        // Reset the request state
        removeTrackRequest = null

        // Check if we've removed an item from the collection
        // and add back the removed reference if so
        if (removedTrack != null) {
            removedIndex?.let { index ->

                // Add the item back to the data source
                tracks.add(index, removedTrack!!)

                val track = removedTrack!!
                val position = removedIndex!!

                // Reinsert the track and update the animations for its reinsertion
                (view.trackRow as? TrackListAdapter)?.let { adapter ->
                    (adapter.tracks as MutableList<Track>).add(position, track)
                    adapter.notifyItemInserted(position)
                }

                // Show a failed operation message to the user
                ViewUtils.showToast(2131952205, view, 0)
            }
        }

        // Reset the cache
        removedTrack = null
        removedIndex = null
    }

    private fun PlaylistPresenter.onPlaylistUpdateSuccess() {

        offlineState = null

        ViewUtils.showToast(2131951808, view, 0)
    }

    private fun PlaylistPresenter.onPlaylistUpdateFailed(exception: Throwable) {

        offlineState = null

        view.showErrorMessage()
    }

    private fun PlaylistPresenter.onPlaylistPublished(updated: Playlist) {

        visibilityUpdate = null

        // Update the local object
        playlist = updated

        // Obtain the updated state
        val visibility = updated.isPublic

        ViewUtils.setVisible(view.binding.ivShare, false)

        // Display the current operation state
        ViewUtils.showToast(if (visibility) 2131952780 else 2131952779, view, 0)
    }

    private fun PlaylistPresenter.onPlaylistPublishFailed(throwable: Throwable) {

        // Reset the originating thread reference
        visibilityUpdate = null
    }

    private fun PlaylistPresenter.onPlaylistDownloaded() {

        val id = playlist!!.id

        // Dismiss the loading overlay
        LoadingDialogHelper.dismiss()

        ViewUtils.showToast(2131951810, view, 0)

        // Start the synchronisation process, binding the sync service first if needed
        val syncService = view.syncService
        // When no service is bound, binding is started with a SyncStartCallback for this id.
        // Otherwise the sync starts right away.
        if (syncService == null) {
            view.syncConnection = SyncStartCallback(view, id, 3)
            ViewUtils.bindService(view, SyncServiceImpl::class, view.syncConnection!!)
        } else {
            SyncServiceImpl.startProductSync(syncService, id, ProductType.PLAYLIST)
        }
    }

    private fun PlaylistPresenter.onDownloadRemoved() {

        downloaded = false

        resetDownload()

        view.markDownloadReady()

        ViewUtils.showToast(2131952907, view, 0)
    }

    private fun PlaylistPresenter.onDownloadFailure(throwable: Throwable) {

        // Stop the download state update
        downloaded = false

        // Update the button state
        view.markDownloadReady()

        // Both branches dismiss the loading dialog. Only a LimitReachedException also shows the
        // subscription prompt.
        if (throwable is LimitReachedException) {

            // Dismiss the loading overlay
            LoadingDialogHelper.dismiss()

            ViewUtils.showToast(2131951992, view, 0)

            // Display the tier prompt
            view.showSubscriptionPrompt(false)
        } else {
            LoadingDialogHelper.dismiss()

            ViewUtils.showToast(2131951990, view, 0)
        }
    }
}
