/*
 * Runs the album screen, which can start from an album parcel, an album id or a song id in its
 * bundle. onCreate reads that bundle and builds Single requests for the album, its tracks, the
 * header context, a song or the artist's new releases. onResume subscribes whichever requests
 * exist and onPause disposes them, so each pause and resume subscribes the same stored Singles
 * again. Results go into album and tracks, which the play, download and collection actions read
 * later. attach must run before onCreate, because view and router are lateinit.
 */
package app.album.callback

import analytics.AnalyticsTracker
import adex.config.AppConfig
import app.interceptors.SortOrder
import app.player.callbacks.IdIntentAction
import app.premium.PremiumDialog
import app.productpicker.StoryShareDialog
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as Schedulers
import io.reactivex.rxjava3.core.Single
import app.tracklist.TrackAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.mapping.FlatMapStep
import app.mapping.ChainStep
import app.search.actions.flatMap
import com.galraro.data.album.TrackFetchHandler
import com.galraro.data.album.model.Album
import com.galraro.data.playlist.MultiModeCallback
import com.galraro.data.realm.model.ProductType
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.evrino.view.EvriNoActivity
import app.player3.UiEventAction
import app.notification2.applySchedulers
import app.notification2.fadeIn
import app.notification2.fadeOut
import app.notification2.hide
import app.notification2.launchActivity
import extensions.subscribeOnSuccess
import app.notification2.subscribeSafely
import app.mapping.ProductSyncAction as AlbumSyncHandler
import app.mapping.CatalogMapper
import app.mapping.DownloadLimitCheck
import app.mapping.DownloadManager
import app.mapping.TrackIdsHandler
import app.base.Presenter
import products.loadProduct
import sync.SyncCompletionHandler
import tasks.FacadeTask
import app.callbacks.AlbumIntentLambda
import app.notification2.displayViewClearTop
import app.notification2.navigateTo
import app.productpicker.BottomSheetProductPicker
import bottomsheet.ProductPickerType
import com.galraro.presentation.main.view.LandingActivity

/**
 * albumFacade supplies every repository, the offline and cache flags and the track helpers. config
 * supplies feature switches such as offline mode, evriNo and the shuffle playback options.
 */
