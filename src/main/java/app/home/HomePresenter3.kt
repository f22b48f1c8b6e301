/*
 * Drives a library home screen whose shelves load from repositories reached through myMusicFacade.
 * Each shelf is an RxJava Single kept in a *Source field, and its subscription is kept in the
 * matching *Disposable field. refresh() rebuilds the sources and subscribes them. onResume()
 * either calls refresh() or resubscribes the Singles it already holds, and onPause() disposes
 * every subscription but keeps the Singles. Click handlers open detail screens through
 * router.context. view and router must be assigned before any method that reads them is called.
 */
package app.home

import adex.config.AppConfig
import analytics.AnalyticsTracker
import android.os.Bundle
import app.audiobook.ui.AudiobookIntentExtra
import app.callbacks.AlbumIntentLambda
import app.callbacks.AlertAction
import app.callbacks.ArtistIntentAction
import app.callbacks.PlaylistIntentAction
import app.callbacks.StationIntentAction
import app.contents.PodcastIntentConfigurer
import app.notification2.applySchedulers
import app.extensions.bindRealm
import app.notification2.realmQuery as createSingle
import app.notification2.filterByContentTier
import app.extensions.handleErrors
import app.extensions.isAudio
import app.notification2.makeGone
import app.notification2.makeVisible
import app.notification2.navigateTo
import app.notification2.openActivity
import app.notification2.showDialog as runWithConfirmation
import app.notification2.subscribeSafely
import app.history.recentlyPlayed
import app.history.recentlyPlayedVideos
import app.home2.LibraryView
import app.home2.ProductListCallback
import app.mapping.AlbumPairer as AlbumTrackMapper
import app.mapping.AudiobookProductMapper
import app.mapping.AudiobookProgressMapper
import app.mapping.ProductPairer
import app.mapping.RecentItemsMapper
import app.mapping.StreamMapper
import app.mapping.VideoHistoryMapper
import app.recent.RecentZipper
import app.tagcache.ResultMapper as StoredQuery
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.playlist.PlaylistResultsExtractor
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import app.productlist.adapter.ProductListAdapter as ProductListBaseAdapter
import com.galraro.presentation.station.view.StationActivity
import app.base.Presenter
import app.home.ShelfResultHandler as PresenterCallback

/**
 * myMusicFacade supplies every repository used here. config holds the feature flags that decide
 * which shelves refresh(), onResume() and loadRecentItems() build. The analytics parameter is not
 * stored or read in this class.
 */
