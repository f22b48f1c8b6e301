/*
 * Drives the artist screen. onCreate reads an artist or an artist id from the bundle and builds
 * cold Single requests for the artist, its stats, tracks and content without subscribing to them.
 * onResume subscribes every request that is held and onPause disposes every subscription, so the
 * requests outlive a pause and run again on return. Track pages build up in loadedTracks under
 * page and sortOption until resetTrackList clears them and starts again from page 1. The view must
 * be set before onCreate runs, because onCreate calls it directly.
 */
package app.artist

import io.reactivex.rxjava3.disposables.Disposable
import adex.config.AppConfig
import analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.ConcatAdapter
import app.base.Presenter
import app.callbacks.HPArtistCallback as AlertSetup
import app.callbacks.AlbumIntentLambda
import app.notification2.navigateTo
import app.productpicker.StoryShareDialog
import app.ui.dialog.ArtistContentDialog
import app.ui.dialog.ImagePreviewDialog
import com.galraro.presentation.album.view.AlbumActivity
import app.callbacks.ResultCallback
import app.collections.ListUtils
import app.download.LoadingAdapter
import app.notification2.subscribeIgnoringResult
import app.notification2.applySchedulers as io
import app.notification2.showAlert
import app.notification2.subscribeWithCallbacks as subscribe
import app.mapping.AdexArtistFunction
import app.mapping.AdexRepositories
import app.mapping.TrackMapper
import app.pool.MultiComparator
import app.premium.PremiumDialog
import app.repository.loadArtist
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.download.model.SortOption
import com.galraro.data.playlist.MultiModeCallback
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.user.UserRepository as DefaultUserRepository
import com.galraro.presentation.artist.view.HPArtistActivity
import app.single.zip.FlatMapObservable
import io.reactivex.rxjava3.core.Single

class ArtistPresenter3(val facade: AdexRepositories, val analytics: AnalyticsTracker, val config: AppConfig) : Presenter {

    var tracksSubscription: Disposable? = null
    lateinit var view: HPArtistActivity
    lateinit var secondaryView: HPArtistActivity
    var artistSubscription: Disposable? = null
    /**
     * Requests are held apart from their subscriptions so that onResume can subscribe them again
     * after onPause has disposed them.
     */
    var artistRequest: Single<*>? = null
    var paused: Boolean = false

    var tracksRequest: Single<*>? = null
    /**
     * Tracks from every page loaded so far. resetTrackList clears them and sortTracks reads them.
     */
    val loadedTracks: ArrayList<com.galraro.data.product.model.Product> = ArrayList()
    var page: Int = 1
    var sortOption: SortOption = SortOption.DATE_DESCENDING
    var artistStatsSubscription: Disposable? = null
    var artistStatsRequest: Single<*>? = null
    var artist: Artist? = null
    var followSubscription: Disposable? = null
    var followRequest: Single<*>? = null
    /**
     * toggleFollow flips this as soon as it builds a follow request, before any answer arrives.
     */
    var following: Boolean = false
    /** The follow state under the name the follow-error callback restores it by. */
    var isFollowing: Boolean
        /**
         * JvmName keeps these accessors from clashing on the JVM with setFollowing, which the
         * following property already generates.
         */
        @JvmName("isFollowingState") get() = following
        @JvmName("setFollowingState") set(value) {
            following = value
        }
    /** The follow request's subscription under the name the follow-error callback clears. */
    var followDisposable: Disposable?
        get() = followSubscription
        set(value) {
            followSubscription = value
        }
    var artistContentSubscription: Disposable? = null
    var artistContentRequest: Single<*>? = null
    var album: Album? = null
    var albumTracksSubscription: Disposable? = null
    var albumTracksRequest: Single<*>? = null
    /**
     * Sets the page size in loadTracks: 99 when true, 12 otherwise.
     */
    var fullPage = false

    override fun onDestroy() {

    }

    fun loadTracks(artist: Artist): Single<*> {
        // The full track list uses a larger page than the preview
        return facade.artistRepository.getArtistTracks(artist.id, sortOption.productSortType, page, if (fullPage) 99 else 12).io()
    }