class AlbumPresenter(
    private val albumFacade: DownloadManager,
    private val analytics: AnalyticsTracker,
    private val config: AppConfig,
) : Presenter {

    var offlineDisposable: Disposable? = null
    var albumDisposable: Disposable? = null
    /**
     * This is the header context request. It is built only when the app is not in offline mode, so
     * offline screens keep offlineFlag at false.
     */
    var albumObservable: Single<*>? = null
    var albumRequest: Single<Album>? = null
    var albumRequestDisposable: Disposable? = null
    var artistDisposable: Disposable? = null
    var artistObservable: Single<List<Album>>? = null
    var autoPlay: Boolean = false
    var forceRefresh: Boolean = false
    var navigateToDownloads: Boolean = false
    /**
     * This field is non-null while a collection toggle request is pending. loadAlbum's doOnSuccess
     * checks it so that the header's answer can't overwrite the optimistic toggle.
     */
    var offlineObservable: Single<Boolean>? = null
    var offlineFlag: Boolean = false
    var songRequest: Single<Track>? = null
    var songDisposable: Disposable? = null
    var productDisposable: Disposable? = null
    /**
     * A value of 0 means no song was requested. onCreate falls through to this id only when there
     * is no album parcel and album_id is 0.
     */
    var songId: Int = 0
    var tracksDisposable: Disposable? = null
    var tracksObservable: Single<List<Track>>? = null
    var syncing = false
    /**
     * Both properties point at the same activity after attach. Reading either one before attach
     * throws UninitializedPropertyAccessException.
     */
    lateinit var view: AlbumActivity
    lateinit var router: AlbumActivity

    var album: Album? = null
    var tracks: List<Track>? = null

    override fun onDestroy() {
    }

    /**
     * If no album is known yet, this returns without subscribing. showRequestedAlbum calls it
     * again once a fetched album arrives.
     */
    fun subscribeProductStatus() {
        val album = this.album ?: return
        productDisposable = albumFacade.productRepository.observeProduct(
            album.id,
            ProductType.ALBUM.value
        )
            .applySchedulers()
            .subscribeSafely(
                { view.showDownloaded() },
                { view.showDownloadError(it) })
    }

    fun loadNewReleases(album: Album): Single<List<Album>> {
        // first() throws if the release has no artists. Both callers check isNotEmpty before
        // calling this.
        val artistId = album.primaryRelease.artists.first().id
        // The cast fixes the repository's result type. doOnSubscribe means the loading state shows
        // when onResume subscribes, not when the Single is built.
        return (albumFacade.albumRepository.getArtistAlbums(
            artistId,
            SortOrder.NEW_RELEASE
        ) as Single<List<Album>>)
            .applySchedulers()
            .doOnSubscribe { view.showNewReleasesLoading() }
    }

    override fun onCreate(iError: Bundle?) {
        // The download row is hidden unless the user's settings allow sync and the build has
        // offline mode. Null settings count as not allowed.
        if (albumFacade.userRepository.getSettings()?.allowSync != true || !config.hasOfflineMode) {
            view.binding.offlineStatusDownload.root.hide()
        }

        // Without the right, the buttons are only dimmed and can still be tapped. playAll,
        // playTrack and downloadTracks check the same token rights and show PremiumDialog instead.
        if (albumFacade.authenticationTokenRepository.loadStoredToken()?.hasAlbumShuffleRight != true) {
            view.binding.buttonPlayAlbum.alpha = 0.5f
        }

        if (albumFacade.authenticationTokenRepository.loadStoredToken()?.hasCatalogueSyncRight != true) {
            view.binding.offlineStatusDownload.root.alpha = 0.5f
        }
        if (albumFacade.userRepository.getSettings()?.allowAlbumNavigation == true) {
            if (iError != null) {
                // On API 34 and above the typed getParcelable is used. Older versions use the
                // untyped call and then cast the result.
                album = (if (Build.VERSION.SDK_INT >= 34) {
                    iError.getParcelable("album_key", Album::class.java)
                } else {
                    iError.getParcelable<Parcelable>("album_key")
                }) as Album?
                val albumId = iError.getInt("album_id")
                songId = iError.getInt("song_id")
                navigateToDownloads = iError.getBoolean(
                    "navigate_my_downloads"
                )
                autoPlay = iError.getBoolean("auto_play")
                forceRefresh = iError.getBoolean("force_refresh")
                val album = album
                // The sources are tried in order: parcel, then album_id, then song_id, then an
                // error. For example, with no album_key and album_id 42, the album is fetched by
                // id 42.
                if (album != null) {
                    view.bindAlbum(album)
                    // In offline mode the album shows as loading rather than loaded. Its tracks
                    // still load through loadTracks.
                    if (albumFacade.isOfflineMode) {
                        view.showAlbumLoading(album)
                    } else {
                        view.showAlbumLoaded(album)
                    }
                    tracksObservable = loadTracks(album)

                    if (!albumFacade.isOfflineMode) {
                        albumObservable = loadAlbum(album.id)
                    }
                    if (album.primaryRelease.artists.isNotEmpty() && !albumFacade.isOfflineMode) {
                        artistObservable = loadNewReleases(album)
                    }
                } else if (albumId != 0) {
                    // When offline, the stored product album is read. Otherwise forceRefresh is
                    // fed into TrackFetchHandler with 1, and any error retries it with 0.
                    albumRequest = (if (albumFacade.settingRepository.isOffline) {
                        albumFacade.productRepository.getAlbum(albumId)
                    } else {
                        Single.just(forceRefresh)
                            .flatMap(TrackFetchHandler(albumFacade.albumRepository, albumId, 1))
                            .onErrorResumeNext(TrackFetchHandler(albumFacade.albumRepository, albumId, 0))
                    }).applySchedulers() as Single<Album>
                    if (!albumFacade.isOfflineMode) {
                        albumObservable = loadAlbum(albumId)
                    }
                } else if (songId != 0) {
                    // onResume shows this song. loadSongAlbum later swaps it for the song's album
                    // request.
                    songRequest = albumFacade.trackRepository.getTrack(songId).applySchedulers()
                } else {
                    // With no album, id or song to show, the error view is shown with a null
                    // cause.
                    view.runOnUiThread { view.showAlbumError(null) }
                }
            }
        } else {
            view.runOnUiThread { view.finish() }
        }
    }

    /**
     * Returns null when no new-releases request was built, for example offline or for an album
     * with no artists.
     */
    fun subscribeArtist(): Disposable? {
        return artistObservable?.subscribeSafely(
            { albums: List<Album> -> view.showNewReleases(albums) },
            { view.showNewReleasesError(it) }
        )
    }

    fun loadTracks(album: Album): Single<List<Track>> {
        // The album's primaryRelease.trackIds are handed to fetchAlbumTracks, and the loading
        // state shows on subscribe.
        return (albumFacade.fetchAlbumTracks(album, album.primaryRelease.trackIds) as Single<List<Track>>).applySchedulers().doOnSubscribe {
            view.showTracksLoading(album)
        }
    }

    fun subscribeTracks(): Disposable? {
        return tracksObservable?.subscribeSafely(
            { loaded: List<Track> ->
                tracks = loaded
                view.showTracksLoaded()
            },
            { view.showTracksLoadError(it) })
    }

    /**
     * The context value is cast to Boolean inside doOnSuccess. Any other type throws there, and
     * onResume's subscriber receives it as showAlbumHeaderError.
     */
    fun loadAlbum(albumId: Int) = albumFacade.albumRepository.getAlbumContext(albumId)
        .observeOn(Schedulers.mainThread())
        // The context's collection state is what the star shows until the user taps it.
        .doOnSuccess { if (offlineObservable == null) { offlineFlag = it as Boolean; view.setInCollection(offlineFlag) } }

    // The album screen's buttons, under the names the screen wires them by.
    fun onArtistClicked() = openArtist()

    /** The share button opens the share sheet. */
    fun onShareClicked() = showAlbumInfo()

    /** The header's download button. */
    fun onDownloadClicked() = downloadTracks()

    fun onTrackClicked(track: Track) = playTrack(track.id)

    /**
     * Returns silently when the album or its first artist is missing. useHpArtistPage in the
     * router's config picks which artist activity opens.
     */
    fun openArtist() {
        val album = this.album ?: return
        val artistInfo = album.primaryRelease?.artists?.firstOrNull() ?: return
        val activity = if (router.config.useHpArtistPage) {
            HPArtistActivity::class
        } else {
            ArtistActivity::class
        }
        router.launchActivity(
            activity,
            IdIntentAction(
                artistInfo.id,
                3
            )
        )
    }

    fun playAll() {
        // In offline mode the shared album is marked isOffline before playback. Tracks without
        // allowStream are dropped, and nothing plays if none are left.
        if (albumFacade.authenticationTokenRepository.loadStoredToken()?.hasAlbumShuffleRight == true) {
            if (albumFacade.isOfflineMode) {
                album?.isOffline = true
            }
            if (tracks != null) {
                val streamableTracks =
                    tracks!!.filter { it.allowStream }
                if (streamableTracks.isNotEmpty()) {
                    view.playTracks(
                        album!!,
                        streamableTracks,
                        isOffline = album!!.isOffline,
                        isCacheEnabled = albumFacade.isCacheEnabled,
                        autoPlay = config.autoPlayOnShuffle,
                        repeatAll = config.repeatOnShuffle
                    )
                }
            }
        } else {
            PremiumDialog(view, false).show()
        }
    }

    fun downloadAlbum() {
        val album = this.album ?: return
        val id = album.id
        // The stored product is loaded and passed through the sync, track-id and facade steps. The
        // completion handler then runs. Only success reaches the view, with showSyncCompleted on
        // the main thread.
        albumFacade.productRepository.loadProduct(id, ProductType.ALBUM.value, -1L)
            .flatMap(AlbumSyncHandler(albumFacade))
            .flatMap(TrackIdsHandler(albumFacade))
            .flatMap(FacadeTask(albumFacade, id, 14))
            .doOnSuccess(SyncCompletionHandler(albumFacade, 22))
            .map(CatalogMapper.pairMarker)
            .observeOn(Schedulers.mainThread())
            .subscribeOnSuccess { view.showSyncCompleted() }
    }

    fun showAlbumInfo() {
        val album = this.album ?: return
        StoryShareDialog(router, album, null).show()
    }

    /**
     * For example, with tracks A (streamable), B (not streamable) and C (streamable), tapping C
     * gives position 1. Tapping B gives -1, so nothing plays.
     */
    fun playTrack(trackId: Int) {
        if (albumFacade.authenticationTokenRepository.loadStoredToken()?.hasAlbumShuffleRight == true) {
            if (tracks != null) {
                val streamableTracks = tracks!!.filter { it.allowStream }
                // Playback only starts when the tapped track is in the streamable list. The start
                // index passed to the player is position, the track's index in the streamable list.
                val position =
                    streamableTracks.indexOfFirst { it.id == trackId }
                val offset = tracks!!.indexOfFirst { it.id == trackId }
                if (streamableTracks.isNotEmpty() && position != -1) {
                    if (albumFacade.isOfflineMode) {
                        // The offline mark is set only after the tapped track is found. The player
                        // then starts at position in the streamable list.
                        album!!.isOffline = true
                    }
                    view.playTracks(
                        album!!,
                        streamableTracks,
                        position,
                        false,
                        true,
                        isOffline = album!!.isOffline,
                        isCacheEnabled = albumFacade.isCacheEnabled
                    )
                }
            }
        } else {
            PremiumDialog(view, false).show()
        }
    }

    /**
     * The gates run in order: the sync right, then the evriNo quota, then the Wi-Fi rule, then
     * loaded data. Each gate that fails returns before the download chain is built.
     */
    fun downloadTracks() {
        //check for premium state before any logic
        if (albumFacade.authenticationTokenRepository.loadStoredToken()?.hasCatalogueSyncRight != true) {
            PremiumDialog(view, false).show()
            return
        }

        val settingRepository = albumFacade.settingRepository
        val userRepository = albumFacade.userRepository
        if (config.evriNoEnabled && userRepository.currentUser?.hasActiveSub != true) {
            val remaining = if (userRepository.currentUser?.hasActiveSub == true) {
                settingRepository.clearEvriNo()
                0L
            } else {
                settingRepository.evriNoRemaining
            }

            // When the remaining quota is zero or negative, EvriNoActivity opens instead of the
            // download.
            if (remaining <= 0L) {
                router.launchActivity(EvriNoActivity::class)
                return
            }
        }

        // When mobile data is not allowed and the device is not on Wi-Fi, the network state is
        // refreshed. UiEventAction(5) then runs on the view, and the download stops.
        if (!settingRepository.isMobileDataStreamingAllowed()) {
            val deviceRepository = albumFacade.deviceRepository
            if (!deviceRepository.isOnWifi()) {
                albumFacade.network.refresh()
                view.runOnUiThread { UiEventAction(5).invoke(view) }
                return
            }
        }

        // The download returns silently until both the album and its tracks have loaded.
        val album = album ?: return
        val tracks = tracks ?: return
        val settings = userRepository.getSettings()
        // The chain is seeded with limitDownloads, which is false when settings are null. The flag
        // then passes through the step objects. Success and failure both finish with
        // showSyncCompleted, so the progress shown on subscribe always ends.
        Single.just(settings != null && settings.limitDownloads)
            .flatMap(FlatMapStep(12, albumFacade, tracks, false))
            .flatMap(ChainStep(12, albumFacade, album))
            .flatMap(MultiModeCallback(12, albumFacade, album))
            .flatMap(DownloadLimitCheck(albumFacade, tracks))
            .doOnSuccess(AlbumSyncHandler(albumFacade))
            .doOnSubscribe { view.showSyncProgress() }
            .observeOn(Schedulers.mainThread())
            .subscribeSafely(
                {
                    view.showDownloadSuccess(tracks)
                    view.showSyncCompleted()
                },
                {
                    view.showTrackDownloadError(it, tracks)
                    view.showSyncCompleted()
                })
    }

    /**
     * Example: offlineFlag is false and the user taps. A request starts, the flag and star turn
     * true, and a collect is logged. A second tap while the request is pending only logs collect
     * again. If the request fails, the flag and star return to false.
     */
    fun observeOfflineStatus() {
        val album = album ?: return

        // The request and the optimistic toggle happen only while no request is pending (it is
        // cleared once answered). Other calls only log analytics for the current state.
        if (offlineObservable == null) {
            // The collection request uses the primary release's id, while the analytics calls use
            // album.id.
            val observable = albumFacade.albumRepository.getAlbumContext(album.primaryRelease.id)
                .flatMap(FlatMapStep(13, albumFacade, album, false))
                .doOnTerminate { offlineObservable = null }
                .observeOn(Schedulers.mainThread()) as Single<Boolean>
            offlineObservable = observable

            // The state is captured before the flip below, so the error handler restores what the
            // star showed before the tap.
            val wasCollected = offlineFlag
            offlineDisposable = observable.subscribeSafely(
                { inCollection: Boolean ->
                    view.offlineSyncStatus(inCollection)
                    updateSyncState(inCollection)
                },
                { offlineFlag = wasCollected; view.setInCollection(wasCollected) }
            )
            // The flip runs after the request is subscribed, so the star changes at once instead
            // of waiting for the answer.
            offlineFlag = !offlineFlag
            view.setInCollection(offlineFlag)
        }

        // The analytics event reflects the state after any toggle.
        if (offlineFlag) {
            analytics.logAlbumCollect(album.name, album.id)
        } else {
            analytics.logAlbumUncollect(album.name, album.id)
        }
    }

    /**
     * When not syncing, the sync service decides between progress and the download button. When
     * syncing and the album is not offline, the re-download control fades in. Otherwise the row
     * shows completed.
     */
    fun updateSyncState(albumOffline: Boolean) {
        val album = album ?: return
        if (!syncing) {
            if (view.syncService?.containsProduct(album.id, ProductType.ALBUM.value) == true) {
                view.showSyncProgress()
            } else {
                view.showSyncDownload()
            }
        } else if (syncing && !albumOffline) {
            val syncDownload = view.binding.offlineStatusDownload.syncDownload
            val syncProgress =
                view.binding.offlineStatusDownload.syncProgress
            val syncCompleted =
                view.binding.offlineStatusDownload.syncCompleted
            val syncPending =
                view.binding.offlineStatusDownload.syncPending
            val syncReDownload =
                view.binding.offlineStatusDownload.syncReDownload
            syncReDownload.fadeIn()
        } else {
            view.showSyncCompleted()
        }
    }

    /**
     * Disposing leaves the Single fields in place, so onResume can subscribe to them again.
     */
    override fun onPause() {
        albumRequestDisposable?.dispose()
        songDisposable?.dispose()
        tracksDisposable?.dispose()
        albumDisposable?.dispose()
        offlineDisposable?.dispose()
        artistDisposable?.dispose()
        productDisposable?.dispose()
    }

    override fun onResume() {
        albumRequestDisposable = subscribeAlbumRequest()
        songDisposable = songRequest?.subscribeSafely(
            { track: Track -> view.showSongLoaded(track) },
            { view.showSongError() }
        )
        tracksDisposable = subscribeTracks()
        albumDisposable = albumObservable?.subscribeSafely(
            { view.showAlbumHeaderLoaded() },
            { view.showAlbumHeaderError(it) })

        // An error here resets only the star. Unlike observeOfflineStatus, offlineFlag keeps its
        // value.
        val wasCollected = offlineFlag
        offlineDisposable = offlineObservable?.subscribeSafely(
            { inCollection: Boolean ->
                view.offlineSyncStatus(inCollection)
                updateSyncState(inCollection)
            },
            { view.setInCollection(wasCollected) })

        artistDisposable = subscribeArtist()
        // The hint counts as showing when album_hint_status is false or absent. Once it is stored
        // as true, the overlay fades out and hasPendingUpdate is cleared.
        var isShowingHint =
            !(albumFacade.deviceRepository.getBoolean("album_hint_status") ?: false)
        if (!isShowingHint) {
            view.hasPendingUpdate = false
            view.binding.overlay?.fadeOut()
        }

        // This runs last. For albums fetched by id it returns early, and showRequestedAlbum redoes
        // it.
        subscribeProductStatus()
    }

    /**
     * The adapter gets the current cache setting first. Then tracks is replaced by the marked
     * list, so later playback uses the updated cache state. A missing adapter is skipped.
     */
    fun updateTrackList() {
        val isCacheEnabled = albumFacade.isCacheEnabled
        (view.binding.trackList.adapter as TrackAdapter?)?.setCacheEnabled(isCacheEnabled)

        tracks?.let {
            val updatedTracks = albumFacade.markTracksCacheState(it)
            tracks = updatedTracks
            (view.binding.trackList.adapter as TrackAdapter?)?.updateTracks(updatedTracks)
        }
    }

    /**
     * album is stored in doOnSuccess before the view is updated, so actions triggered by that
     * update already see it.
     */
    private fun subscribeAlbumRequest(): Disposable? = albumRequest?.let { request ->
        request.doOnSuccess { album = it }.subscribeSafely(
            { loaded: Album -> showRequestedAlbum(loaded) },
            { view.showAlbumError(it) })
    }

    /** An album fetched by its id (or a song's) shows as one handed in under album_key: its header, its download state, tracks and new releases. */
    private fun showRequestedAlbum(loaded: Album) {
        view.bindAlbum(loaded)
        view.showAlbumLoaded(loaded)
        // onResume's subscription found no album yet; the stored product marks it downloaded, as AlbumCallback case 6 does.
        productDisposable?.dispose()
        subscribeProductStatus()
        // The guard keeps a tracks request that already exists. Album-id and song launches reach
        // here with no tracks request, so their tracks load now.
        if (tracksObservable == null) {
            tracksObservable = loadTracks(loaded)
            tracksDisposable = subscribeTracks()
        }
        if (artistObservable == null && loaded.primaryRelease.artists.isNotEmpty() && !albumFacade.isOfflineMode) {
            artistObservable = loadNewReleases(loaded)
            artistDisposable = subscribeArtist()
        }
    }

    // The album screen's calls, under the names it makes them.
    val facade: DownloadManager get() = albumFacade

    /**
     * This must run before onCreate, which reads view straight away.
     */
    fun attach(view: AlbumActivity, router: AlbumActivity) {
        this.view = view
        this.router = router
    }

    /** Requests the album and its tracks again: each resume, a retry, a network that is back. */
    fun loadAlbum() {
        // Each subscription is disposed before it is resubscribed, so a retry never leaves two
        // live subscriptions on one request. Either field stays null when its request does not
        // exist.
        albumRequestDisposable?.dispose()
        albumRequestDisposable = subscribeAlbumRequest()
        tracksDisposable?.dispose()
        tracksDisposable = subscribeTracks()
    }

    /** A song opened on its own shows the album it belongs to. */
    fun loadSongAlbum(track: Track) {
        // Clearing songRequest stops later resumes from showing the song again. The new request
        // fetches the album by the track's releaseId.
        songRequest = null
        albumRequest = albumFacade.albumRepository.getAlbum(track.releaseId).applySchedulers()
        loadAlbum()
    }

    /** The artist's other albums, again after an error. */
    fun loadMore() {
        // The same stored new-releases Single is subscribed again after the old subscription is
        // disposed.
        artistDisposable?.dispose()
        artistDisposable = subscribeArtist()
    }

    /** A track's download and more buttons open its actions sheet (an album's song: ActionDispatcher 26), which offers the download. */
    fun onTrackMoreClicked(track: Track) = BottomSheetProductPicker(view, app.callbacks3.ActionDispatcher(26, track, view)).show()

    fun onTrackDownloadClicked(track: Track) = onTrackMoreClicked(track)

    fun onMoreClicked() {
        val album = album ?: return
        // The sheet is built from the loaded album and does nothing until the album exists.
        BottomSheetProductPicker(view, AlbumIntentLambda(album, 1)).show()
    }

    /**
     * The item must be an Album. Any other value throws ClassCastException from the cast.
     */
    fun onRecommendationClicked(item: Any?) =
        router.navigateTo(AlbumActivity::class, AlbumIntentLambda(item as Album, 0), 0)

    /** "View more" and "see all" lead to the artist, whose page lists all the albums. */
    fun onViewMoreClicked() = openArtist()

    fun onSeeAllClicked() = onViewMoreClicked()

    fun onAlbumArtClicked() = showAlbumInfo()

    /**
     * Opens LandingActivity with the stack above it cleared, then finishes this screen.
     */
    fun navigateToHome() = router.displayViewClearTop(LandingActivity::class, false) { finish() }
}
