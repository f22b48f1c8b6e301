/*
 * Runs one artist page by keeping a cached RxJava Single and a subscription handle for each page
 * section. onCreate rebuilds those requests for an artist restored from saved state. onResume
 * subscribes every stored request, and onPause disposes the subscriptions but keeps the requests,
 * so a pause followed by a resume asks for them again. Each load method replaces one section's
 * request and subscribes it right away. The play methods start the artist's tracks or station, and
 * the open methods either hook an adapter's item taps or open the tapped item.
 */
package app.artist

import app.productlist.adapter.ProductListAdapter

import adex.config.AppConfig
import app.callbacks.AlbumIntentLambda
import app.callbacks.ArtistOverviewView
import app.callbacks.ArtistSectionsLoader
import app.interceptors.SortOrder
import app.mapping.ArtistSyncHandler
import app.mapping.CatalogMapper
import app.notification2.applySchedulers
import app.notification2.filterByContentTier
import app.notification2.launchActivity
import app.notification2.navigateTo
import app.notification2.makeInvisible
import app.notification2.makeVisible
import app.notification2.subscribeWithCallbacks
import io.reactivex.rxjava3.disposables.Disposable as SubscriptionHandle
import io.reactivex.rxjava3.core.Single
import com.galraro.R
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.presentation.album.view.AlbumActivity
import app.base.Presenter
import app.extensions.onClick
import android.os.Build
import android.os.Bundle
import android.content.Context
import app.callbacks.ArtistIntentAction
import app.callbacks.PlaylistIntentAction
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.productlist.model.ProductListType
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.playlist.view.PlaylistActivity

class ArtistPresenter(val facade: ArtistSyncHandler, val config: AppConfig) : Presenter {

    /**
     * Each section has a request and its handle. A null request means that section was never
     * built, and onResume skips it.
     */
    var artistInfoObservable: Single<*>? = null
    var artistInfoSubscription: SubscriptionHandle? = null

    var tracksObservable: Single<*>? = null
    var tracksSubscription: SubscriptionHandle? = null

    var stationObservable: Single<*>? = null
    var stationSubscription: SubscriptionHandle? = null
    var radioTierObservable: Single<*>? = null
    var radioTierSubscription: SubscriptionHandle? = null

    var albumsObservable: Single<*>? = null
    var albumsSubscription: SubscriptionHandle? = null
    var artistTierObservable: Single<*>? = null
    var artistTierSubscription: SubscriptionHandle? = null

    var videoTracksObservable: Single<*>? = null
    var videoTracksSubscription: SubscriptionHandle? = null
    /**
     * These page numbers are read whenever the album and video requests are built, always with a
     * page size of 10.
     */
    var albumPage = 1
    var videoPage = 1
    var newReleaseAlbumsObservable: Single<*>? = null
    var newReleaseAlbumsSubscription: SubscriptionHandle? = null
    var newReleasesObservable: Single<*>? = null
    var newReleasesSubscription: SubscriptionHandle? = null
    var featuredObservable: Single<*>? = null
    var featuredSubscription: SubscriptionHandle? = null
    var contentObservable: Single<*>? = null
    var contentSubscription: SubscriptionHandle? = null

    val albumItems: ArrayList<Any> = ArrayList()
    val trackItems: ArrayList<Any> = ArrayList()
    val videoItems: ArrayList<Any> = ArrayList()

    /**
     * This stays null until onCreate restores it from saved state or another caller assigns it.
     * Most methods below return early while it is null.
     */
    var artist: Artist? = null
    var station: Station? = null
    var tracks: List<Track>? = null
    var topAlbums: List<Album>? = null
    var autoPlay = false
    var latestTracks: List<Any>? = null

    /**
     * Both fields must be set through attachView before onCreate restores an artist, or Kotlin
     * throws UninitializedPropertyAccessException when they are first read.
     */
    lateinit var view: ArtistOverviewView
    lateinit var router: ArtistOverviewView

    override fun onDestroy() {}

