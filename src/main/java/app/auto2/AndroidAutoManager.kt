/*
 * Connects the music player service to Android Auto. It builds one browser per car screen from the
 * app's dependency graph, answers the car's browse requests, and starts playback for the media IDs
 * the car sends back. The constructor registers two broadcast receivers and a network callback on
 * the application context, and release() takes them off again, so release belongs at the end of
 * the service's life. loadChildren records the screen it served in currentScreen, and
 * refreshCurrentScreen later reloads only that screen. Playback runs from playFromMediaId to
 * playMediaType. For most media types, playMediaType builds a load pipeline, moves delivery to the
 * main thread and hands results to a play action and errors to an error action.
 */
package app.auto2

import android.content.Context
import android.content.IntentFilter
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat

import analytics.PatternHolder
import app.callbacks.SwitchedIntentLambda
import app.auto.browser.ContentBrowseLoader
import app.auto.browser.ContentMediaBrowser
import app.auto.browser.HomeMenuBrowser
import app.auto.browser.ProductListBrowser
import app.auto.browser.ProductMediaBrowser
import android.content.ContextWrapper as AutoContextHelper
import app.feed.view.ExtrasInitializer
import adex.config.AppConfig
import app.constraints.NetworkCallbackAdapter
import app.deeplink.DeepLinks
import app.deeplink.MediaType2
import app.deeplink.ProductScreen
import app.deeplink.ScreenRegistry
import app.deeplink.UriResponseCache
import app.dispatch4.Logger
import app.dispatch5.MultiTaskHandler
import app.feed.view.ViewFinder
import app.loader.MediaLoaders
import app.mapping.ActionDispatcher
import app.mapping.ActivityActionHandler
import app.mapping.ArtistHintChecker
import app.mapping.ArtistSyncHandler as ArtistScreenFacade
import app.mapping.ArtistShuffleMapper
import app.mapping.AudiobookUseCases
import app.mapping.CatalogMapper
import app.mapping.CatalogRepositoryHub
import app.mapping.DownloadManager
import app.mapping.ProductPairer as HistoryFacade
import app.mapping.PodcastEpisodeLoader
import app.mapping.ShareContentLoader as RatingDialogHandler
import app.mapping.TagContentSource
import app.mapping.TrackManager
import app.mapping.UserSettingsSource
import app.notification2.ViewUtils
import app.player3.PlayTracksAction
import app.player4.PlaybackControls
import app.player3.PlayerCallbacks
import app.player3.PlayerEventAction
import app.player3.UiEventAction
import app.presenter.AuthPresenter
import app.product.ProductRepository
import app.single.AsyncValue
import app.single.zip.FlatMapObservable
import com.bumptech.glide.c_2
import com.galraro.application.TunedApplication
import com.galraro.data.album.TrackFetchHandler
import com.galraro.data.audiobook.AudiobookLoader
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.station.StationRepository
import com.galraro.data.track.TrackRepository
import com.galraro.service.music.MusicPlayerServiceImpl
import support.MiscHelpers

/**
 * The service passed in is the one every browse and refresh call works against. The receivers and
 * the callback created below hold this manager so that they can call back into it.
 */
