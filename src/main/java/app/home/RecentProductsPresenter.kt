/*
 * Presenter for a screen listing recently used products of one kind, chosen by the "recent_type"
 * argument. onCreate builds a deferred Single for that kind, onResume subscribes to it and to any
 * pending album load, and onPause disposes those subscriptions. Each source field is set to null
 * once its result or error arrives, so a later onResume does not rerun a finished load. A load
 * that onPause disposed before it finished is subscribed again on the next resume. openProduct
 * plays tracks or a video from the cached list, starts album playback in the new UI, or opens a
 * detail activity.
 */
package app.home

import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.base.Presenter
import app.callbacks.AlertAction
import app.callbacks.ProductPickerAction
import io.reactivex.rxjava3.disposables.Disposable
import app.notification2.bindService
import app.extensions.isMediaActive
import app.notification2.observeOnMain
import app.notification2.launchActivity as open
import app.notification2.showAlert
import app.notification2.subscribeWith
import app.home2.AlertDialogBuilderLambda
import app.home2.RecentProductView
import app.mapping.AddDateListMapper
import app.mapping.AddDateListMapper2
import app.mapping.AddDateMapper
import app.mapping.AlbumPairer
import app.mapping.HistoryTrackMapper
import app.mapping.ProductCollector
import app.mapping.ProductMapper2
import app.mapping.UserDateMapper
import app.contents.AlbumPlayAction
import app.premium.PremiumDialog
import app.productlist.adapter.ProductListAdapter
import app.realm.realmListQuery
import app.realm.realmQuery
import io.reactivex.rxjava3.core.Single
import android.os.Bundle
import com.appsflyer.internal.h_2
import com.bumptech.glide.c_2
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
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
import com.galraro.presentation.station.view.StationActivity
import com.galraro.service.music.MusicPlayerServiceImpl

/**
 * Repositories and settings come through recentProductFacade, and config.newUi decides whether a
 * tapped album plays directly or opens its page.
 */