    /**
     * Asks for the albumPage page of the artist's albums in NEW_RELEASE order, ten per page.
     */
    fun fetchNewReleaseAlbums(artist: Artist): Single<*> {
        return facade.artistRepository.getAlbums(artist.id, SortOrder.NEW_RELEASE, albumPage, 10).applySchedulers()
    }

    /**
     * Returns null when no request was built, so the stored handle stays null and onPause's
     * safe-call dispose skips it.
     */
    fun subscribeNewReleaseAlbums(): SubscriptionHandle? {
        val request = newReleaseAlbumsObservable
        if (request != null) {
            return request.subscribeWithCallbacks(ArtistPageCallback(this, 3), ArtistPageCallback(this, 4))
        }
        return null
    }

    /**
     * Does nothing on a fresh start with no saved state; only the restore path builds requests
     * here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // From API 34 the typed getParcelable overload is used, and older versions fall back
            // to the untyped one.
            artist = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                savedInstanceState.getParcelable("artist", Artist::class.java)
            } else {
                savedInstanceState.getParcelable<Artist>("artist")
            }
            autoPlay = savedInstanceState.getBoolean("auto_play")
            val safeArtist = artist
            if (safeArtist != null) {
                val name = safeArtist.getDisplayName(view.context)
                val binding = view.binding
                binding.profileName.text = view.context.getString(if (view.config.showTopTracks) R.string.tv_top_tracks else R.string.tv_popular_tracks, name)
                binding.artistGenreView.text = view.context.getString(R.string.tv_listen_to_artists_tracks, name)

                // The instantRadioOnly setting decides which control shows a spinner and which one
                // gets the click handler.
                if (!view.config.instantRadioOnly) {
                    binding.progressBarPlay.makeVisible(null)
                    binding.buttonPlayArtist.text = ""
                    binding.buttonPlayArtist.onClick(ArtistSectionsLoader(17, view))
                } else {
                    binding.progressBarRadio.makeVisible(null)
                    binding.buttonRadio.makeInvisible(null)
                    binding.buttonRadio.onClick(ArtistSectionsLoader(18, view))
                }
                // More opens the artist's sheet, built anew on each tap with the page's current states.
                binding.buttonMore.onClick(ArtistSectionsLoader(5, view))

                // These requests are only built here. Nothing runs until onResume subscribes them.
                artistInfoObservable = facade.loadPopularTracks(safeArtist.id).applySchedulers()
                tracksObservable = facade.loadNewReleases(safeArtist.id).applySchedulers()
                radioTierObservable = facade.playlistRepository.getUserPlaylists(safeArtist.id).filterByContentTier(facade.userRepository.currentUser?.contentTier).applySchedulers()
                artistTierObservable = facade.stationRepository.getStationsFromMetadata(safeArtist.id).filterByContentTier(facade.userRepository.currentUser?.contentTier).applySchedulers()
                videoTracksObservable = fetchVideoTracks(safeArtist)
                albumsObservable = facade.artistRepository.getTopAlbums(safeArtist.id).applySchedulers()

                // The two release requests are built only when the user's settings allow album
                // navigation. Otherwise they stay null and onResume skips them.
                if (facade.userRepository.getSettings()?.allowAlbumNavigation == true) {
                    newReleaseAlbumsObservable = fetchNewReleaseAlbums(safeArtist)
                    newReleasesObservable = facade.artistRepository.getReleases(safeArtist.id, SortOrder.NEW_RELEASE).applySchedulers()
                }

                // Content is fetched only when the restored artist lacks it; content already
                // carried by the artist is shown directly.
                if (artist?.content == null) {
                    contentObservable = facade.artistRepository.getArtistContent(safeArtist.id).map(CatalogMapper.EMBED_CONTENT).applySchedulers()
                } else {
                    view.binding.contentView.showContent(safeArtist.content!!)
                }
            }

            // The button is only dimmed to half alpha and stays clickable. When it is tapped,
            // playAllTracks falls back to openContentOrPrompt.
            if (!facade.canUseArtistShuffle()) {
                view.binding.buttonPlayArtist.alpha = 0.5f
            }
        }
    }

    fun subscribeRadioTier(): SubscriptionHandle? {
        val request = radioTierObservable
        if (request != null) {
            return request.subscribeWithCallbacks(ArtistPageCallback(this, 12), ArtistPageCallback(this, 13))
        }
        return null
    }

    fun fetchVideoTracks(artist: Artist): Single<*> {
        return facade.artistRepository.getTracks(artist.id, videoPage, 10, TrackRequestType.VIDEO, SortOrder.NEW_RELEASE, null).applySchedulers()
    }

    fun subscribeVideoTracks(): SubscriptionHandle? {
        val request = videoTracksObservable
        if (request != null) {
            return request.subscribeWithCallbacks(ArtistPageCallback(this, 9), ArtistPageCallback(this, 11))
        }
        return null
    }

    fun openAlbum(album: Album) {
        val context = router.context
        context.navigateTo(AlbumActivity::class, AlbumIntentLambda(album, 0), 2)
    }

    /**
     * A station already held is played at once, and the artists section is reset; a new station is
     * created only when none is held.
     */
    fun playRadio() {
        val station = station
        if (station != null) {
            view.playStation(station)
            view.resetArtistsSection()
            return
        }
        // Only one radio request at a time
        if (stationObservable == null && artist != null) {
            val binding = view.binding
            if (!view.config.instantRadioOnly) {
                binding.progressBarPlay.makeVisible(null)
                binding.buttonPlayArtist.text = ""
            } else {
                binding.progressBarRadio.makeVisible(null)
                binding.buttonRadio.makeInvisible(null)
            }
            val artistId = artist!!.id
            // The request is also stored, so that if it is still pending when onPause disposes it,
            // onResume subscribes it again.
            val request = facade.stationRepository.createArtistStation(artistId).filterByContentTier(facade.userRepository.currentUser?.contentTier).applySchedulers()
            stationObservable = request
            stationSubscription = request.subscribeWithCallbacks(ArtistPageCallback(this, 10), ArtistPageCallback(this, 14))
        }
    }