class AndroidAutoManager(private val service: MusicPlayerServiceImpl) {
    val applicationContext: Context = service.applicationContext
    /**
     * The kind number picks the behaviour in AutoUpdateReceiver. Kind 1 is registered below for
     * the user-updated broadcast, and kind 0 for the language-change broadcast.
     */
    private val userUpdateReceiver = AutoUpdateReceiver(this, 1)
    private val languageReceiver = AutoUpdateReceiver(this, 0)
    /**
     * Registered in init for cellular, Wi-Fi and Ethernet networks and unregistered in release.
     */
    private val networkCallback = NetworkCallbackAdapter(this, 4)
    var ready = true
    /**
     * Set by loadChildren, with PRODUCT already turned into AUTO_PRODUCT_LIST. It is null before
     * the first request and whenever product_screen matches no screen; in that case
     * refreshCurrentScreen only clears the cache.
     */
    var currentScreen: ProductScreen? = null
    lateinit var mediaSessionCompat: MediaSessionCompat
    lateinit var androidAutoFacade: UserSettingsSource
    /**
     * Browser for the ROOT screen. It is the only browser built with no arguments.
     */
    val tracker: HomeMenuBrowser
    /**
     * Every lateinit browser and the presenter are assigned in init before it returns, so no
     * method can see them unset.
     */
    private lateinit var contentScreen: ContentMediaBrowser
    private lateinit var libraryScreen: ContentBrowseLoader
    private lateinit var historyScreen: ContentBrowseLoader
    private lateinit var autoProductListScreen: ProductListBrowser
    private lateinit var artistScreen: ContentBrowseLoader
    private lateinit var tagScreen: ContentBrowseLoader
    private lateinit var albumScreen: ContentBrowseLoader
    private lateinit var playlistScreen: ProductMediaBrowser
    private lateinit var podcastScreen: ContentBrowseLoader
    private lateinit var audiobookScreen: ContentBrowseLoader
    private lateinit var androidAutoPlayMusic: AuthPresenter
    val contextHelper: AutoContextHelper

