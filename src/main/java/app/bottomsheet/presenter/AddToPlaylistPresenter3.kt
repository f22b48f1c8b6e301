/*
 * Drives a bottom sheet that lists the user's playlists page by page and adds a set of track ids
 * to the playlist that is tapped. Page loads and the add request are Rx Singles whose results go
 * to PlaylistCallback with kinds 0/1 for a page and 2/3 for an add. playlistsSource and addSource
 * stay non-null while their request is pending, and they act as the guards for load-more and add.
 * Loading starts only when onCreate gets a saved bundle, and view must already be assigned by
 * then.
 */
package app.bottomsheet.presenter

import adex.config.AppConfig
import android.os.Bundle
import app.base.Presenter
import app.dispatch9.MultiTypeDispatcher
import app.mapping.PlaylistUserRepositories
import app.notification2.applySchedulers
import app.notification2.filterByContentTier
import app.notification2.subscribeWithCallbacks
import app.productpicker.AddToPlaylistSheet
import com.galraro.data.playlist.PlaylistRemoveCountUpdater
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.request.TrackRequestType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

class AddToPlaylistPresenter3(
    val addToPlaylistFacade: PlaylistUserRepositories,
    config: AppConfig
) : Presenter {

    lateinit var view: AddToPlaylistSheet
    lateinit var router: AddToPlaylistSheet
    var secondaryView: AddToPlaylistSheet? = null

    /**
     * Non-null while a page request is pending; onLoadMoreClicked refuses to start another page
     * until it is cleared.
     */
    var playlistsSource: Single<*>? = null
    var playlistsSubscription: Disposable? = null

    var addSource: Single<Any>? = null
    var addSubscription: Disposable? = null

    var loadSubscription: Disposable? = null

    var videoMode = false
    var trackIds: List<Int> = listOf()
    var errorShown = false
    /**
     * Starts at 1 and only onLoadMoreClicked raises it, so a retry asks for the same page again.
     */
    var page = 1
    var selectedPlaylist: Playlist? = null
    val pendingRequests = ArrayList<Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // These are read before loadPlaylists runs because the request type depends on
            // videoMode; a missing array gives an empty list.
            trackIds = savedInstanceState.getIntArray("track_ids")?.toList() ?: listOf()
            videoMode = savedInstanceState.getBoolean("is_video")
        } else {
            // With no bundle, no page is requested and the loading state is never shown.
            return
        }
        view.showLoading()
        playlistsSource = loadPlaylists(page)
        playlistsSubscription = subscribeToPlaylists()
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun dispose() {
        addSubscription?.dispose()
        playlistsSubscription?.dispose()
        loadSubscription?.dispose()
    }

    fun subscribeToPlaylists() = playlistsSource?.subscribeWithCallbacks(PlaylistCallback(this, 0), PlaylistCallback(this, 1))

    /**
     * Asks for 6 items of the given page, VIDEO or AUDIO according to videoMode, filtered by the
     * current user's content tier, which is null when there is no user.
     */
    fun loadPlaylists(page: Int) = addToPlaylistFacade.playlistRepository.getTracksByType(page, 6, if (videoMode) TrackRequestType.VIDEO else TrackRequestType.AUDIO)
        .filterByContentTier(addToPlaylistFacade.userRepository.currentUser?.contentTier).applySchedulers()

    fun addTracksToPlaylist(playlistId: Int, inactivityCounter: Int) {
        // Only one add request runs at a time
        if (addSource == null) {
            // The counter is the chosen playlist's trackCount, so a playlist with 2 tracks sets
            // the flag and one with 5 leaves it as it was.
            if (inactivityCounter < 4) {
                errorShown = true
            }
            // Sends whatever trackIds holds at this moment, so callers must store the ids before
            // calling.
            val payload = trackIds
            val repo = addToPlaylistFacade.playlistRepository as PlaylistRepositoryImpl
            addSource = app.single.zip.FlatMapObservable(repo.servicesApi.addTracks(playlistId, payload), PlaylistRemoveCountUpdater(repo), 0)
                .applySchedulers()
                // The loading dialog is made where the add is asked for, on the main thread.
                .doOnSubscribe(MultiTypeDispatcher(this, 11))
            addSubscription = addSource!!.subscribeWithCallbacks(PlaylistCallback(this, 2), PlaylistCallback(this, 3))
        }
    }

    // What the playlist callbacks read: the pending page request, the repositories and every
    // playlist loaded so far (the sheet shows them all).
    var loadSource: Single<*>?
        get() = playlistsSource
        set(value) { playlistsSource = value }

    val facade: PlaylistUserRepositories get() = addToPlaylistFacade

    fun onCreatePlaylistClicked() = router.openCreatePlaylist()

    fun onRetryClicked() {
        view.showLoading()
        playlistsSource = loadPlaylists(page)
        playlistsSubscription = subscribeToPlaylists()
    }

    /** The next page, while none is loading. */
    fun onLoadMoreClicked() {
        if (playlistsSource != null) return
        page++
        playlistsSource = loadPlaylists(page)
        playlistsSubscription = subscribeToPlaylists()
    }

    /** Adds the tracks to the chosen playlist; its track count decides whether its cover is rebuilt. */
    fun onPlaylistClicked(playlistId: Int, trackIds: List<Int>) {
        this.trackIds = trackIds
        // A playlist that is not in the loaded list counts as 0 tracks, which sets errorShown.
        addTracksToPlaylist(playlistId, playlists.firstOrNull { it.id == playlistId }?.trackCount ?: 0)
    }

    val playlists = ArrayList<Playlist>()
}