    /**
     * If tracks is null, or none of the tracks may stream, the method returns without doing
     * anything, even when shuffle is allowed.
     */
    fun playAllTracks() {
        if (facade.canUseArtistShuffle()) {
            val tracks = tracks
            if (tracks != null) {
                val streamable = tracks.filter { it.allowStream }
                if (streamable.isNotEmpty()) {
                    // A null start index plays the list from the beginning; the shuffle and
                    // preview flags come from the app config.
                    view.playArtistTracks(artist!!, ArrayList(streamable), null, config.shufflePlayEnabled, config.previewPlayEnabled)
                    return
                }
            }
            return
        }
        view.openContentOrPrompt(false)
    }

    /**
     * Only the handles are disposed. The requests stay stored for onResume to subscribe again.
     */
    override fun onPause() {
        artistInfoSubscription?.dispose()
        tracksSubscription?.dispose()
        radioTierSubscription?.dispose()
        stationSubscription?.dispose()
        albumsSubscription?.dispose()
        artistTierSubscription?.dispose()
        videoTracksSubscription?.dispose()
        newReleaseAlbumsSubscription?.dispose()
        newReleasesSubscription?.dispose()
        featuredSubscription?.dispose()
        contentSubscription?.dispose()
    }

    /**
     * Each handle is replaced by a fresh subscription, and every request still null is skipped.
     * The callback numbers match those used by the load methods below.
     */
    override fun onResume() {
        artistInfoSubscription = artistInfoObservable?.subscribeWithCallbacks(ArtistPageCallback(this, 5), ArtistPageCallback(this, 6))
        tracksSubscription = tracksObservable?.subscribeWithCallbacks(ArtistPageCallback(this, 21), ArtistPageCallback(this, 0))
        radioTierSubscription = subscribeRadioTier()
        stationSubscription = stationObservable?.subscribeWithCallbacks(ArtistPageCallback(this, 10), ArtistPageCallback(this, 14))
        albumsSubscription = albumsObservable?.subscribeWithCallbacks(ArtistPageCallback(this, 1), ArtistPageCallback(this, 2))
        artistTierSubscription = artistTierObservable?.subscribeWithCallbacks(ArtistPageCallback(this, 19), ArtistPageCallback(this, 20))
        videoTracksSubscription = subscribeVideoTracks()
        newReleaseAlbumsSubscription = subscribeNewReleaseAlbums()
        newReleasesSubscription = newReleasesObservable?.subscribeWithCallbacks(ArtistPageCallback(this, 7), ArtistPageCallback(this, 8))
        featuredSubscription = featuredObservable?.subscribeWithCallbacks(ArtistPageCallback(this, 17), ArtistPageCallback(this, 18))
        contentSubscription = contentObservable?.subscribeWithCallbacks(ArtistPageCallback(this, 15), ArtistPageCallback(this, 16))
    }

