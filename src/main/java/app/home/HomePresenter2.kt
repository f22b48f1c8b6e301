/*
 * Drives the home screen's library shelves. Each section builds an RxJava Single from the
 * repositories and stores it in its source field. It then subscribes that Single with a pair of
 * UserActionHost callbacks and keeps the Disposable in its subscription field. refresh reloads
 * every section that the config and user allow, then opens a ten-second window in which onResume
 * only resubscribes the stored sources; onPause disposes them all. Paged sections keep a page
 * counter and a result list that their load method resets. view must be set before onResume or
 * refresh, since the load methods cast it to HomeView2 and read its binding.
 */
package app.home

import adex.config.AppConfig
import android.os.Bundle
import app.base.Presenter
import app.callbacks.AlbumIntentLambda
import app.callbacks.ArtistIntentAction
import app.dispatch5.MultiTaskHandler
import app.executors2.BitmapLoader
import app.history.recentlyPlayed
import app.home2.HomeView2
import app.mapping.AlbumListPairMapper
import app.mapping.AlbumMapper
import app.mapping.ArtistShuffleMapper
import app.mapping.CallbackWrapper
import app.mapping.HistoryMapper
import app.mapping.ProductRepositories
import app.mapping.SwitchedTask
import app.notification2.applySchedulers
import app.notification2.ViewUtils.filterByContentTier
import app.notification2.hide
import app.notification2.launchActivity
import app.notification2.show
import app.notification2.subscribeWith
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.product.model.Product
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import app.productlist.adapter.ProductListAdapter as ProductListBaseAdapter
import app.productlist.adapter.ShelfAdapter