    /**
     * Every browser and the presenter are built before the receivers and the network callback are
     * registered at the end. A broadcast or network change that arrives at once therefore finds
     * all fields assigned.
     */
    init {
        // The cast requires the application object to be a TunedApplication. Any other Application
        // class makes this line throw ClassCastException.
        val appServices = (applicationContext as TunedApplication).createSubcomponent()
        val appComponent = appServices.appComponent
        val session = appComponent.mediaSessionCompat()
        c_2.c(session)
        this.mediaSessionCompat = session
        this.androidAutoFacade = appServices.androidAutoFacadeProvider.get() as UserSettingsSource
        this.tracker = HomeMenuBrowser()

        val contentTrackManager = appServices.trackManagerProvider.get() as TrackManager
        val contentCatalog = appServices.catalogRepositoryHubProvider.get() as CatalogRepositoryHub
        val ratingDialogHandler = appServices.ratingDialogHandlerProvider.get() as RatingDialogHandler
        val contentConfig = appComponent.appConfig()
        c_2.c(contentConfig)
        this.contentScreen = ContentMediaBrowser(contentTrackManager, contentCatalog, ratingDialogHandler, contentConfig)

        val libraryCatalog = appServices.catalogRepositoryHubProvider.get() as CatalogRepositoryHub
        val libraryConfig = appComponent.appConfig()
        c_2.c(libraryConfig)
        this.libraryScreen = ContentBrowseLoader(libraryCatalog, libraryConfig)

        val historyFacade = appServices.historyFacadeProvider.get() as HistoryFacade
        val historyConfig = appComponent.appConfig()
        c_2.c(historyConfig)
        this.historyScreen = ContentBrowseLoader(historyFacade, historyConfig)

        val productListCatalog = appServices.catalogRepositoryHubProvider.get() as CatalogRepositoryHub
        val productListConfig = appComponent.appConfig()
        c_2.c(productListConfig)
        this.autoProductListScreen = ProductListBrowser(productListCatalog, productListConfig)

        val artistFacade = appServices.artistScreenFacadeProvider.get() as ArtistScreenFacade
        val artistConfig = appComponent.appConfig()
        c_2.c(artistConfig)
        this.artistScreen = ContentBrowseLoader(artistFacade, artistConfig)

        val tagSource = appServices.tagContentSourceProvider.get() as TagContentSource
        val tagConfig = appComponent.appConfig()
        c_2.c(tagConfig)
        this.tagScreen = ContentBrowseLoader(tagSource, tagConfig)

        val albumFacade = appServices.downloadManagerProvider.get() as DownloadManager
        val albumConfig = appComponent.appConfig()
        c_2.c(albumConfig)
        this.albumScreen = ContentBrowseLoader(albumFacade, albumConfig)

        // Apart from the root browser, the playlist browser is the only one built without an app
        // config.
        val playlistTrackManager = appServices.trackManagerProvider.get() as TrackManager
        this.playlistScreen = ProductMediaBrowser(playlistTrackManager)

        val podcastLoader = appServices.podcastEpisodeLoaderProvider.get() as PodcastEpisodeLoader
        val podcastConfig = appComponent.appConfig()
        c_2.c(podcastConfig)
        this.podcastScreen = ContentBrowseLoader(podcastLoader, podcastConfig)

        val audiobookUseCases = appServices.audiobookUseCasesProvider.get() as AudiobookUseCases
        val audiobookConfig = appComponent.appConfig()
        c_2.c(audiobookConfig)
        this.audiobookScreen = ContentBrowseLoader(audiobookUseCases, audiobookConfig)

        val playConfig = appComponent.appConfig()
        c_2.c(playConfig)
        val stationRepository = appComponent.stationRepositoryProvider.get() as StationRepository
        c_2.c(stationRepository)
        val trackRepository = appComponent.trackRepositoryProvider.get() as TrackRepository
        c_2.c(trackRepository)
        // The presenter carries every repository and use case that playMediaType reaches through
        // its fields, so one object serves all media types. Each provider is asked again here
        // instead of reusing the instances given to the browsers.
        this.androidAutoPlayMusic = AuthPresenter(
                playConfig,
                stationRepository,
                trackRepository,
                appServices.podcastEpisodeLoaderProvider.get() as PodcastEpisodeLoader,
                appServices.audiobookUseCasesProvider.get() as AudiobookUseCases,
                appServices.trackManagerProvider.get() as TrackManager,
                appServices.artistHintCheckerProvider.get() as ArtistHintChecker,
                appServices.artistScreenFacadeProvider.get() as ArtistScreenFacade,
                appServices.downloadManagerProvider.get() as DownloadManager,
                appServices.catalogRepositoryHubProvider.get() as CatalogRepositoryHub
        )
        this.contextHelper = AutoContextHelper(applicationContext)
        // Both receivers are registered through ViewUtils but unregistered directly on
        // applicationContext in release, so they must stay registered on that same context.
        ViewUtils.registerReceiver(applicationContext, userUpdateReceiver, IntentFilter("com.galraro.android.USER_UPDATED"))
        ViewUtils.registerReceiver(applicationContext, languageReceiver, IntentFilter("com.galraro.android.LANGUAGE_CHANGE"))
        // A request that lists several transport types accepts a network with any one of them, so
        // cellular, Wi-Fi and Ethernet networks all reach the callback.
        val req = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET).build()
        Logger.connectivityManager(applicationContext).registerNetworkCallback(req, networkCallback)
    }

    /** The service is destroyed: what init registered on the application context stops reaching this manager. */
    fun release() {
        // Call this once per manager. Android throws IllegalArgumentException when a receiver that
        // is not registered is unregistered.
        applicationContext.unregisterReceiver(userUpdateReceiver)
        applicationContext.unregisterReceiver(languageReceiver)
        Logger.connectivityManager(applicationContext).unregisterNetworkCallback(networkCallback)
    }

    /**
     * Hands value to the music player service through ViewUtils.runOnService, wrapped in an
     * ExtrasInitializer of kind 16.
     */
    fun sendToService(value: String) {
        ViewUtils.runOnService(applicationContext, MusicPlayerServiceImpl::class, ExtrasInitializer(value, 16))
    }

    /**
     * Only IDs of the playable URIs' scheme are handled (their hosts differ). Any other ID returns without
     * playing or logging anything.
     */
    fun playFromMediaId(mediaId: String, service: MusicPlayerServiceImpl) {
        val playMusic = this.androidAutoPlayMusic;
        val ctx = this.applicationContext;
        val session = this.mediaSessionCompat;
        // The playable scheme is a resource string followed by "autoplayable". A media ID is
        // handled only when its parsed scheme equals this exactly.
        val schemeName = MiscHelpers.concatStrings(ctx.getString(2131952932), "autoplayable")
        val uriBuilder = Uri.Builder().scheme(schemeName).authority("com.gmmstream.plern")

        val prefix = uriBuilder.build().toString()
        if (Uri.parse(mediaId).scheme == schemeName) {
            // A running radio session must not be replaced from Android Auto
            if ((playMusic.appConfig as AppConfig).hasRadio) {
                // With no controller or no current metadata there is no radio session to protect,
                // so playback goes ahead.
                val controller = session.controller;
                if (controller != null) {
                    val meta = controller.metadata
                    if (meta != null && ViewUtils.isRadio(meta)) {
                        PatternHolder.pattern
                        val msg2 = "AndroidAuto --> Currently in a radio session, can not start from Android Auto";
                        Logger.log(msg2)
                        return;
                    }
                }
            }
            // A missing or non-numeric parent_product_id becomes 0; for example
            // "parent_product_id=abc" gives 0. That 0 is still passed on to the loaders.
            val parts = Uri.parse(mediaId);
            val pidStr = parts.getQueryParameter("parent_product_id");
            var parentProductId = pidStr?.toIntOrNull() ?: 0;
            val ppTypeStr = parts.getQueryParameter("product_type")
            var parentProductType: ProductListType? = null
            if (ppTypeStr != null) {
                // valueOf throws IllegalArgumentException for a product_type that names no
                // ProductListType constant. An unknown value therefore ends this call with an
                // exception rather than falling back to the parent_product route.
                parentProductType = ProductListType.valueOf(ppTypeStr)
            }
            val selectedTrackStr = parts.getQueryParameter("selected_track");
            var selectedTrack = if ((selectedTrackStr != null)) {
                // Unlike the parent ID, a non-numeric selected_track throws NumberFormatException.
                // A missing one leaves selectedTrack null, and null is passed to the play action
                // as it is.
                Integer.parseInt(selectedTrackStr);
            } else {
                null
            };
            // product_type decides the route. If it is present, the tracks come from the product
            // list loader and parent_product is ignored. If it is absent, parent_product picks a
            // MediaType2 and playMediaType handles it.
            if (parentProductType != null) {
                PatternHolder.pattern
                val msg1 = "AndroidAuto --> Playing the track: " + selectedTrack + " of list type " + parentProductType + ", also parent ID: " + parentProductId;
                Logger.log(msg1);
                val tracks = MediaLoaders.loadProductListTracks(
                        playMusic.catalogRepositoryHub as CatalogRepositoryHub,
                        parentProductId,
                        parentProductType,
                        null,
                        false,
                        null
                );
                // If the loader returns null, nothing plays and the method ends without logging
                // anything more.
                if (tracks != null) {
                    // Each loaded item is mapped by PlaybackControls.mapper, and delivery moves to
                    // the main thread before PlayTracksAction receives the tracks with the
                    // selected track. UiEventAction receives any error.
                    val mapped = tracks.map(PlaybackControls.mapper);
                    val onMain = ViewUtils.observeOnMain(mapped);
                    val playAction = PlayTracksAction(selectedTrack, service, 0);
                    val errorAction = UiEventAction(1)
                    ViewUtils.subscribe(onMain, playAction, errorAction)
                    return
                }
            } else {
                val prodTypeStr = parts.getQueryParameter("parent_product");

                var parentProductName: MediaType2? = null
                if (prodTypeStr != null) {
                    // A parent_product key that is not in ScreenRegistry.types gives null, and
                    // playMediaType does nothing for null.
                    parentProductName = ScreenRegistry.types[prodTypeStr] as MediaType2?
                }

                playMediaType(parentProductName, selectedTrack, playMusic, service, parentProductId);
                return;
            }

        }
    }

    /**
     * Every case looks its content up by parentProductId. Only the list-like cases (audiobook,
     * podcast, album, release, artist, playlist) pass selectedTrack to their play action; stations
     * and single tracks ignore it. The load and the subscription are started here and nothing is
     * returned, so results arrive later through the actions.
     */
    fun playMediaType(parentProductType: MediaType2?
          , selectedTrack: Int?
          , playMusic: AuthPresenter
          , service: MusicPlayerServiceImpl
          , parentProductId: Int) {
        when (parentProductType) {
            // A tag is only logged. No content is loaded or played.
            MediaType2.TAG -> {
                PatternHolder.pattern
                Logger.log("AndroidAuto --> Playing Tag");
                return
            }
            MediaType2.AUDIOBOOK -> {
                PatternHolder.pattern
                val msg2 = "AndroidAuto --> Playing Audiobook Chapter";
                Logger.log(msg2);
                val audiobookFacade = playMusic.audiobookUseCases as AudiobookUseCases;
                val offline = audiobookFacade.modeProvider.isOffline();
                val localRepository = audiobookFacade.localRepository;
                // Offline reads the local store, otherwise the API with a fallback on error
                val chapters = if (offline) {
                    (localRepository as ProductRepository).getAudiobook(parentProductId)
                } else {
                    val audiobookRepository = audiobookFacade.audiobookRepository
                    // Both attempts read the same audiobook from audiobookRepository. They differ
                    // only in the loader kind (2, then 0) and in the chaining mode passed to
                    // FlatMapObservable (0, then 2).
                    val initial = AsyncValue.of(false)
                    val firstLoader = AudiobookLoader(audiobookRepository, parentProductId, 2)
                    val firstAttempt = FlatMapObservable(initial, firstLoader, 0);
                    val fallbackLoader = AudiobookLoader(audiobookRepository, parentProductId, 0)
                    FlatMapObservable(firstAttempt, fallbackLoader, 2)
                }
                // Offline and online chapters both go through bindToRepository with the local
                // repository before MultiTaskHandler maps them to tracks.
                val withLocal = ViewUtils.bindToRepository(chapters, localRepository);
                val chapterMapper = MultiTaskHandler(playMusic, parentProductId, 26);
                val tracks = FlatMapObservable(withLocal, chapterMapper, 0);
                val onMain = ViewUtils.observeOnMain(tracks);
                val playAction = PlayTracksAction(selectedTrack, service, 4);
                val errorAction = UiEventAction(0);
                ViewUtils.subscribe(onMain, playAction, errorAction);
                return
            }
            MediaType2.PODCAST -> {
                PatternHolder.pattern
                val msg1 = "AndroidAuto --> Playing Podcast Episode";
                Logger.log(msg1);
                // A podcast plays from the one episode found by parentProductId, and selectedTrack
                // still goes to the play action.
                val episode = (playMusic.podcastEpisodeLoader as PodcastEpisodeLoader).loadEpisode(parentProductId)
                val onMain = ViewUtils.observeOnMain(episode);
                val playAction = PlayTracksAction(selectedTrack, service, 3)
                val errorAction = ActivityActionHandler(29)
                ViewUtils.subscribe(onMain, playAction, errorAction);
                return;
            }

            // Albums and releases share one path and are looked up by the same parentProductId.
            MediaType2.ALBUM, MediaType2.RELEASE -> {
                PatternHolder.pattern
                Logger.log("AndroidAuto --> Playing tracks under an Album or Release");
                val item = playMusic.downloadManager as DownloadManager;
                // Offline reads the local store, otherwise the API with a fallback on error
                val albumTracks = if (item.modeProvider.isOffline()) {
                    (item.localRepository as ProductRepository).getAlbum(parentProductId)
                } else {
                    val albumRepository = item.albumRepository
                    val initial = AsyncValue.of(false)
                    // Same two-attempt chain as the audiobook case, with TrackFetchHandler kinds 1
                    // and 0 in place of AudiobookLoader.
                    val firstLoader = TrackFetchHandler(albumRepository, parentProductId, 1)
                    val firstAttempt = FlatMapObservable(initial, firstLoader, 0);
                    val fallbackLoader = TrackFetchHandler(albumRepository, parentProductId, 0)
                    FlatMapObservable(firstAttempt, fallbackLoader, 2)
                }

                // Unlike the audiobook case, album data goes straight to ActionDispatcher, with no
                // binding to the local repository first.
                val map = ActionDispatcher(playMusic, 21);
                val mappings = FlatMapObservable(albumTracks, map, 0)
                val onMain = ViewUtils.observeOnMain(mappings);
                val playAction = PlayTracksAction(selectedTrack, service, 2)
                val action = ActivityActionHandler(26)
                ViewUtils.subscribe(onMain, playAction, action);
                return;
            }

            MediaType2.ARTIST -> {
                PatternHolder.pattern
                Logger.log("AndroidAuto --> Playing tracks under an Artist");

                // The artist comes from the artist hint checker's repository and is mapped by
                // CatalogMapper.embeddedArtist. ArtistShuffleMapper then turns it into the tracks
                // to play.
                val artist = MediaLoaders.loadArtist((playMusic.artistHintChecker as ArtistHintChecker).repository, parentProductId).map(CatalogMapper.embeddedArtist);
                val artistShuffleMapper = ArtistShuffleMapper(playMusic, 29)
                val tracks = FlatMapObservable(artist, artistShuffleMapper, 0);

                val onMain = ViewUtils.observeOnMain(tracks)
                val playAction = PlayTracksAction(selectedTrack, service, 1)
                val errorAction = ActivityActionHandler(25)
                ViewUtils.subscribe(onMain, playAction, errorAction);
                return
            }

            MediaType2.STATION -> {
                PatternHolder.pattern
                Logger.log("AndroidAuto --> Playing Station");
                val stationRepository = playMusic.stationRepository as StationRepository;
                // PlayerEventAction receives the station without a selected track, so a
                // selected_track in the media ID has no effect here.
                val station = ViewFinder.loadStation(stationRepository, parentProductId);
                val onMain = ViewUtils.observeOnMain(station)
                val playAction = PlayerEventAction(service, 0);
                val errorAction = ActivityActionHandler(28)
                ViewUtils.subscribe(onMain, playAction, errorAction);
                return;
            }

            // A null type comes from a missing or unknown parent_product. It ends the call without
            // loading or logging anything.
            null -> {}

            MediaType2.TRACK -> {
                PatternHolder.pattern
                Logger.log("AndroidAuto --> Playing a Track");
                val trackRepository = playMusic.trackRepository as TrackRepository;
                // Here parentProductId is the ID of the track itself, not of a list that contains
                // it.
                val track = trackRepository.getTrack(parentProductId)
                val onMain = ViewUtils.observeOnMain(track)
                val playAction = PlayerEventAction(service, 1)
                val errorAction = UiEventAction(2)
                ViewUtils.subscribe(onMain, playAction, errorAction)
                return
            }

            MediaType2.PLAYLIST -> {
                PatternHolder.pattern
                val msg2 = "AndroidAuto --> Playing tracks under a Playlist";
                Logger.log(msg2);
                // Playback goes through SwitchedIntentLambda, which, unlike the play actions of
                // the other cases, also receives the presenter.
                val playlist = MediaLoaders.loadPlaylist(playMusic.trackManager as TrackManager, parentProductId);
                val trackMapper = PlayerCallbacks(playMusic, 0)
                val tracks = FlatMapObservable(playlist, trackMapper, 0)
                val onMain = ViewUtils.observeOnMain(tracks)
                val playAction = SwitchedIntentLambda(selectedTrack, playMusic, service, 18)
                val errorAction = ActivityActionHandler(27)
                ViewUtils.subscribe(onMain, playAction, errorAction);
                return;
            }
        }
    }

    /**
     * Answers the car's request for the children of [parentId], a screen's link (DeepLinks): the
     * browser of the screen that its product_screen names loads them, and that screen is current.
     */
    fun loadChildren(parentId: String, result: app.media.BrowserResult) {
        val requestUri = Uri.parse(parentId)
        // A product_screen that is missing or equals no ProductScreen key leaves screen null.
        val screen = ProductScreen.entries.firstOrNull { it.key == requestUri.getQueryParameter("product_screen") }
        // PRODUCT and AUTO_PRODUCT_LIST links are both served by autoProductListScreen. Storing
        // AUTO_PRODUCT_LIST means a later refresh reaches that same browser.
        currentScreen = if (screen == ProductScreen.PRODUCT) ProductScreen.AUTO_PRODUCT_LIST else screen
        // Any other screen, null included, is answered at once with an empty list. currentScreen
        // keeps that value, so a later refreshCurrentScreen only clears the cache.
        val browser = when (currentScreen) {
            ProductScreen.ROOT -> tracker
            ProductScreen.CONTENT -> contentScreen
            ProductScreen.LIBRARY -> libraryScreen
            ProductScreen.HISTORY -> historyScreen
            ProductScreen.ARTIST -> artistScreen
            ProductScreen.TAG -> tagScreen
            ProductScreen.PLAYLIST -> playlistScreen
            ProductScreen.ALBUM -> albumScreen
            ProductScreen.AUTO_PRODUCT_LIST -> autoProductListScreen
            ProductScreen.PODCAST -> podcastScreen
            ProductScreen.AUDIOBOOK -> audiobookScreen
            else -> return result.sendResult(mutableListOf())
        }
        browser.handleRequest(service, requestUri, result)
    }

    /**
     * The response cache is cleared on every call, even when no browser is refreshed, as on ROOT
     * or with a null currentScreen.
     */
    fun refreshCurrentScreen() {
        UriResponseCache.clear()
        when (currentScreen) {
            ProductScreen.CONTENT ->  contentScreen.refresh(service)
            ProductScreen.LIBRARY ->  libraryScreen.refresh(service)
            ProductScreen.HISTORY ->  historyScreen.refresh(service)
            ProductScreen.ARTIST -> artistScreen.refresh(service)
            ProductScreen.TAG -> tagScreen.refresh(service)
            ProductScreen.PLAYLIST -> playlistScreen.refresh(service)
            ProductScreen.ALBUM -> albumScreen.refresh(service)
            ProductScreen.AUTO_PRODUCT_LIST -> autoProductListScreen.refresh(service)
            ProductScreen.PODCAST -> podcastScreen.refresh(service)
            ProductScreen.AUDIOBOOK -> audiobookScreen.refresh(service)
            else -> {}
        }
    }


    /** Whether a network is up, as the network callback last saw it (it sets this before it calls refresh). */
    var isNetworkAvailable = true

    /** The network came or went: the car loads its current screen again. */
    fun refresh() = refreshCurrentScreen()

    /** What the network callback reads: the signed-in user, and whether the app is in offline mode. */
    fun dependencies() = AutoSession(androidAutoFacade)

    /**
     * A new AutoSession is built on each dependencies() call. It reads the user repository and the
     * setting repository from the facade when it is constructed.
     */
    class AutoSession(facade: UserSettingsSource) {
        val userRepository = facade.userRepository
        val sessionManager = OfflineMode(facade.settingRepository)
    }

    /** Whether the user has put the app in offline mode (only what is stored on the device plays). */
    class OfflineMode(private val settings: app.settings2.PlayerSettings) {
        fun isOffline(): Boolean = settings.isOfflineMode()
    }

    /**
     * The car is notified only for the ID it subscribed to. The root ID is therefore built with
     * DeepLinks, the same helper used for screen links, rather than written out here.
     */
    fun notifyRootChanged() {
        // notifies the browsing UI that the root of the media content has changed
        val s = DeepLinks.buildScreenUri(applicationContext, ProductScreen.ROOT, false).toString()
        this.service.notifyChildrenChanged(s)
    }
}