    // The overview's calls: each section reloads its own request, "view more" opens the full
    // list, and a tapped item opens its page.
    val artistId: Int get() = artist?.id ?: 0

    fun attachView(view: ArtistOverviewView, router: ArtistOverviewView) {
        this.view = view
        this.router = router
    }

    /**
     * Called by the overview's resume right after its lifecycle components' onResume, which has already subscribed the
     * pending requests: nothing is left to do, as subscribing them again would ask each one twice (and the album shelf
     * appends each answer).
     */
    fun updateView() {}

    /**
     * Each load method follows the same pattern: it returns when there is no artist and disposes
     * the old subscription so a late result is dropped. Then it rebuilds the request and
     * subscribes it with the same callback pair that onResume uses.
     */
    fun loadPopularTracks() {
        val artist = artist ?: return
        artistInfoSubscription?.dispose()
        artistInfoObservable = facade.loadPopularTracks(artist.id).applySchedulers()
        artistInfoSubscription = artistInfoObservable?.subscribeWithCallbacks(ArtistPageCallback(this, 5), ArtistPageCallback(this, 6))
    }

    fun loadLatestTracks() {
        val artist = artist ?: return
        tracksSubscription?.dispose()
        tracksObservable = facade.loadNewReleases(artist.id).applySchedulers()
        tracksSubscription = tracksObservable?.subscribeWithCallbacks(ArtistPageCallback(this, 21), ArtistPageCallback(this, 0))
    }

    /**
     * Rebuilds the top-albums request kept in albumsObservable.
     */
    fun loadSimilarArtists(user: Boolean = false) {
        val artist = artist ?: return
        albumsSubscription?.dispose()
        albumsObservable = facade.artistRepository.getTopAlbums(artist.id).applySchedulers()
        albumsSubscription = albumsObservable?.subscribeWithCallbacks(ArtistPageCallback(this, 1), ArtistPageCallback(this, 2))
    }

    fun loadAlbums(user: Boolean = false) {
        val artist = artist ?: return
        newReleaseAlbumsSubscription?.dispose()
        newReleaseAlbumsObservable = fetchNewReleaseAlbums(artist)
        newReleaseAlbumsSubscription = subscribeNewReleaseAlbums()
    }

    fun loadAlbumsAppearsOn(user: Boolean = false) {
        val artist = artist ?: return
        newReleasesSubscription?.dispose()
        newReleasesObservable = facade.artistRepository.getReleases(artist.id, SortOrder.NEW_RELEASE).applySchedulers()
        newReleasesSubscription = newReleasesObservable?.subscribeWithCallbacks(ArtistPageCallback(this, 7), ArtistPageCallback(this, 8))
    }

    fun loadVideoAppearsIn(user: Boolean = false) {
        val artist = artist ?: return
        videoTracksSubscription?.dispose()
        videoTracksObservable = fetchVideoTracks(artist)
        videoTracksSubscription = subscribeVideoTracks()
    }

    fun loadPlaylistsWithArtist(user: Boolean = false) {
        val artist = artist ?: return
        radioTierSubscription?.dispose()
        radioTierObservable = facade.playlistRepository.getUserPlaylists(artist.id).filterByContentTier(facade.userRepository.currentUser?.contentTier).applySchedulers()
        radioTierSubscription = subscribeRadioTier()
    }