    /**
     * Returns null when no track request is held, so callers that assign tracksSubscription from
     * it clear that field.
     */
    fun subscribeTracks(): Disposable? {
        return tracksRequest?.subscribe(HPArtistCallback(this, 3), HPArtistCallback(this, 4))
    }

    override fun onCreate(bundle: Bundle?) {
        // A null bundle does nothing. The "artist" key is checked before "artist_id", so it wins
        // when both are present, and a bundle with neither shows an alert.
        bundle?.let {
            when {
                // API 34 and later use the typed getParcelable, older releases the untyped one.
                // Both results are cast to Artist?, so a missing value leaves the artist null.
                it.containsKey("artist") -> ((if (Build.VERSION.SDK_INT >= 34) it.getParcelable("artist", Artist::class.java) else it.getParcelable<Parcelable>("artist")) as Artist?).let { artist ->
                    this.artist = artist
                    artist?.let {
                        view.showArtist(it)
                        // The stats and track requests are only built here. They are subscribed in
                        // onResume.
                        artistStatsRequest = facade.artistRepository.getArtistStats(it.id).io()
                        tracksRequest = loadTracks(it)
                        if (this.artist?.content == null) {
                            // Load the content separately when the artist came without it
                            artistContentRequest = facade.artistRepository.getArtistContent(it.id).map(TrackMapper.EMBED_CONTENT).io()
                        } else {
                            view.showInfoIcon(true)
                        }
                    }
                }
                it.containsKey("artist_id") -> {
                    // On this path only artistRequest is built. Stats, tracks and content are not
                    // requested here.
                    artistRequest = loadArtist(facade.artistRepository, it.getInt("artist_id")).map(TrackMapper.EMBED_ARTIST_CONTENT).io()
                }
                else -> view.showAlert(AlertSetup(view, 3))
            }
        }
    }

    /**
     * Sorts by the parameter, not the sortOption field, and returns a new list, leaving
     * loadedTracks in load order. The option is compared by identity: DATE_DESCENDING picks
     * MultiComparator(27), anything else MultiComparator(26).
     */
    fun sortTracks(sortOption: SortOption): List<com.galraro.data.product.model.Product> {

        val songs = loadedTracks
        return (
            if (sortOption === SortOption.DATE_DESCENDING)
                songs.sortedWith(MultiComparator(27))
            else
                songs.sortedWith(MultiComparator(26))
            )
    }

    /**
     * Runs only once. While albumTracksRequest is held, later calls do nothing. album must already
     * be set, or the !! throws.
     */
    fun loadAlbumTracks() {
        if (albumTracksRequest == null) {
            val track = album
            albumTracksRequest = facade.albumRepository.getReleaseTracks(track!!.primaryRelease.id, TrackRequestType.AUDIO).io()
            albumTracksSubscription = albumTracksRequest!!.subscribe(HPArtistCallback(this, 1), HPArtistCallback(this, 2))
        }
    }

    fun resetTrackList() {
        artist?.let {
            // rvContent's adapter must be a ConcatAdapter, or the cast throws.
            val adapter = view.binding.rvContent.adapter as ConcatAdapter

            val adapters = adapter.adapters
            // Put the loading adapter back in unless it is still shown
            if (adapters.none { it is LoadingAdapter }) {
                // Needs at least two child adapters. The one at index 1 is swapped for the loading
                // adapter.
                adapter.removeAdapter(adapter.adapters[1])
                adapter.addAdapter(view.loadingAdapter)
            }
            loadedTracks.clear()
            page = 1
            tracksRequest = loadTracks(it)
            // Unlike onCreate, this subscribes at once instead of waiting for onResume.
            tracksSubscription = subscribeTracks()
        }
    }

    /** The repositories the screen reads the signed-in user from. */
    val userInteractor: AdexRepositories get() = facade

    /** The footer asks for the next page; a page still loading is not asked for twice. */
    fun loadNextAlbumPage() {
        val artist = artist ?: return
        if (tracksRequest == null) {
            tracksRequest = loadTracks(artist)
            tracksSubscription = subscribeTracks()
        }
    }