class RecentProductsPresenter(private val recentProductFacade: ProductCollector,
                              analytics: AnalyticsTracker,
                              private val config: AppConfig
) : Presenter {

    /**
     * view drives playback, alerts and the list, and router launches detail activities. Both are
     * lateinit, so they must be assigned before onResume or openProduct runs, or the first access
     * throws.
     */
    lateinit var view: RecentProductView
    lateinit var router: RecentProductView
    /**
     * Built in onCreate and cleared in both callbacks, so null here means no load is pending.
     */
    var productsSource: Single<List<Product>>? = null
    var productsSubscription: Disposable? = null
    /** A long-clicked product's stored state being looked up, and its subscription. */
    var productStateSource: Single<*>? = null
    var productStateDisposable: Disposable? = null
    /**
     * onResume subscribes to this only while it is non-null and clears it when it succeeds or
     * fails.
     */
    private var albumTracksSource: Single<Int>? = null
    private var albumTracksSubscription: Disposable? = null
    /**
     * The album-with-tracks load that openProduct starts in the new UI. While it is non-null,
     * further album taps start nothing. onResume subscribes to it again if a pause interrupted it.
     */
    private var albumTracks: Single<Pair<Album, MutableList<Track>>>? = null
    private var albumSubscription: Disposable? = null

    /**
     * Null when there are no arguments or the key is missing, and then createSource takes its else
     * branch. RecentType.valueOf throws IllegalArgumentException for a name that is not a
     * constant.
     */
    private var type: RecentType? = null
    /**
     * The last delivered list, kept only for TRACK and VIDEO. openProduct builds its queue from
     * it, so taps on those types do nothing until a list has arrived.
     */
    private var tracks: List<Track>? = null

    override fun onAttach() = Unit

    override fun onCreate(arguments: Bundle?) {
        if (arguments != null)
            type = arguments.getString("recent_type")?.let { RecentType.valueOf(it) }
        productsSource = createProductsSource()
    }

    override fun onResume() {
        productsSubscription = productsSource?.subscribeWith({
            productsSource = null
            // Only these two types keep the list, because only their branches in openProduct read
            // tracks.
            if (type == RecentType.TRACK || type == RecentType.VIDEO)
                tracks = it as List<Track>
            if (it.isEmpty()) view.showEmptyState()
            else view.showProducts(it)
        }, {
            productsSource = null
            view.showEmptyState()
        })
        albumTracksSubscription = albumTracksSource?.subscribeWith({
            albumTracksSource = null
        }) {
            albumTracksSource = null
        }
        // On success this binds to the music service with an AlbumPlayAction holding the track
        // list and the album, the same path openProduct uses.
        albumSubscription = albumTracks?.subscribeWith({
            albumTracks = null
            val context = view.context
            context.bindService(MusicPlayerServiceImpl::class,
                    AlbumPlayAction(it.second, it.first, view, 4))
        }) {
            albumTracks = null
        }
        // This is read on every resume, so a setting changed elsewhere reaches the adapter when
        // the screen returns.
        val explicitAllowed = recentProductFacade.settingRepository.isExplicitContentEnabled
        // The list's adapter must be a ProductListAdapter. Any other adapter, or none, makes this
        // cast throw.
        val adapter = (view.binding.recentProductList.adapter as ProductListAdapter)
        adapter.explicitAllowed = explicitAllowed
    }

    /** A reloaded product list (the picker's playlist choice): kept for playing as onResume keeps it, then shown. */
    fun onProductsLoaded(products: List<Product>) {
        productsSource = null
        if (type == RecentType.TRACK || type == RecentType.VIDEO) tracks = products as List<Track>
        if (products.isEmpty()) view.showEmptyState() else view.showProducts(products)
    }

    /** A reload that failed leaves the empty state, as in onResume. */
    fun onProductsFailed() {
        productsSource = null
        view.showEmptyState()
    }

    /**
     * Sources are not cleared here, so unfinished loads stay pending and are subscribed again in
     * onResume.
     */
    override fun onPause() {
        productsSubscription?.dispose()
        albumTracksSubscription?.dispose()
        albumSubscription?.dispose()
    }

    /** Whether the lists show explicit products: the setting onResume hands the adapter. */
    val explicitAllowed: Boolean get() = recentProductFacade.settingRepository.isExplicitContentEnabled

    /** The list source typed as the screen shows it (the branches below each give a product list). */
    fun createProductsSource(): Single<List<Product>> = createSource() as Single<List<Product>>

    /**
     * Most types read history from the realm repository. ALBUM, ARTIST, STATION, PODCAST and
     * AUDIOBOOK use the single query, and TRACK and VIDEO use the list query. Each maps the result
     * with a history mapper and then flatMaps it through a date mapper built with the facade and a
     * 0 or 1 argument. USER reads from the user repository instead. Every branch, the else
     * included, goes through observeOnMain before anything subscribes.
     */
    fun createSource() = when (type) {
        RecentType.ALBUM ->
            recentProductFacade.realmRepository.realmQuery()
                    .map(ProductMapper2.ALBUM_HISTORY)
                    .flatMap(AddDateMapper(recentProductFacade, 0))
        RecentType.ARTIST ->
            recentProductFacade.realmRepository.realmQuery()
                    .map(HistoryTrackMapper.ARTIST_HISTORY)
                    .flatMap(AddDateListMapper(recentProductFacade, 0))
        RecentType.TRACK ->
            recentProductFacade.realmRepository.realmListQuery()
                    .map(HistoryTrackMapper.TRACK_HISTORY_FIRST)
                    .flatMap(AddDateListMapper2(recentProductFacade, 1))
        RecentType.VIDEO ->
            recentProductFacade.realmRepository.realmListQuery()
                    .map(HistoryTrackMapper.TRACK_HISTORY_SECOND)
                    .flatMap(UserDateMapper(recentProductFacade, 1))
        RecentType.STATION ->
            recentProductFacade.realmRepository.realmQuery()
                    .map(HistoryTrackMapper.STATION_HISTORY)
                    .flatMap(AddDateListMapper(recentProductFacade, 1))
        RecentType.USER ->
            c_2.k(recentProductFacade.userRepository, false, 3)
                    .flatMap(UserDateMapper(recentProductFacade, 0))
        RecentType.PODCAST ->
            recentProductFacade.realmRepository.realmQuery()
                    .map(HistoryTrackMapper.PODCAST_HISTORY)
                    .flatMap(AddDateMapper(recentProductFacade, 1))
        RecentType.AUDIOBOOK ->
            recentProductFacade.realmRepository.realmQuery()
                    .map(HistoryTrackMapper.AUDIOBOOK_HISTORY)
                    .flatMap(AddDateListMapper2(recentProductFacade, 0))
        else -> h_2.g("invalid type", "error(...)")
    }.observeOnMain()

    fun openProduct(recentProduct: Product) {
        when {
            // Only streamable tracks form the queue, and index is the tapped product's position in
            // that filtered list. For example, with [A streamable, B not, C streamable] and C
            // tapped, the queue is [A, C] and the index is 1. Tapping B gives -1, so nothing
            // plays.
            type == RecentType.TRACK ->
                tracks?.let { it.filter { track -> track.allowStream } }
                        ?.let {
                            if (it.isEmpty()) return
                            val index = it.indexOfFirst { track -> track.id == recentProduct.id }
                            if (index != -1) {
                                val shuffle = recentProductFacade.settingRepository.isShufflePlay
                                val explicitAllowed = recentProductFacade.settingRepository.isExplicitContentEnabled
                                // With checkPlayback on and media already active, an alert holding
                                // the index, queue and shuffle flag is shown instead of playing at
                                // once. Every other path calls playQueue directly.
                                if (view.config.checkPlayback) {
                                    when {
                                        // Only an all-explicit queue with explicit content blocked skips the prompt
                                        explicitAllowed || it.any { track -> !track.isExplicit } -> {
                                            val context = view.context
                                            when {
                                                view.mediaSession.controller?.metadata?.isMediaActive() == true ->
                                                    context.showAlert(AlertDialogBuilderLambda(context, view, index, it, shuffle))
                                                else -> view.playQueue(index, it, shuffle)
                                            }
                                        }
                                        else -> view.playQueue(index, it, shuffle)
                                    }
                                } else view.playQueue(index, it, shuffle)
                            }
                        }
            // The same filtering and lookup as for tracks applies here. A found video plays alone,
            // and only if the current token has hasVideoPlayRight. A null token or a missing right
            // opens PremiumDialog instead.
            type == RecentType.VIDEO ->
                tracks?.let { it.filter { track -> track.allowStream } }
                        ?.let {
                            if (it.isEmpty()) return
                            val index = it.indexOfFirst { track ->
                                track.id == recentProduct.id
                            }
                            if (index != -1)
                                recentProductFacade.authenticationTokenRepository.currentToken().let {
                                    if (it?.hasVideoPlayRight == true) {
                                        // As a statement, this cast smart-casts recentProduct to
                                        // Track for the calls below. If the product is not a
                                        // Track, it throws ClassCastException.
                                        recentProduct as Track
                                        if (view.config.checkPlayback) {
                                            val context = view.context
                                            when {
                                                // While other media is active, the alert is shown
                                                // with the video and 6 in place of playing it
                                                // directly.
                                                view.mediaSession.controller?.metadata?.isMediaActive() == true ->
                                                    context.showAlert(AlertAction(context, view, recentProduct, 6))
                                                else -> view.playVideo(recentProduct)
                                            }
                                        } else view.playVideo(recentProduct)
                                    } else {
                                        val context = view.context
                                        PremiumDialog(context, false).show()
                                    }
                                }
                        }
            // This branch comes before the plain Album case, so with newUi on an album never opens
            // AlbumActivity. It loads the primary release's audio tracks, pairs them with the
            // album, and hands both to the music service.
            config.newUi && recentProduct is Album -> {
                // The elvis check makes a tap do nothing while an earlier album load is still in
                // flight. The success and error callbacks clear albumTracks again.
                albumTracks ?: run {
                    val album = recentProduct
                    albumTracks = recentProductFacade.albumRepository.getReleaseTracks(album.primaryRelease.id,
                            TrackRequestType.AUDIO).map(AlbumPairer(album, 3))
                            .observeOnMain() as Single<Pair<Album, MutableList<Track>>>
                    albumSubscription = albumTracks?.subscribeWith({
                        albumTracks = null
                        val context = view.context
                        context.bindService(MusicPlayerServiceImpl::class,
                                AlbumPlayAction(it.second, it.first, view, 4))
                    }) {
                        albumTracks = null
                    }
                }
            }
            // The remaining types each open their own activity with a ProductPickerAction. An
            // Album is only reached here when the constructor config has newUi off.
            recentProduct is Album -> router.context.open(AlbumActivity::class, ProductPickerAction(recentProduct, 15))
            // The activity is chosen by router.config.newUi, which is a separate config from the
            // constructor's config checked above.
            recentProduct is Artist -> router.context.open(if (router.config.newUi) HPArtistActivity::class else ArtistActivity::class, ProductPickerAction(recentProduct, 16))
            recentProduct is Station -> router.context.open(StationActivity::class, ProductPickerAction(recentProduct, 17))
            recentProduct is Playlist -> router.context.open(PlaylistActivity::class, ProductPickerAction(recentProduct, 18))
            recentProduct is Podcast -> router.context.open(PodcastActivity::class, ProductPickerAction(recentProduct, 19))
            recentProduct is Audiobook -> router.context.open(AudiobookActivity::class, ProductPickerAction(recentProduct, 20))
            else -> throw IllegalArgumentException("invalid type")
        }
    }

}