class HomePresenter3 (
    val myMusicFacade: ProductPairer,
    analytics: AnalyticsTracker,
    val config: AppConfig
) : Presenter {

    /**
     * Holds the audiobook page Single built by loadNextPlaylists. Nothing in this class sets it
     * back to null, so once it is set it only gets resubscribed in onResume, with the same handler
     * tags 5 and 6.
     */
    var playlistsSource: io.reactivex.rxjava3.core.Single<*>? = null
    var playlistsDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * No Single is stored for this shelf, so onResume and refresh rebuild it by calling
     * loadFinishedAudiobooks again rather than resubscribing.
     */
    var finishedAudiobooksDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * refresh() fills this with getTopArtists() when config.artistsEnabled is set. If the flag is
     * off, the Single from an earlier refresh stays and is still subscribed with tags 18 and 19.
     */
    var albumsSource: io.reactivex.rxjava3.core.Single<*>? = null
    var albumsDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * refresh() fills this from albumRepository.getCollectionCount() under config.albumsEnabled.
     * The other *Source fields below follow the same pattern, each with its own flag and tag pair.
     */
    var artistsSource: io.reactivex.rxjava3.core.Single<*>? = null
    var artistsDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    var stationsSource: io.reactivex.rxjava3.core.Single<*>? = null
    var stationsDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    var podcastsSource: io.reactivex.rxjava3.core.Single<*>? = null
    var podcastsDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    var tracksSource: io.reactivex.rxjava3.core.Single<*>? = null
    var tracksDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    var videosSource: io.reactivex.rxjava3.core.Single<*>? = null
    var videosDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    var productsSource: io.reactivex.rxjava3.core.Single<*>? = null
    var productsDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    var recentSource: io.reactivex.rxjava3.core.Single<*>? = null
    var recentDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    var readingNowSource: io.reactivex.rxjava3.core.Single<*>? = null
    var readingNowDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Set only by onAlbumClicked in the HP layout. While it is non-null, further album clicks in
     * that layout load nothing new, and onResume resubscribes it with tags 24 and 25.
     */
    var starredSource: io.reactivex.rxjava3.core.Single<*>? = null
    var starredDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /** A long-clicked product's library check, and its subscription. */
    var longClickRequest: io.reactivex.rxjava3.core.Single<*>? = null
    var longClickDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Holds a deadline, not the time of the last refresh: refresh() stores now plus 10000 ms. Its
     * initial value of 0 makes the first onResume always call refresh().
     */
    var lastRefreshTime = 0L
    /**
     * refresh() reads this flag to choose between reloading starred playlists and resubscribing
     * the current page. Only onResume writes it in this class, and it writes false.
     */
    var starredLoaded = false

    /**
     * Both are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException. view is used for bindings and state changes, and
     * router for contexts and navigation.
     */
    lateinit var view: LibraryView
    lateinit var router: LibraryView

    /**
     * The subscription to the zipped recent-items Single from loadRecentItems. This is separate
     * from recentDisposable, which belongs to recentSource, the starred audiobooks shelf.
     */
    var recentDisposableRoot: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Set by loadPlaylistPage and set back to null only by reloadStarredPlaylists, which is what
     * lets a later page load pass the null guard.
     */
    var playlistsPageSource: io.reactivex.rxjava3.core.Single<*>? = null
    var playlistsPageDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    var readingNowAudiobooksDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    // Playlists Pagination
    var playlistsOffset = 1
    /**
     * Paging starts for the two page loaders, each advanced by 10 after a request. For example, a
     * first load at 1 moves the value to 11, and the next load starts at 11 and moves it to 21.
     */
    var albumsOffset = 1
    /**
     * Starred playlists tracked for removal bookkeeping. reloadStarredPlaylists clears the list,
     * and onStarredPlaylistRemoved shrinks it by one.
     */
    val starredPlaylists = ArrayList<Playlist>()
    val starredPlaylistsCopy = ArrayList<Audiobook>()

    override fun onDestroy() {
    }

    /**
     * Disposes the listed subscriptions but leaves every *Source Single in place, so onResume can
     * resubscribe without rebuilding. The disposed references stay in their fields until the next
     * subscribe overwrites them.
     */
    fun disposeAll() {
        recentDisposableRoot?.dispose()
        playlistsPageDisposable?.dispose()
        readingNowAudiobooksDisposable?.dispose()
        playlistsDisposable?.dispose()
        finishedAudiobooksDisposable?.dispose()
        albumsDisposable?.dispose()
        artistsDisposable?.dispose()
        stationsDisposable?.dispose()
        podcastsDisposable?.dispose()
        tracksDisposable?.dispose()
        videosDisposable?.dispose()
        productsDisposable?.dispose()
        recentDisposable?.dispose()
        readingNowDisposable?.dispose()
        starredDisposable?.dispose()
    }

    /**
     * Returns null when no page Single exists yet. It is shared by loadPlaylistPage, onResume and
     * refresh so the page shelf is always subscribed with handler tags 0 and 11.
     */
    fun subscribePlaylistsPage(): io.reactivex.rxjava3.disposables.Disposable? {
        return playlistsPageSource?.subscribeSafely(
                PresenterCallback(this, 0),
                PresenterCallback(this, 11)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    /**
     * Requests 10 audiobooks from audiobookRepository starting at albumsOffset, but only when
     * playlistsSource is null. Because that field is never cleared here, only the first call makes
     * a request.
     */
    fun loadNextPlaylists() {
        if (playlistsSource == null) {
            val offset = albumsOffset
            val source = myMusicFacade.audiobookRepository.getAudiobooks(offset, 10, null).applySchedulers()
            playlistsSource = source
            playlistsDisposable = source.subscribeSafely(
                    PresenterCallback(this, 5),
                    PresenterCallback(this, 6)
            )
            // The offset was captured before the request was built, so the request uses the old
            // value. For example, a request at 1 leaves albumsOffset at 11.
            albumsOffset += 10
        }
    }

    /**
     * Builds the next page of 10 tracks of type ALL at playlistsOffset and filters it by the
     * current user's content tier, passing null when there is no current user. The cast requires
     * playlistRepository to be a PlaylistRepositoryImpl, or a ClassCastException is thrown.
     */
    fun loadPlaylistPage() {
        if (playlistsPageSource == null) {
            val offset = playlistsOffset
            val page = (myMusicFacade.playlistRepository as PlaylistRepositoryImpl)
                    .getTracksByType(offset, 10, TrackRequestType.ALL)
            val user = myMusicFacade.userRepository.currentUser
            playlistsPageSource = page.filterByContentTier(user?.contentTier).applySchedulers()
            playlistsPageDisposable = subscribePlaylistsPage()
            playlistsOffset += 10
        }
    }

    /**
     * With hpLayoutEnabled set, loads the audio tracks of the album's primary release, maps them
     * through AlbumTrackMapper and subscribes with tags 24 and 25, and does not open the album
     * screen. Without the flag, it navigates to AlbumActivity.
     */
    fun onAlbumClicked(album: Album) {
        if (config.hpLayoutEnabled) {
            // Load the album tracks once instead of opening the album screen
            if (starredSource == null) {
                val tracks = myMusicFacade.albumRepository
                        .getReleaseTracks(album.primaryRelease.id, TrackRequestType.AUDIO)
                        .e(AlbumTrackMapper(album, 1))
                val source = tracks.applySchedulers()
                starredSource = source
                starredDisposable = source.subscribeSafely(
                        PresenterCallback(this, 24),
                        PresenterCallback(this, 25)
                )
            }
            return
        }
        val context = router.context
        context.navigateTo(AlbumActivity::class, AlbumIntentLambda(album, 6), 2)
    }

    /**
     * Chooses the artist screen from router.config, not from the presenter's own config, so the
     * two flags can differ.
     */
    fun onArtistClicked(artist: Artist) {
        val currentRouter = router
        val activity = if (currentRouter.config.hpLayoutEnabled) HPArtistActivity::class else ArtistActivity::class
        val context = currentRouter.context
        context.navigateTo(activity, ArtistIntentAction(artist, 6), 2)
    }

    fun onAudiobookClicked(audiobook: Audiobook) {
        val context = router.context
        context.openActivity(AudiobookActivity::class, false, AudiobookIntentExtra(audiobook, 4))
    }

    /**
     * position must be a valid index into starredPlaylists, or removeAt throws
     * IndexOutOfBoundsException. Decrementing playlistsOffset keeps the next page aligned after a
     * removal: after two pages the offset is 21, and one removal makes the next request start at
     * 20.
     */
    fun onStarredPlaylistRemoved(position: Int) {
        starredPlaylists.removeAt(position)
        playlistsOffset--
        if (starredPlaylists.isEmpty()) {
            view.showStarredPlaylistsEmptyState()
        }
    }

    fun onPlaylistClicked(playlist: Playlist) {
        val context = router.context
        context.navigateTo(PlaylistActivity::class, PlaylistIntentAction(playlist, 7), 2)
    }

    fun onPodcastClicked(podcast: Podcast) {
        val context = router.context
        context.navigateTo(PodcastActivity::class, PodcastIntentConfigurer(podcast, 2), 2)
    }

    /**
     * Puts the finished-audiobooks shelf into its loading state, then loads stored query 14 and
     * expands it through AudiobookProgressMapper. The result goes through handleErrors and the
     * schedulers before being subscribed with tags 3 and 4.
     */
    fun loadFinishedAudiobooks() {

        view.binding.apply {
            // Show title
            booksFinishedAudiobooksItem.makeVisible(null)

            // Show loading indicator
            booksFinishedAudiobooksProgressBar.makeVisible(null)

            // Hide error
            booksFinishedAudiobooksError.makeGone(null)
            // Hide see all
            flSeeAllBooksFinishedAudiobooks.makeGone(null)
            // Hide list
            booksFinishedAudiobooks.makeGone(null)
            // Hide empty state
            booksFinishedAudiobooksEmptyState.makeGone(null)
        }

        // Load finished audiobooks
        val finished = createSingle(StoredQuery(14))
        val source = app.single.zip.FlatMapObservable(finished, AudiobookProgressMapper(myMusicFacade, 9), 0)
        finishedAudiobooksDisposable = source.handleErrors().applySchedulers().subscribeSafely(
                PresenterCallback(this, 3),
                PresenterCallback(this, 4)
        )
    }

    /**
     * Resets paging so the next request starts again from offset 1, shows the section in its
     * loading state, and then loads the first page. The adapter cast and the MutableList cast both
     * throw ClassCastException if the list uses another adapter or an immutable product list.
     */
    fun reloadStarredPlaylists() {
        starredPlaylists.clear()
        playlistsOffset = 1
        // Must happen before loadPlaylistPage, whose null guard would otherwise skip the request
        // and leave the cleared list empty.
        playlistsPageSource = null

        val binding = view.binding
        binding.starredPlaylistsContainer.makeVisible(null)
        val list = binding.starredPlaylists
        list.makeVisible(null)
        binding.flSeeAll.makeGone(null)
        binding.starredPlaylistsError.makeGone(null)
        binding.starredPlaylistsTitle.isClickable = false

        // Reset the list to its loading state
        val adapter = list.adapter as ProductListBaseAdapter
        // When the adapter is already empty, the loading flag and redraw are skipped, so the
        // adapter keeps whatever loading state it had.
        if (adapter.products.isNotEmpty()) {
            (adapter.products as MutableList<Product>).clear()
            adapter.loading = true
            adapter.notifyDataSetChanged()
        }
        loadPlaylistPage()
    }

    /**
     * Works like loadFinishedAudiobooks but reads stored query 6, binds the stream to
     * realmRepository before error handling, and subscribes with tags 28 and 29.
     */
    fun loadReadingNowAudiobooks() {

        view.binding.apply {
            // Show title
            readingNowAudiobooksItem.makeVisible(null)

            // Show loading indicator
            readingNowAudiobooksProgressBar.makeVisible(null)

            // Hide see all
            flSeeAllReadingNowAudiobooks.makeGone(null)

            // Hide error
            readingNowAudiobooksError.makeGone(null)
            // Hide list
            readingNowAudiobooks.makeGone(null)
            // Hide empty state
            readingNowAudiobooksEmptyState.makeGone(null)
        }

        // Load reading now audiobooks
        val realmRepository = myMusicFacade.realmRepository
        val readingNow = createSingle(StoredQuery(6))
        val source = app.single.zip.FlatMapObservable(readingNow, AudiobookProgressMapper(myMusicFacade, 9), 0)
        readingNowAudiobooksDisposable = source.bindRealm(realmRepository).handleErrors().applySchedulers().subscribeSafely(
                PresenterCallback(this, 28),
                PresenterCallback(this, 29)
        )
    }

    /**
     * Pairs with onResume: subscriptions end here, and the stored Singles are reused or rebuilt
     * when the screen returns.
     */
    override fun onPause() {
        disposeAll()
    }

    /**
     * If a refresh ran 10 seconds ago or more, this refreshes again. Otherwise it rebuilds the
     * three self-loading shelves and resubscribes every stored Single with the same tags refresh()
     * uses. For example, a refresh at 100000 ms sets the deadline to 110000, so a resume at 105000
     * resubscribes and a resume at 110000 refreshes.
     */
    override fun onResume() {
        // Refresh at most once every 10 seconds, otherwise resubscribe to the loaded sources
        if (System.currentTimeMillis() >= lastRefreshTime)
            refresh()
        else {
            disposeAll()
            // Reload recent items
            if (config.recentlyPlayedEnabled) {
                loadRecentItems()
            }
            // Reload reading now items
            if (config.readingNowEnabled) {
                loadReadingNowAudiobooks()
            }
            // Reload finished items
            if (config.finishedAudiobooksEnabled) {
                loadFinishedAudiobooks()
            }

            playlistsPageDisposable = subscribePlaylistsPage()

            playlistsDisposable = playlistsSource?.subscribeSafely(
                    PresenterCallback(this, 5),
                    PresenterCallback(this, 6)
            )

            albumsDisposable = albumsSource?.subscribeSafely(
                    PresenterCallback(this, 18),
                    PresenterCallback(this, 19)
            )

            artistsDisposable = artistsSource?.subscribeSafely(
                    PresenterCallback(this, 1),
                    PresenterCallback(this, 2)
            )

            stationsDisposable = stationsSource?.subscribeSafely(
                    PresenterCallback(this, 16),
                    PresenterCallback(this, 17)
            )

            podcastsDisposable = podcastsSource?.subscribeSafely(
                    PresenterCallback(this, 20),
                    PresenterCallback(this, 21)
            )

            tracksDisposable = tracksSource?.subscribeSafely(
                    PresenterCallback(this, 12),
                    PresenterCallback(this, 13)
            )

            videosDisposable = videosSource?.subscribeSafely(
                    PresenterCallback(this, 9),
                    PresenterCallback(this, 10)
            )

            productsDisposable = productsSource?.subscribeSafely(
                    PresenterCallback(this, 7),
                    PresenterCallback(this, 8)
            )

            recentDisposable = recentSource?.subscribeSafely(
                    PresenterCallback(this, 22),
                    PresenterCallback(this, 23)
            )

        }

        // Runs after either branch, because refresh() subscribes neither readingNowSource nor
        // starredSource.
        readingNowDisposable = readingNowSource?.subscribeSafely(
                PresenterCallback(this, 26),
                PresenterCallback(this, 27)
        )

        starredDisposable = starredSource?.subscribeSafely(
                PresenterCallback(this, 24),
                PresenterCallback(this, 25)
        )

        // Reset starred list flag to force a reload of starred items
        starredLoaded = false

        // Update the explicit content flag of the recent items adapter
        val libraryView = view
        // The cast requires the recent list's adapter to be a ProductListBaseAdapter. The explicit
        // setting is reapplied on every resume, so a change made elsewhere takes effect when the
        // screen returns.
        val explicitAllowed = myMusicFacade.settingRepository.isExplicitContentEnabled
        (libraryView.binding.rvRecent.adapter as ProductListBaseAdapter).explicitAllowed = explicitAllowed
    }

    /**
     * Shows the recent shelf loading, then builds seven Singles, each gated by the flag in its own
     * if, and zips them with RecentZipper. The zip emits only after all seven succeed. If any one
     * fails, the zipped Single fails, and that failure passes through handleErrors before reaching
     * the subscriber.
     */
    fun loadRecentItems() {
        view.binding.apply {
            // Show title
            recentTitleContainer.makeVisible(null)

            // Show loading indicator
            recentProgressBar.makeVisible(null)

            // Hide error
            recentError.makeGone(null)

            // Hide list
            rvRecent.makeGone(null)

            // Hide empty state
            recentEmpty.makeGone(null)
        }

        // Every disabled section contributes a constant placeholder to the zip below
        val playlistsEnabled = config.playlistsEnabled

        // These locals shadow the same-named *Source fields. The fields are neither read nor
        // changed here.
        val albumsSource: io.reactivex.rxjava3.core.Single<*> = if (playlistsEnabled) {
            val recentPlaylists = com.bumptech.glide.c_2.k(myMusicFacade.userRepository, false, 3)
            app.single.zip.FlatMapObservable(recentPlaylists, RecentItemsMapper(myMusicFacade, 20, 3), 0)
        } else {
            io.reactivex.rxjava3.core.Single.just(emptyList<Any>())
        }

        val artistsSource: io.reactivex.rxjava3.core.Single<*> = if (config.albumsEnabled) {
            val history = myMusicFacade.realmRepository.recentlyPlayed().map(StreamMapper.ARTIST_HISTORY_24)
            app.single.zip.FlatMapObservable(history, RecentItemsMapper(myMusicFacade, 20, 0), 0)
        } else {
            io.reactivex.rxjava3.core.Single.just(emptyList<Any>())
        }

        val audiobooksSource: io.reactivex.rxjava3.core.Single<*> = if (config.artistsEnabled) {
            val history = myMusicFacade.realmRepository.recentlyPlayed().map(StreamMapper.AUDIOBOOK_HISTORY_25)
            app.single.zip.FlatMapObservable(history, RecentItemsMapper(myMusicFacade, 20, 1), 0)
        } else {
            io.reactivex.rxjava3.core.Single.just(emptyList<Any>())
        }

        val tracksSource: io.reactivex.rxjava3.core.Single<*> = if (config.stationsEnabled) {
            // The tracks' own play history (roTrackProductHistory, which kind 29 reads), as the videos' source reads it.
            val history = myMusicFacade.realmRepository.recentlyPlayedVideos().map(StreamMapper.TRACK_HISTORY_DEFAULT)
            app.single.zip.FlatMapObservable(history, RecentItemsMapper(myMusicFacade, 20, 5), 0)
        } else {
            io.reactivex.rxjava3.core.Single.just(emptyList<Any>())
        }

        // Reads the same mapped video history as the tracks local above but expands it through
        // VideoHistoryMapper instead of RecentItemsMapper.
        val videosSource: io.reactivex.rxjava3.core.Single<*> = if (config.videosEnabled) {
            val history = myMusicFacade.realmRepository.recentlyPlayedVideos().map(StreamMapper.TRACK_HISTORY_DEFAULT)
            app.single.zip.FlatMapObservable(history, VideoHistoryMapper(myMusicFacade, 1), 0)
        } else {
            io.reactivex.rxjava3.core.Single.just(emptyList<Any>())
        }

        val stationsSource: io.reactivex.rxjava3.core.Single<*> = if (config.podcastsEnabled) {
            val history = myMusicFacade.realmRepository.recentlyPlayed().map(StreamMapper.STATION_HISTORY_28)
            app.single.zip.FlatMapObservable(history, RecentItemsMapper(myMusicFacade, 20, 4), 0)
        } else {
            io.reactivex.rxjava3.core.Single.just(emptyList<Any>())
        }

        val playlistsSource: io.reactivex.rxjava3.core.Single<*> = if (config.audiobooksEnabled) {
            val history = myMusicFacade.realmRepository.recentlyPlayed().map(StreamMapper.PLAYLIST_HISTORY_26)
            app.single.zip.FlatMapObservable(history, RecentItemsMapper(myMusicFacade, 20, 2), 0)
        } else {
            io.reactivex.rxjava3.core.Single.just(emptyList<Any>())
        }

        // zipArray hands the results to the zipper in argument order, from albumsSource through
        // playlistsSource, so reordering the arguments changes which section each result feeds.
        val zipper = RecentZipper(this, 11)
        val recent = io.reactivex.rxjava3.core.Single.zipArray(
                zipper,
                albumsSource,
                artistsSource,
                audiobooksSource,
                tracksSource,
                videosSource,
                stationsSource,
                playlistsSource
        )
        // Nothing stores this Single, so onResume and refresh reload recent items by calling this
        // method again.
        recentDisposableRoot = recent.handleErrors().applySchedulers().subscribeSafely(
                PresenterCallback(this, 14),
                PresenterCallback(this, 15)
        )
    }

    fun openProductList() {
        val currentRouter = router
        val context = currentRouter.context
        context.navigateTo(ProductListActivity::class, ProductListCallback(currentRouter, 5), 2)
    }

    fun onStationClicked(station: Station) {
        val context = router.context
        context.navigateTo(StationActivity::class, StationIntentAction(station, 6), 2)
    }

    /**
     * A missing token, or one without video play rights, shows the restriction message. With
     * rights, a confirmation dialog appears only when confirmVideoPlayback is set and the media
     * controller's current metadata is audio. Every other case opens the player directly.
     */
    fun onVideoClicked(video: Track) {
        val token: AuthenticationToken? = myMusicFacade.authenticationTokenRepository.getToken()
        if (token?.hasVideoPlayRight == true) {
            val libraryView = view
            if (libraryView.config.confirmVideoPlayback) {
                val context = libraryView.context
                // Ask before interrupting audio that is currently loaded
                val controller = libraryView.mediaSession.controller
                if (controller != null) {
                    val metadata = controller.metadata
                    if (metadata != null && metadata.isAudio()) {
                        context.runWithConfirmation(AlertAction(context, libraryView, video, 5))
                        return
                    }
                }
                libraryView.openVideoPlayer(video)
                return
            }
            libraryView.openVideoPlayer(video)
            return
        }
        view.showVideoRestricted(false)
    }

    /**
     * Starts the 10-second window, disposes everything, reloads the self-loading shelves, and then
     * either reloads or resubscribes starred playlists. It then rebuilds each *Source whose flag
     * is set and subscribes all non-null sources. Sources whose flag is off keep their previous
     * Single.
     */
    fun refresh() {

        // Update the last refresh time
        lastRefreshTime = System.currentTimeMillis() + 10000L

        disposeAll()

        // Reload recent items
        if (config.recentlyPlayedEnabled) {
            loadRecentItems()
        }

        // Reload reading now items
        if (config.readingNowEnabled) {
            loadReadingNowAudiobooks()
        }

        // Reload finished items
        if (config.finishedAudiobooksEnabled) {
            loadFinishedAudiobooks()
        }

        // Reload favourites item
        val playlistsEnabled = config.playlistsEnabled
        if (playlistsEnabled) {
            // With starredLoaded false, the list and offset are reset and page one is requested.
            // Otherwise only the current page Single is resubscribed.
            if (!starredLoaded) {
                reloadStarredPlaylists()
            } else {
                playlistsPageDisposable = subscribePlaylistsPage()
            }
        } else {
            // Hide the user playlists section
            view.binding.starredPlaylistsContainer.makeGone(null)
        }

        if (config.artistsEnabled) {
            albumsSource = myMusicFacade.artistRepository.getTopArtists().applySchedulers()
        }

        if (config.albumsEnabled) {
            artistsSource = myMusicFacade.albumRepository.getCollectionCount().applySchedulers()
        }

        if (config.tracksEnabled) {
            stationsSource = myMusicFacade.trackRepository.getAudioTracks().applySchedulers()
        }

        // Reload playlist items
        if (playlistsEnabled) {
            // Needs the PlaylistRepositoryImpl cast and its servicesApi. Only the PAGE_TOTAL
            // mapping of this response becomes podcastsSource.
            val total = (myMusicFacade.playlistRepository as PlaylistRepositoryImpl).servicesApi
                    .fetchFavouritePlaylists(1, 1)
                    .map(PlaylistResultsExtractor.PAGE_TOTAL)
            podcastsSource = total.applySchedulers()
        }

        if (config.stationsEnabled) {
            tracksSource = myMusicFacade.stationRepository.getStarredStations().applySchedulers()
        }

        if (config.videosEnabled) {
            videosSource = myMusicFacade.trackRepository.getVideoTracks().applySchedulers()
        }

        if (config.podcastsEnabled) {
            productsSource = myMusicFacade.podcastRepository.getFavouriteCount().applySchedulers()
        }

        if (config.audiobooksEnabled) {
            recentSource = myMusicFacade.audiobookRepository.getStarredAudiobooks().applySchedulers()
        }

        // Uses the same tag pairs as onResume, so a shelf receives identical callbacks whether it
        // was rebuilt or resubscribed. A null source leaves its disposable null.
        albumsDisposable = albumsSource?.subscribeSafely(
                PresenterCallback(this, 18),
                PresenterCallback(this, 19)
        )

        artistsDisposable = artistsSource?.subscribeSafely(
                PresenterCallback(this, 1),
                PresenterCallback(this, 2)
        )

        stationsDisposable = stationsSource?.subscribeSafely(
                PresenterCallback(this, 16),
                PresenterCallback(this, 17)
        )

        podcastsDisposable = podcastsSource?.subscribeSafely(
                PresenterCallback(this, 20),
                PresenterCallback(this, 21)
        )

        tracksDisposable = tracksSource?.subscribeSafely(
                PresenterCallback(this, 12),
                PresenterCallback(this, 13)
        )

        videosDisposable = videosSource?.subscribeSafely(
                PresenterCallback(this, 9),
                PresenterCallback(this, 10)
        )

        productsDisposable = productsSource?.subscribeSafely(
                PresenterCallback(this, 7),
                PresenterCallback(this, 8)
        )

        recentDisposable = recentSource?.subscribeSafely(
                PresenterCallback(this, 22),
                PresenterCallback(this, 23)
        )

    }
}