    /** The retry row asks for the page that failed again. */
    fun prefetchAlbums() = loadNextAlbumPage()

    /** The sort header switches between newest and oldest first and starts the list again. */
    fun sortAlbums() {
        // Any option other than DATE_DESCENDING switches back to DATE_DESCENDING.
        sortOption = if (sortOption == SortOption.DATE_DESCENDING) SortOption.DATE_ASCENDING else SortOption.DATE_DESCENDING
        resetTrackList()
    }

    fun onAlbumSelected(album: Album) {
        view.navigateTo(AlbumActivity::class, AlbumIntentLambda(album, 0), 2)
    }

    fun shareSelectedArtist() {
        artist?.let { StoryShareDialog(view, it, null).show() }
    }

    /** The artist's picture opens full size; an artist without one opens nothing. */
    fun showArtistImage() {
        val image = artist?.image ?: return
        ImagePreviewDialog(view, image).show()
    }

    /** The info icon opens the artist's content; it shows only once that content has loaded. */
    fun showArtistInfo() {
        val content = artist?.content ?: return
        ArtistContentDialog(view, content).show()
    }

    fun toggleFollow() {

        // Guests may not follow artists when the config asks for a login
        if (config.requireLoginToFollow && (facade.userRepository.currentUser?.isGuestUser ?: true)) {
            PremiumDialog(view, false).show()
        } else {
            artist?.let {
                // Only one follow request is held at a time. A tap while one is held skips
                // building and flipping, but still logs and syncs the current state below.
                if (followRequest == null) {
                    followRequest = FlatMapObservable(facade.artistRepository.getArtistStats(it.id), MultiModeCallback(18, facade, it), 0)
                        .io()
                    followSubscription = followRequest?.subscribe(
                        HPArtistCallback(this, 0),
                        ResultCallback(this, following, 13)
                    )

                    // The state and the favorite icon change before the request answers.
                    following = !following
                    view.setFavorite(following)
                }

                // Analytics and sync use the state after the toggle. Tapping follow on an
                // unfollowed artist flips following to true and logs a follow.
                if (following) {
                    analytics.logArtistFollow(it.id, it.name, null)
                    if (config.syncArtistFollows) {
                        // The two sync calls differ only in the last AdexArtistFunction argument,
                        // 0 here and 1 below. Their results are ignored.
                        FlatMapObservable(com.bumptech.glide.c_2.k(facade.userRepository, false, 3), AdexArtistFunction(facade, it.name, it.translations, 0), 0).io().subscribeIgnoringResult()
                    }
                } else {
                    analytics.logArtistUnfollow(it.id, it.name, null)
                    if (config.syncArtistFollows) {
                        FlatMapObservable(com.bumptech.glide.c_2.k(facade.userRepository, false, 3), AdexArtistFunction(facade, it.name, it.translations, 1), 0).io().subscribeIgnoringResult()
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Only the subscriptions are disposed. The request fields stay set, so onResume can
        // subscribe them again.
        artistSubscription?.dispose()
        tracksSubscription?.dispose()
        artistStatsSubscription?.dispose()
        followSubscription?.dispose()
        albumTracksSubscription?.dispose()
        artistContentSubscription?.dispose()
    }

    override fun onResume() {
        // A null request yields a null subscription, so every field is replaced on each resume.
        artistSubscription = artistRequest?.subscribe(HPArtistCallback(this, 5), HPArtistCallback(this, 6))
        tracksSubscription = subscribeTracks()
        artistStatsSubscription = artistStatsRequest?.subscribe(HPArtistCallback(this, 7), HPArtistCallback(this, 8))
        // A held follow request means following is already flipped, so the value before the toggle is passed.
        followSubscription = followRequest?.subscribe(HPArtistCallback(this, 0), ResultCallback(this, !following, 13))
        albumTracksSubscription = albumTracksRequest?.subscribe(HPArtistCallback(this, 1), HPArtistCallback(this, 2))
        artistContentSubscription = artistContentRequest?.subscribe(HPArtistCallback(this, 9), HPArtistCallback(this, 10))
    }
}