class HomePresenter2(
    val mRepo: ProductRepositories,
    val mConfig: AppConfig
) : Presenter {

    /**
     * Must be assigned before any lifecycle call that loads; every load method casts it to
     * HomeView2 to reach its binding.
     */
    lateinit var view: HomeContract
    /**
     * openArtist and openAlbum cast this to HomeView2 to get the context used to launch
     * activities.
     */
    lateinit var router: HomeRouter

    /**
     * Each section's live subscription, replaced on every load or resubscribe and disposed
     * together by disposeSubscriptions.
     */
    var mCurrentReadingSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var mFinishedSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var mMyArtistsSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var mMyAlbumsSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var mMyPlaylistsSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var mFavPlaylistsSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var mFinishedAlbumsSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var mAlbumSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Epoch millis before which onResume resubscribes instead of reloading; the initial 0 makes
     * the first onResume refresh. Example: a refresh at 1,000 ms sets 11,000, so a resume at 5,000
     * resubscribes and one at 12,000 reloads.
     */
    var mNextRefreshTime: Long = 0
    var mFinishedPending = false

    /**
     * Each section's last built Single after applySchedulers, kept so onResume can subscribe again
     * without rebuilding the request; while a section has never loaded its source is null and its
     * subscribe method returns null.
     */
    var mMyArtistsSource: io.reactivex.rxjava3.core.Single<*>? = null
    var mMyAlbumsSource: io.reactivex.rxjava3.core.Single<*>? = null
    var mMyPlaylistsSource: io.reactivex.rxjava3.core.Single<*>? = null
    var mCurrentReadingSource: io.reactivex.rxjava3.core.Single<*>? = null
    var mFinishedSource: io.reactivex.rxjava3.core.Single<*>? = null
    var mFavPlaylistsSource: io.reactivex.rxjava3.core.Single<*>? = null
    var mFinishedAlbumsSource: io.reactivex.rxjava3.core.Single<*>? = null
    var mAlbumSource: io.reactivex.rxjava3.core.Single<*>? = null

    /**
     * Page numbers sent to the repositories; each load method resets its own counter to 1 before
     * requesting.
     */
    var mMyAlbumsPage = 1
    var mMyArtistsPage = 1
    var mMyPlaylistsPage = 1
    var mFavPlaylistsPage = 1
    var mFinishedPage = 1
    /**
     * When false, refresh calls loadMyPlaylists; when true it only resubscribes the stored
     * playlists source. onResume sets it back to false.
     */
    var mMyPlaylistsLoaded = false

    /**
     * Accumulated section results, cleared by their load methods and exposed to the callbacks
     * through the typed getters below.
     */
    val mMyAlbumsList = ArrayList<Album>()
    val mMyArtistsList = ArrayList<Artist>()
    val mMyPlaylistsList = ArrayList<Any>()
    val mFavPlaylistsList = ArrayList<Any>()
    val mFinishedList = ArrayList<Any>()

    /** The section state under the names its callbacks (LibraryLoadCallback) read it by. */
    var currentReadingSource by this::mCurrentReadingSource
    var myArtistsSource by this::mMyArtistsSource
    var myAlbumsSource by this::mMyAlbumsSource
    var myPlaylistsSource by this::mMyPlaylistsSource
    var favPlaylistsSource by this::mFavPlaylistsSource
    var finishedAlbumsSource by this::mFinishedAlbumsSource
    var finishedSource by this::mFinishedSource
    var albumSource by this::mAlbumSource
    val myArtists get() = mMyArtistsList
    val myAlbums get() = mMyAlbumsList
    @Suppress("UNCHECKED_CAST")
    val myPlaylists get() = mMyPlaylistsList as ArrayList<Playlist>
    @Suppress("UNCHECKED_CAST")
    val favPlaylists get() = mFavPlaylistsList as ArrayList<Playlist>
    @Suppress("UNCHECKED_CAST")
    val mySongs get() = mFinishedList as ArrayList<Track>
    val config get() = mConfig
    fun requireView() = view

    /** The shelves' handlers (ProductListClickHandler, ProductListLoadAction) page and act through these names. */
    val facade get() = mRepo
    val navigationView get() = router
    var myArtistsPage by this::mMyArtistsPage
    var myAlbumsPage by this::mMyAlbumsPage
    var myPlaylistsPage by this::mMyPlaylistsPage
    var favPlaylistsPage by this::mFavPlaylistsPage
    var myArtistsSubscription by this::mMyArtistsSubscription
    var myAlbumsSubscription by this::mMyAlbumsSubscription
    var myPlaylistsSubscription by this::mMyPlaylistsSubscription
    var favPlaylistsSubscription by this::mFavPlaylistsSubscription
    /** A release played in place loads as the album does in openAlbum (its tracks, then LibraryLoadCallback 12 plays them). */
    var releaseSource by this::mAlbumSource
    var releaseSubscription by this::mAlbumSubscription
    fun subscribeRelease() = subscribeAlbum()
    /** A song shelf tap while its next page loads: that page's end loads the next (LibraryLoadCallback 0). */
    var trackSelected by this::mySongsReloadPending
    /** Set as a shelf's playlist opens (ProductListClickHandler 7). */
    var playlistOpened = false
    /** isSubProfileUser() as the shelves' setups read it (they hide the reorder handles for a sub-profile). */
    @get:JvmName("subProfileUser")
    val isSubProfileUser: Boolean get() = isSubProfileUser()

    /** More songs were asked for while a page was loading: that page's end loads the next. */
    var mySongsReloadPending = false

    override fun onCreate(bundle: Bundle?) {

    }

    /**
     * Chooses between a full reload and reusing the cached sources by comparing the current time
     * with mNextRefreshTime.
     */
    override fun onResume() {
        if (System.currentTimeMillis() >= mNextRefreshTime) {
            refresh()
        } else {
            // Old subscriptions are dropped before resubscribing, so no section holds two live
            // subscriptions to its source at once.
            disposeSubscriptions()
            // A section that has never loaded has a null source here and ends up with a null
            // subscription.
            mCurrentReadingSubscription = mCurrentReadingSource?.let {
                subscribeWith(
                    it,
                    UserActionHost(this, 5),
                    UserActionHost(this, 6)
                )
            }
            mMyArtistsSubscription = subscribeMyArtists()
            mMyAlbumsSubscription = subscribeMyAlbums()
            mMyPlaylistsSubscription = subscribeMyPlaylists()
            mFavPlaylistsSubscription = subscribeFavPlaylists()
            mFinishedAlbumsSubscription = subscribeFinishedAlbums()
            mFinishedSubscription = mFinishedSource?.let {
                subscribeWith(it, UserActionHost(this, 14), UserActionHost(this, 15))
            }
        }
        // The album source is resubscribed in both branches, because refresh does not rebuild it.
        mAlbumSubscription = subscribeAlbum()
        mMyPlaylistsLoaded = false
        // Throws ClassCastException unless view is a HomeView2 whose rvMySongs adapter is a
        // ShelfAdapter.
        val adapter = ((view as HomeView2).binding.rvMySongs.adapter) as ShelfAdapter
        // The songs shelf dims explicit tracks unless the explicit-content setting allows them.
        val show = mRepo.settingRepository.isExplicitContentEnabled
        adapter.explicitAllowed = show
    }

    override fun onPause() {
        // Stops results from reaching the view while paused; the sources stay stored so onResume
        // can subscribe to them again.
        disposeSubscriptions()
    }

    override fun onDestroy() {

    }

    /**
     * Disposes every section's subscription but keeps the references and sources; disposing an
     * already disposed Disposable has no further effect.
     */
    fun disposeSubscriptions() {
        mCurrentReadingSubscription?.dispose()
        mMyArtistsSubscription?.dispose()
        mMyAlbumsSubscription?.dispose()
        mMyPlaylistsSubscription?.dispose()
        mFavPlaylistsSubscription?.dispose()
        mFinishedAlbumsSubscription?.dispose()
        mFinishedSubscription?.dispose()
        mAlbumSubscription?.dispose()
    }

    /**
     * Reloads the sections the config enables; current reading and finished are loaded
     * unconditionally.
     */
    fun refresh() {
        // Sections are reloaded at most every 10 seconds; in between onResume resubscribes to the cached sources
        mNextRefreshTime = System.currentTimeMillis() + 10000L
        // Disposing first keeps earlier requests from delivering results after the new ones start.
        disposeSubscriptions()
        loadCurrentReading()

        val config = mConfig
        if (config.showMyArtists)
            loadMyArtists()

        val hpEnabled = config.hpEnabled
        // Albums, favourite playlists and songs are skipped for a sub-profile user when hpEnabled
        // is set, the same condition isCompactLayout reports.
        if (config.showMyAlbums && !(hpEnabled && isSubProfileUser())) {
            loadMyAlbums()
        }
        val showPlaylists = config.showPlaylists
        if (showPlaylists) {
            if (!mMyPlaylistsLoaded)
                loadMyPlaylists()
            else
                mMyPlaylistsSubscription = subscribeMyPlaylists()
        } else {
            (view as HomeView2).binding.myPlaylistsContainer.hide(null)
        }
        if (showPlaylists && !(hpEnabled && isSubProfileUser())) {
            loadFavPlaylists()
        }
        if (config.showMySongs && !(hpEnabled && isSubProfileUser())) {
            loadFinishedAlbums()
        }
        loadFinished()
    }

    /**
     * Builds the current-reading shelf from two zipped sources: recently played history mapped
     * with CURRENT_READING, and a user-repository request. Each is flat-mapped through its own
     * mapper, and currentReadingMerger merges the results.
     */
    fun loadCurrentReading() {
        mCurrentReadingSubscription?.dispose()

        // Puts the section into its loading state: title and spinner visible, error, empty, list
        // and see-all hidden, and the title not clickable.
        val binding = (view as HomeView2).binding
        binding.currentReadingTitleContainer.show(null)
        binding.currentReadingProgressBar.show(null)
        binding.currentReadingError.hide(null)
        binding.currentReadingEmpty.hide(null)
        binding.rvCurrentReading.hide(null)
        binding.flSeeAllCurrentReading.hide(null)
        binding.currentReadingTitleContainer.isClickable = false
        val repo = mRepo
        val source1 = app.single.zip.FlatMapObservable(
            repo.realmRepository.recentlyPlayed()
                .map(HistoryMapper.CURRENT_READING),
            CallbackWrapper(repo, 8),
            0
        )
        val source2 = app.single.zip.FlatMapObservable(
            com.bumptech.glide.c_2.k(repo.userRepository, false, 3),
            AlbumMapper(repo, 0),
            0
        )
        // Single.zip emits only when both inner Singles succeed, so an error from either fails the
        // whole shelf. The merger is cast to take Any so it fits the types zip infers here.
        val source = io.reactivex.rxjava3.core.Single.zip(
            source1,
            source2,
            ProductListMerger.currentReadingMerger as io.reactivex.rxjava3.functions.BiFunction<Any, Any, List<Product>>
        )
        // Stored so onResume can resubscribe; the !! below relies on this assignment just before
        // it.
        mCurrentReadingSource = source.applySchedulers()
        mCurrentReadingSubscription = subscribeWith(
            mCurrentReadingSource!!,
            UserActionHost(this, 5),
            UserActionHost(this, 6)
        )
    }

    /**
     * Restarts the artists shelf from page 1, requesting 10 items.
     */
    fun loadMyArtists() {
        mMyArtistsSubscription?.dispose()

        mMyArtistsPage = 1
        mMyArtistsList.clear()

        // Same loading state as the other shelves.
        val binding = (view as HomeView2).binding
        binding.myArtistsTitleContainer.show(null)
        binding.myArtistsProgressBar.show(null)
        binding.myArtistsError.hide(null)
        binding.myArtistsEmpty.hide(null)
        binding.rvMyArtists.hide(null)
        binding.flSeeAllMyArtists.hide(null)
        binding.myArtistsTitleContainer.isClickable = false

        mMyArtistsSource =
            mRepo.artistRepository.getArtistAlbums(mMyArtistsPage, 10, null)
                .applySchedulers()
        mMyArtistsSubscription = subscribeMyArtists()
    }

    /**
     * Returns null when the shelf was never loaded; otherwise it subscribes the stored source with
     * the artists' callbacks.
     */
    fun subscribeMyArtists(): io.reactivex.rxjava3.disposables.Disposable? {
        val source = mMyArtistsSource
        return source?.let {
            subscribeWith(
                it,
                UserActionHost(this, 8),
                UserActionHost(this, 9)
            )
        }
    }

    /**
     * Same pattern as loadMyArtists, but requests 10 albums per page from the album repository.
     */
    fun loadMyAlbums() {
        mMyAlbumsSubscription?.dispose()

        mMyAlbumsPage = 1
        mMyAlbumsList.clear()

        val binding = (view as HomeView2).binding
        binding.myAlbumsTitleContainer.show(null)
        binding.myAlbumsProgressBar.show(null)
        binding.myAlbumsError.hide(null)
        binding.myAlbumsEmpty.hide(null)
        binding.rvMyAlbums.hide(null)
        binding.flSeeAllMyAlbums.hide(null)
        binding.myAlbumsTitleContainer.isClickable = false

        mMyAlbumsSource =
            mRepo.albumRepository.getAlbums(mMyAlbumsPage, 10, null)
                .applySchedulers()
        mMyAlbumsSubscription = subscribeMyAlbums()
    }

    fun subscribeMyAlbums(): io.reactivex.rxjava3.disposables.Disposable? {
        val source = mMyAlbumsSource
        return source?.let {
            subscribeWith(
                it,
                UserActionHost(this, 10),
                UserActionHost(this, 11)
            )
        }
    }

    /**
     * Unlike the other shelves, the playlists list stays visible with its spinner hidden. When its
     * adapter is still loading, the old items are cleared and placeholders are shown instead.
     */
    fun loadMyPlaylists() {
        mMyPlaylistsSubscription?.dispose()

        mMyPlaylistsPage = 1
        mMyPlaylistsList.clear()

        val binding = (view as HomeView2).binding
        binding.myPlaylistsTitleContainer.show(null)
        binding.myPlaylistsProgressBar.hide(null)
        binding.myPlaylistsError.hide(null)
        binding.myPlaylistsEmpty.hide(null)
        binding.rvMyPlaylists.show(null)
        binding.flSeeAllMyPlaylists.hide(null)
        binding.myPlaylistsTitleContainer.isClickable = false
        val adapter =
            (binding.rvMyPlaylists.adapter) as ProductListBaseAdapter
        if (adapter.loading) {
            (adapter.products as MutableList<Product>).clear()
            adapter.showPlaceholder = true
            adapter.notifyDataSetChanged()
        }
        // The repository is cast to PlaylistRepositoryImpl to reach getTracksByType, requesting
        // type ALL with 10 per page.
        mMyPlaylistsSource =
            (mRepo.playlistRepository as PlaylistRepositoryImpl).getTracksByType(
                mMyPlaylistsPage,
                10,
                TrackRequestType.ALL
            )
                .applySchedulers()
        mMyPlaylistsSubscription = subscribeMyPlaylists()
    }

    fun subscribeMyPlaylists(): io.reactivex.rxjava3.disposables.Disposable? {
        val source = mMyPlaylistsSource
        return source?.let {
            subscribeWith(
                it,
                UserActionHost(this, 3),
                UserActionHost(this, 4)
            )
        }
    }

    fun loadFavPlaylists() {
        mFavPlaylistsSubscription?.dispose()

        mFavPlaylistsPage = 1
        mFavPlaylistsList.clear()

        val binding = (view as HomeView2).binding
        binding.favPlaylistsTitleContainer.show(null)
        binding.favPlaylistsProgressBar.show(null)
        binding.favPlaylistsError.hide(null)
        binding.favPlaylistsEmpty.hide(null)
        binding.rvFavPlaylists.hide(null)
        binding.flSeeAllFavPlaylists.hide(null)
        binding.favPlaylistsTitleContainer.isClickable = false
        // Built by fetchFavPlaylistsPage so that any page can be requested the same way.
        mFavPlaylistsSource = fetchFavPlaylistsPage(mFavPlaylistsPage)
        mFavPlaylistsSubscription = subscribeFavPlaylists()
    }

    /**
     * Builds a favourite-playlists request for the given page: a user-repository source
     * flat-mapped by MultiTaskHandler with that page, then filtered by the current user's content
     * tier (null when there is no current user), then scheduled.
     */
    fun fetchFavPlaylistsPage(page: Int): io.reactivex.rxjava3.core.Single<*> {
        val repo = mRepo
        val preferences = repo.userRepository
        val source = app.single.zip.FlatMapObservable(
            com.bumptech.glide.c_2.k(preferences, false, 3),
            MultiTaskHandler(repo, page, 19),
            0
        )
        val user = preferences.currentUser
        return filterByContentTier(source, user?.contentTier)
            .applySchedulers()
    }

    fun subscribeFavPlaylists(): io.reactivex.rxjava3.disposables.Disposable? {
        val source = mFavPlaylistsSource
        return source?.let {
            subscribeWith(
                it,
                UserActionHost(this, 1),
                UserActionHost(this, 2)
            )
        }
    }

    /**
     * Starts the songs shelf: page reset, list cleared, HomeView2 shows its own songs loading
     * state, and 10 audio collection tracks are requested.
     */
    fun loadFinishedAlbums() {
        mFinishedAlbumsSubscription?.dispose()

        mFinishedPage = 1
        mFinishedList.clear()

        (view as HomeView2).showMySongsLoading()
        mFinishedAlbumsSource = mRepo.trackRepository
            .getCollectionTracks(mFinishedPage, 10, TrackRequestType.AUDIO)
            .applySchedulers()
        mFinishedAlbumsSubscription = subscribeFinishedAlbums()
    }

    fun subscribeFinishedAlbums(): io.reactivex.rxjava3.disposables.Disposable? {
        val source = mFinishedAlbumsSource
        return source?.let {
            subscribeWith(
                it,
                UserActionHost(this, 0),
                UserActionHost(this, 7)
            )
        }
    }

    /**
     * Sets mySongsReloadPending when a songs source already exists; a new request is built here
     * only when no source exists.
     */
    fun loadMoreFinishedAlbums() {
        val source = mFinishedAlbumsSource
        mySongsReloadPending = source != null
        if (null == source) {
            mFinishedPage += 10
            mFinishedAlbumsSource = mRepo.trackRepository
                .getCollectionTracks(mFinishedPage, 10, TrackRequestType.AUDIO)
                .applySchedulers()
            mFinishedAlbumsSubscription = subscribeFinishedAlbums()
        }
    }

    /**
     * Removes the playlist at position from the backing list, throwing IndexOutOfBoundsException
     * when out of range. It then lowers the playlists page counter by one and hides the shelf once
     * the list is empty.
     */
    fun removePlaylistAt(position: Int) {
        mMyPlaylistsList.removeAt(position)
        mMyPlaylistsPage -= 1
        if (mMyPlaylistsList.isEmpty())
            (view as HomeView2).hideMyPlaylists()
    }

    /**
     * Builds the finished shelf the way loadCurrentReading builds its own, using the FINISHED
     * history mapping, SwitchedTask and ArtistShuffleMapper, merged by finishedMerger.
     */
    fun loadFinished() {
        mFinishedSubscription?.dispose()

        val binding = (view as HomeView2).binding
        binding.finishedTitleContainer.show(null)
        binding.finishedProgressBar.show(null)
        binding.finishedError.hide(null)
        binding.finishedEmpty.hide(null)
        binding.rvFinished.hide(null)
        binding.flSeeAllFinished.hide(null)
        binding.finishedTitleContainer.isClickable = false

        val repo = mRepo
        val source1 = app.single.zip.FlatMapObservable(
            repo.realmRepository.recentlyPlayed()
                .map(HistoryMapper.FINISHED),
            SwitchedTask(repo, 4),
            0
        )
        val source2 = app.single.zip.FlatMapObservable(
            com.bumptech.glide.c_2.k(repo.userRepository, false, 3),
            ArtistShuffleMapper(repo, 8),
            0
        )

        val source =
            io.reactivex.rxjava3.core.Single.zip(source1, source2, ProductListMerger.finishedMerger as io.reactivex.rxjava3.functions.BiFunction<Any, Any, List<Product>>)
        mFinishedSource = source.applySchedulers()
        mFinishedSubscription = subscribeWith(
            mFinishedSource!!,
            UserActionHost(this, 14),
            UserActionHost(this, 15)
        )
    }

    /**
     * Subscribes the stored album source; returns null when no album load has been started.
     */
    fun subscribeAlbum(): io.reactivex.rxjava3.disposables.Disposable? {
        val source = mAlbumSource
        return source?.let {
            subscribeWith(
                it,
                UserActionHost(this, 12),
                UserActionHost(this, 13)
            )
        }
    }

    /**
     * Returns false when there is no current user.
     */
    fun isSubProfileUser(): Boolean {
        val preferences = mRepo.userRepository
        val user = preferences.currentUser
        return user?.isSubProfile ?: false
    }

    /**
     * hpEnabled selects HPArtistActivity instead of ArtistActivity; the router must be a HomeView2
     * to supply the context and config.
     */
    fun openArtist(artist: Artist) {
        val view = router as HomeView2
        val config = view.config
        val cls = if (config.hpEnabled)
            HPArtistActivity::class
        else
            ArtistActivity::class
        launchActivity(
            view.context, cls,
            ArtistIntentAction(
                artist,
                5
            ), 2
        )
    }

    /**
     * With hpEnabled, the album's primary-release audio tracks load in place instead of opening
     * AlbumActivity. A new load starts only while mAlbumSource is null, so taps made while an
     * album source is stored start nothing.
     */
    fun openAlbum(album: Album) {
        if (mConfig.hpEnabled) {
            if (null == mAlbumSource) {
                val repo = mRepo
                val source =
                    repo.albumRepository.getReleaseTracks(album.primaryRelease.id, TrackRequestType.AUDIO)
                        .map(AlbumListPairMapper(album, 0))
                mAlbumSource = source.applySchedulers()
                mAlbumSubscription = subscribeAlbum()
            }
        } else {
            val view1 = router as HomeView2
            launchActivity(
                view1.context,
                AlbumActivity::class,
                AlbumIntentLambda(
                    album,
                    5
                ), 2
            )
        }
    }

    /**
     * The compact library home (HomeView2) of a sub-profile with hpEnabled: the shelves that
     * refresh does not load for such users are moved or hidden.
     */
    fun isCompactLayout(): Boolean = mConfig.hpEnabled && isSubProfileUser()
}