    fun loadAppearsIn(user: Boolean = false) {
        val artist = artist ?: return
        artistTierSubscription?.dispose()
        artistTierObservable = facade.stationRepository.getStationsFromMetadata(artist.id).filterByContentTier(facade.userRepository.currentUser?.contentTier).applySchedulers()
        artistTierSubscription = artistTierObservable?.subscribeWithCallbacks(ArtistPageCallback(this, 19), ArtistPageCallback(this, 20))
    }

    /** The play and radio buttons both start the artist's station. */
    fun loadArtistStationMetadata(autoPlay: Boolean = true) = playRadio()

    /**
     * Does nothing while no artist is set.
     */
    private fun openList(type: ProductListType) {
        artist?.let { view.openProductList(type, it) }
    }

    fun trendingToggled() = openList(ProductListType.ARTIST_TRACKS)
    fun toggleLatestTracksExpanded() = openList(ProductListType.ARTIST_LATEST)
    fun toggleVideoAppearsInExpanded() = openList(ProductListType.ARTIST_VIDEO)
    fun toggleAppearsInExpanded() = openList(ProductListType.ARTIST_STATION)
    fun toggleAlbumsExpanded() = openList(ProductListType.ARTIST_ALBUM)
    fun toggleAlbumsAppearsOnExpanded() = openList(ProductListType.ARTIST_APPEAR_ON)
    fun toggleSimilarArtistsExpanded() = openList(ProductListType.ARTIST_SIMILAR)
    fun togglePlaylistsWithArtistExpanded() = openList(ProductListType.ARTIST_PLAYLIST)

    /** A latest track plays the latest tracks that may stream, from the tapped one. */
    fun onLatestTrackSelected(track: Any) {
        // For example, if latestTracks holds A (streamable), B (not streamable) and C
        // (streamable), tapping C plays [A, C] from index 1. Tapping B finds index -1, and nothing
        // plays.
        val artist = artist ?: return
        val streamable = latestTracks.orEmpty().filterIsInstance<Track>().filter { it.allowStream }
        val index = streamable.indexOf(track)
        if (index != -1) {
            view.playArtistTracks(artist, ArrayList(streamable), index, false, config.previewPlayEnabled)
        }
    }

    /**
     * The overview builds each shelf's adapter with one of the open functions below: given the
     * shelf's adapter, they make its item taps come back with the item; given an item, they open it.
     */
    private fun openOrBind(target: Any?, open: (Any?) -> Any?): Any? =
        if (target is ProductListAdapter) {
            // In the adapter case the method yields Unit, and a later tap calls open with the
            // tapped item.
            target.onItemClick = open
            Unit
        } else {
            open(target)
        }

    /**
     * The cast throws ClassCastException if an item of another type reaches it; the same holds for
     * each open function below.
     */
    fun openVideo(context: Context, product: Any?) = openOrBind(product) { view.playVideo(it as Track) }

    fun openPlaylist(context: Context, product: Any?) = openOrBind(product) {
        context.navigateTo(PlaylistActivity::class, PlaylistIntentAction(it as Playlist, 0), 2)
    }

    /** An artist's stations list the stations it appears in. */
    fun openAppearsIn(context: Context, product: Any?) = openOrBind(product) { view.playStation(it as Station) }

    fun openAlbum(context: Context, product: Any?) = openOrBind(product) { openAlbum(it as Album) }

    fun openAppearsOnAlbum(context: Context, product: Any?) = openOrBind(product) { openAlbum(it as Album) }

    /**
     * The useHpArtistPage setting picks which artist activity opens.
     */
    fun openSimilarArtist(context: Context, product: Any?) = openOrBind(product) {
        context.navigateTo(
            if (config.useHpArtistPage) HPArtistActivity::class else ArtistActivity::class,
            ArtistIntentAction(it as Artist, 0), 2)
    }
}
