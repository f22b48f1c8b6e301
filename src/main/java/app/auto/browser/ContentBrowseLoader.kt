/*
 * Answers media-browser child requests for one kind of content, chosen when the loader is built.
 * Each constructor stores its facade as Any together with a type code. loadChildren switches on
 * that code, casts the facade back, builds an RxJava Single for the requested page, stores it in
 * subscription, subscribes with a success and an error callback, and then detaches the result so
 * it can be sent later. The remaining methods build the MediaItems that the mappers and callbacks
 * place on a page: root library entries, product items and browsable "more" group entries. The
 * companion object and the bridge properties expose these to callers that hold the loader.
 */
package app.auto.browser

import com.galraro.R
import adex.config.AppConfig
import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import androidx.core.os.bundleOf
import androidx.media.MediaBrowserServiceCompat
import app.callbacks.BrowseErrorCallback
import app.callbacks.BrowseSuccessCallback
import app.deeplink.DeepLinks
import app.errors.ErrorStatusFunction
import app.mapping.DownloadManager as AlbumFacade
import app.mapping.ArtistSyncHandler as ArtistOverviewFacade
import app.mapping.AudiobookUseCases as AudiobookFacade
import app.facade.FacadeMappers
import app.facade.FavouriteProductLoader
import app.facade.FavouriteSelectors
import app.mapping.ProductPairer as MyMusicFacade
import app.mapping.PodcastEpisodeLoader as PodcastFacade
import app.mapping.CatalogRepositoryHub as ProductListFacade
import app.mapping.TagContentSource as TagFacade
import app.filters.AvailabilityFilter
import app.functions.BrowseItemFunctions
import app.functions.BrowseListFunctions
import app.dispatch4.TaskHolder
import app.dispatch4.TaskHolder2
import app.interceptors.SortOrder
import app.mappers.SectionListMapper
import app.notification2.applySchedulers
import app.notification2.filterByContentTier
import app.util.prepareForBrowse
import app.notification2.subscribeSafely
import app.util.toDrawableUri
import app.zippers.ArrayZipper
import com.galraro.data.album.TrackFetchHandler as AlbumRequestFunction
import com.galraro.data.product.model.Product
import com.galraro.data.product.model.toMediaBrowserCompat
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.util.ZipStatus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import app.auto.browser.ArtistSection as SectionType
import app.auto.browser.StatusWrapMapper as BrowseMappers
import app.auto.browser.ArtistHomeMapper as ArtistOverviewMapper
import app.auto.browser.PlaylistArtistSectionMapper as ArtistItemMapper
import app.auto.browser.TrackAlbumSectionMapper as ArtistListMapper
import app.auto.browser.ScreenResultCallback as MyMusicResultHandler
import app.auto.browser.ScreenLoadCallback as ProductListResultHandler

/**
 * Loads the media browser children for one kind of content; [type] selects which facade
 * was passed in and how the request is answered.
 */
class ContentBrowseLoader : BaseMediaBrowser {
    /**
     * The Single of the latest load, also readable and writable as pendingRequest. Each branch of
     * loadChildren overwrites it, so only the most recent request is held here.
     */
    var subscription: Single<*>? = null
    /**
     * Handle of the latest subscription. Every loading branch replaces it, and the product-list
     * branch sets it to null when no list Single exists.
     */
    private var disposable: Disposable? = null
    val config: AppConfig
    /**
     * Typed Any so that one class can hold any of the seven facades. The constructor that set it
     * also set type, and loadChildren and albumFacade cast it back on that basis; a cast to any
     * other facade would throw ClassCastException.
     */
    private val facade: Any

    /**
     * Set only by the constructors: 0 album, 1 artist overview, 2 audiobook, 3 my music, 4 product
     * list, 5 podcast, 6 tag. loadChildren handles 6 in its else branch.
     */
    private val type: Int

    /**
     * Each constructor pairs one facade kind with a fixed type code; nothing else records which
     * cast loadChildren may make.
     */
    constructor(albumFacade: AlbumFacade, config: AppConfig) : super() {
        this.type = 0
        this.facade = albumFacade
        this.config = config
    }

    constructor(artistOverviewFacade: ArtistOverviewFacade, config: AppConfig) : super() {
        this.type = 1
        this.facade = artistOverviewFacade
        this.config = config
    }

    constructor(audiobookFacade: AudiobookFacade, configuration: AppConfig) : super() {
        this.type = 2
        this.facade = audiobookFacade
        this.config = configuration
    }

    constructor(myMusicFacade: MyMusicFacade, config: AppConfig) : super() {
        this.type = 3
        this.facade = myMusicFacade
        this.config = config
    }

    /**
     * Podcast loaders get code 5 and product-list loaders code 4, so the when branches follow
     * these codes and not the order of the constructors.
     */
    constructor(podcastFacade: PodcastFacade, configuration: AppConfig) : super() {
        this.type = 5
        this.facade = podcastFacade
        this.config = configuration
    }

    constructor(productListFacade: ProductListFacade, config: AppConfig) : super() {
        this.type = 4
        this.facade = productListFacade
        this.config = config
    }

    /**
     * Code 6 has no branch of its own, so tag requests fall into the else branch of loadChildren.
     */
    constructor(tagFacade: TagFacade, config: AppConfig) : super() {
        this.type = 6
        this.facade = tagFacade
        this.config = config
    }

    /**
     * Builds the page for requestUri and answers through result. Every branch except one detaches
     * result and leaves delivery to the callbacks. The exception is the product-list branch with
     * playlists disabled, which sends the root items at once. Reading the query parameter happens
     * before any Single is built, so a missing parameter or a non-numeric product_id throws
     * straight out of this method.
     */
    override fun loadChildren(
        context: Context,
        requestUri: Uri,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaItem>>
    ) {
        when (type) {
            0 -> {
                // For example, a product_id of "42" gives 42. If the parameter is absent, !!
                // throws NullPointerException, and if it is not an integer, toInt throws
                // NumberFormatException.
                val productId = requestUri.getQueryParameter("product_id")!!.toInt()
                // Every request starts its own load, so each detached result gets its own handler.
                run {
                    val albumFacade = facade as AlbumFacade
                    // In offline mode the album comes only from the offline repository, with no
                    // network fallback.
                    val album = if (albumFacade.downloadSettings.isOfflineMode()) {
                        albumFacade.offlineAlbumRepository.getAlbum(productId)
                    } else {
                        val albumRepository = albumFacade.albumRepository
                        // Single.just(false) only starts the chain. Any error from the first
                        // AlbumRequestFunction call, built with last argument 1, switches to a
                        // second request for the same id built with last argument 0.
                        Single.just(false)
                            .flatMap(AlbumRequestFunction(albumRepository, productId, 1))
                            .onErrorResumeNext(AlbumRequestFunction(albumRepository, productId, 0))
                    }
                    // Whichever source was chosen, the album passes through the same albumLoad
                    // step and the same schedulers.
                    val single = album
                        .flatMap(BrowseItemFunctions(3, this, context).albumLoad)
                        .applySchedulers()
                    // Stored before subscribing, so the callbacks can reach this Single through
                    // pendingRequest.
                    subscription = single
                    // The success callback gets the request URI and result, so the mapped items
                    // reach the host through result. The error callback also holds result, so a
                    // failure still answers the detached request.
                    disposable = single.subscribeSafely(
                        BrowseSuccessCallback(this, requestUri, result, 4),
                        BrowseErrorCallback(7, this, result)
                    )
                }
                // MediaBrowserServiceCompat requires detach to be called before loadChildren
                // returns whenever sendResult comes later from a callback.
                result.detach()
            }

            // The artist page runs eight section loads. Each one ends in onErrorReturn with its
            // own ErrorStatusFunction code (8 to 15), placed after its map steps, so a failure in
            // loading or mapping a section becomes a value. A single failed section therefore
            // never fails the zip.
            1 -> {
                val productId = requestUri.getQueryParameter("product_id")!!.toInt()
                run {
                    val artistFacade = facade as ArtistOverviewFacade
                    // Read once and applied only to the top-track and album sections; the other
                    // six sections are not filtered by it.
                    val offlineOnly = artistFacade.playbackSettings.isOfflineOnly()
                    val topTracks = artistFacade.getTopTracks(productId)
                        .map(AvailabilityFilter(offlineOnly, 3))
                        .map(ArtistOverviewMapper(this, context, productId))
                        .map(BrowseMappers.ARTIST_TOP_TRACKS)
                        .onErrorReturn(ErrorStatusFunction(8))
                    val albums = artistFacade.getAlbums(productId)
                        .map(AvailabilityFilter(offlineOnly, 4))
                        .map(ArtistListMapper(this, context, 0))
                        .map(BrowseMappers.ARTIST_ALBUMS)
                        .onErrorReturn(ErrorStatusFunction(9))
                    val userRepository = artistFacade.userRepository
                    // Playlists and stations are filtered by the current user's content tier. When
                    // there is no user, null is passed as the tier.
                    val playlists = artistFacade.playlistRepository.getArtistPlaylists(productId)
                        .filterByContentTier(userRepository.user?.contentTier)
                        .map(ArtistItemMapper(this, context, 0))
                        .map(BrowseMappers.ARTIST_PLAYLISTS)
                        .onErrorReturn(ErrorStatusFunction(10))
                    val stations = artistFacade.stationRepository.getArtistStations(productId)
                        .filterByContentTier(userRepository.user?.contentTier)
                        .map(SectionListMapper(4, this, context, false))
                        .map(BrowseMappers.ARTIST_STATIONS)
                        .onErrorReturn(ErrorStatusFunction(11))
                    // Both release sections use the NEW_RELEASE order: a short list fetched with
                    // arguments 1 and 3, and the full list.
                    val sortOrder = SortOrder.NEW_RELEASE
                    val artistRepository = artistFacade.artistRepository
                    val newReleases = artistRepository.getReleases(productId, sortOrder, 1, 3)
                        .map(BrowseItemFunctions(4, this, context))
                        .map(BrowseMappers.ARTIST_NEW_RELEASES)
                        .onErrorReturn(ErrorStatusFunction(12))
                    val allReleases = artistRepository.getAllReleases(productId, sortOrder)
                        .map(ArtistListMapper(this, context, 1))
                        .map(BrowseMappers.ARTIST_RELEASES)
                        .onErrorReturn(ErrorStatusFunction(13))
                    val similarArtists = artistRepository.getSimilarArtists(productId)
                        .map(ArtistItemMapper(this, context, 1))
                        .map(BrowseMappers.ARTIST_SIMILAR)
                        .onErrorReturn(ErrorStatusFunction(14))
                    val details = artistRepository.getArtistDetails(productId)
                        .map(FacadeMappers.ARTIST_INFO)
                        .map(BrowseMappers.ARTIST_DETAILS)
                        .onErrorReturn(ErrorStatusFunction(15))
                    // Single.zip waits for all eight sections and passes them, in this order, to
                    // ArtistOverviewMapper. Since every source already recovers from errors,
                    // BrowseErrorCallback(8, …) only sees a failure raised by the zipper itself or
                    // by later steps.
                    val single = Single.zip(
                        topTracks,
                        albums,
                        playlists,
                        stations,
                        newReleases,
                        allReleases,
                        similarArtists,
                        details,
                        ArtistOverviewMapper(this, context, productId)
                    ).applySchedulers()
                    subscription = single
                    disposable = single.subscribeSafely(
                        BrowseSuccessCallback(this, requestUri, result, 5),
                        BrowseErrorCallback(8, this, result)
                    )
                }
                result.detach()
            }

            // The audiobook chain has no onErrorReturn, so any failure in loading, filtering or
            // mapping reaches BrowseErrorCallback(9, …).
            2 -> {
                val productId = requestUri.getQueryParameter("product_id")!!.toInt()
                run {
                    val audiobookFacade = facade as AudiobookFacade
                    val offlineOnly = audiobookFacade.playbackSettings.isOfflineOnly()
                    val single = audiobookFacade.getAudiobook(productId)
                        .map(AvailabilityFilter(offlineOnly, 5))
                        .map(ProductDetailMapper(context, this, productId, 0))
                        .map(BrowseMappers.AUDIOBOOK_ITEMS)
                        .applySchedulers()
                    subscription = single
                    disposable = single.subscribeSafely(
                        BrowseSuccessCallback(this, requestUri, result, 6),
                        BrowseErrorCallback(9, this, result)
                    )
                }
                result.detach()
            }

            // My Music reads no query parameter. Each of the six sections is either loaded or
            // replaced by an empty list, depending on its config flag. No section recovers from
            // errors, so one failed section fails the whole zip and goes to the error handler.
            3 -> {
                run {
                    val myMusicFacade = facade as MyMusicFacade
                    val offlineOnly = myMusicFacade.playbackSettings.isOfflineOnly()
                    // Only the playlist section starts from the user's playlists rather than from
                    // favourites. Its loaded products pass through BrowseMappers(24).
                    val playlists = if (config.playlistsEnabled) {
                        myMusicFacade.playlistRepository.getUserPlaylists()
                            .flatMap(FavouriteProductLoader(myMusicFacade, 100, 3))
                            .map(BrowseMappers(24))
                    } else {
                        Single.just(emptyList<Any>())
                    }
                    val favouritesRepository = myMusicFacade.favouritesRepository
                    val albums = if (config.albumsEnabled) {
                        // Each enabled favourites section calls getFavourites on its own and picks
                        // its slice with a FavouriteSelectors entry. With all five enabled,
                        // favourites are requested five times. FavouriteProductLoader gets 100 and
                        // a per-section code: albums 0, artists 1, audiobooks 2, podcasts 4,
                        // stations 5, and playlists 3 above.
                        favouritesRepository.getFavourites()
                            .map(FavouriteSelectors.ALBUMS)
                            .flatMap(FavouriteProductLoader(myMusicFacade, 100, 0))
                    } else {
                        Single.just(emptyList<Any>())
                    }
                    val artists = if (config.artistsEnabled) {
                        favouritesRepository.getFavourites()
                            .map(FavouriteSelectors.ARTISTS)
                            .flatMap(FavouriteProductLoader(myMusicFacade, 100, 1))
                    } else {
                        Single.just(emptyList<Any>())
                    }
                    val stations = if (config.stationsEnabled) {
                        favouritesRepository.getFavourites()
                            .map(FavouriteSelectors.STATIONS)
                            .flatMap(FavouriteProductLoader(myMusicFacade, 100, 5))
                    } else {
                        Single.just(emptyList<Any>())
                    }
                    val podcasts = if (config.podcastsEnabled) {
                        favouritesRepository.getFavourites()
                            .map(FavouriteSelectors.PODCASTS)
                            .flatMap(FavouriteProductLoader(myMusicFacade, 100, 4))
                    } else {
                        Single.just(emptyList<Any>())
                    }
                    val audiobooks = if (config.audiobooksEnabled) {
                        favouritesRepository.getFavourites()
                            .map(FavouriteSelectors.AUDIOBOOKS)
                            .flatMap(FavouriteProductLoader(myMusicFacade, 100, 2))
                    } else {
                        Single.just(emptyList<Any>())
                    }
                    // zipArray passes the six lists to ArrayZipper(18) in this fixed order:
                    // playlists, albums, artists, stations, podcasts, audiobooks. The offline
                    // filter, section mapping and prepareForBrowse then run on the combined value.
                    val single = Single.zipArray(
                        ArrayZipper(18),
                        playlists,
                        albums,
                        artists,
                        stations,
                        podcasts,
                        audiobooks
                    )
                        .map(AvailabilityFilter(offlineOnly, 6))
                        .map(SectionListMapper(5, context, this))
                        .map(BrowseMappers.MY_MUSIC_ITEMS)
                        .prepareForBrowse()
                        .applySchedulers()
                    subscription = single
                    // The same handler class serves both outcomes; its last argument, 0 for
                    // success and 1 for error, tells the two instances apart.
                    disposable = single.subscribeSafely(
                        MyMusicResultHandler(this, result, 0),
                        MyMusicResultHandler(this, result, 1)
                    )
                }
                result.detach()
            }

            // The product-list branch reads nothing from requestUri. Whether the playlists feature
            // is enabled decides between an asynchronous load and an immediate answer.
            4 -> {
                val productListFacade = facade as ProductListFacade
                val offlineOnly = productListFacade.isOfflineOnly()
                if (config.playlistsEnabled) {
                    run {
                        // Requests the MY_PLAYLISTS list. The result is handled with safe calls
                        // because getProductList may return null.
                        val productList = productListFacade.getProductList(
                            0,
                            ProductListType.MY_PLAYLISTS,
                            null,
                            false,
                            null
                        )
                        val s = productList
                            ?.map(AvailabilityFilter(offlineOnly, 7))
                            ?.map(BrowseItemFunctions(5, context, this))
                            ?.map(BrowseListFunctions(5, this, context))
                            ?.applySchedulers()
                        // When getProductList returned null, the chain is skipped, so both
                        // subscription and disposable end up null.
                        subscription = s
                        disposable = if (s != null) {
                            // The two ProductListResultHandler instances differ only in argument
                            // order (context, result versus result, context), which picks
                            // different constructors for success and error.
                            s.subscribeSafely(
                                ProductListResultHandler(this, context, result),
                                ProductListResultHandler(this, result, context)
                            )
                        } else {
                            null
                        }
                    }
                    result.detach()
                } else {
                    // With playlists disabled, the root library entries are sent synchronously, so
                    // this path never detaches.
                    result.sendResult(buildRootItems(context).toMutableList())
                }
            }

            // The podcast branch mirrors the audiobook one: there is no per-section recovery, so
            // any error goes to BrowseErrorCallback(12, …).
            5 -> {
                val productId = requestUri.getQueryParameter("product_id")!!.toInt()
                run {
                    val podcastFacade = facade as PodcastFacade
                    val offlineOnly = podcastFacade.playbackSettings.isOfflineOnly()
                    val episodes = podcastFacade.getPodcast(productId)
                        .map(AvailabilityFilter(offlineOnly, 9))
                        .map(ProductDetailMapper(this, context, productId, 2))
                        .map(BrowseMappers.PODCAST_ITEMS)
                        .applySchedulers()
                    subscription = episodes
                    disposable = episodes.subscribeSafely(
                        BrowseSuccessCallback(this, requestUri, result, 9),
                        BrowseErrorCallback(12, this, result)
                    )
                }
                result.detach()
            }

            else -> {
                // Tag pages are keyed by the product_tag text, which is used as is; if it is
                // absent, !! throws before any load starts.
                val tagName = requestUri.getQueryParameter("product_tag")!!
                run {
                    val tagFacade = facade as TagFacade
                    // Each enabled section fetches with arguments 1 and 3 and the tag name, and
                    // recovers from errors with its own ErrorStatusFunction code (17 to 20).
                    val artists = if (config.artistsEnabled) {
                        tagFacade.tagRepository.getArtists(1, 3, tagName)
                            .map(TaskHolder(5, this, context))
                            .map(BrowseMappers.TAG_ARTISTS)
                            .onErrorReturn(ErrorStatusFunction(17))
                    } else {
                        // virt() emits a successful Single holding a ZipStatus with no value and
                        // an UnsupportedOperationException. A disabled section therefore reaches
                        // TaskHolder2 as a status and the zip still completes.
                        virt()
                    }
                    val albums = if (config.albumsEnabled) {
                        tagFacade.tagRepository.getAlbums(1, 3, tagName, null)
                            .map(SectionListMapper(6, this, context, false))
                            .map(BrowseMappers.TAG_ALBUMS)
                            .onErrorReturn(ErrorStatusFunction(18))
                    } else {
                        virt()
                    }
                    val playlists = if (config.playlistsEnabled) {
                        tagFacade.getPlaylists(1, 3, tagName)
                            .map(BrowseItemFunctions(6, this, context))
                            .map(BrowseMappers.TAG_PLAYLISTS)
                            .onErrorReturn(ErrorStatusFunction(19))
                    } else {
                        virt()
                    }
                    val stations = if (config.stationsEnabled) {
                        tagFacade.getStations(1, 3, tagName)
                            .map(BrowseListFunctions(6, this, context))
                            .map(BrowseMappers.TAG_STATIONS)
                            .onErrorReturn(ErrorStatusFunction(20))
                    } else {
                        virt()
                    }
                    // TaskHolder2 combines the four section values, real or placeholder, in the
                    // order artists, albums, playlists, stations, and also receives the tag name.
                    val single = Single.zip(
                        artists,
                        albums,
                        playlists,
                        stations,
                        TaskHolder2(this, context, tagName, 9)
                    ).applySchedulers()
                    subscription = single
                    disposable = single.subscribeSafely(
                        BrowseSuccessCallback(this, requestUri, result, 10),
                        BrowseErrorCallback(14, this, result)
                    )
                }
                result.detach()
            }
        }
    }

    /**
     * Produces up to seven browsable library entries in a fixed order: artists, albums, songs,
     * playlists, stations, podcasts, audiobooks. Each entry appears only when its config flag is
     * on, and all of them share the my_collection group title. For example, with only albums and
     * podcasts enabled, the list holds two items with albums first. With every flag off, the list
     * is empty.
     */
    fun buildRootItems(context: Context): List<MediaItem> = buildList {
        if (config.artistsEnabled) {
            val favArtists = context.getString(R.string.fav_artists)
            add(
                createListItem(
                    context,
                    ProductListType.FOLLOWED_ARTISTS,
                    favArtists,
                    R.drawable.fav_nav_artist,
                    context.getString(R.string.my_collection)
                )
            )
        }
        if (config.albumsEnabled) {
            val favAlbums = context.getString(R.string.fav_albums)
            add(
                createListItem(
                    context,
                    ProductListType.FAV_ALBUMS,
                    favAlbums,
                    R.drawable.bg_a2,
                    context.getString(R.string.my_collection)
                )
            )
        }
        // songsEnabled is consulted only here; no load in this class depends on it.
        if (config.songsEnabled) {
            val favSongs = context.getString(R.string.fav_songs)
            add(
                createListItem(
                    context,
                    ProductListType.FAV_SONGS,
                    favSongs,
                    R.drawable.bg_a3,
                    context.getString(R.string.my_collection)
                )
            )
        }
        if (config.playlistsEnabled) {
            val favPlaylists = context.getString(R.string.fav_playlist)
            add(
                createListItem(
                    context,
                    ProductListType.FAV_PLAYLISTS,
                    favPlaylists,
                    R.drawable.bg_a4,
                    context.getString(R.string.my_collection)
                )
            )
        }
        if (config.stationsEnabled) {
            val favStations = context.getString(R.string.fav_radios)
            add(
                createListItem(
                    context,
                    ProductListType.FAV_STATIONS,
                    favStations,
                    R.drawable.bg_a5,
                    context.getString(R.string.my_collection)
                )
            )
        }
        if (config.podcastsEnabled) {
            val favPodcasts = context.getString(R.string.podcast)
            add(
                createListItem(
                    context,
                    ProductListType.FAV_PODCAST,
                    favPodcasts,
                    R.drawable.bg_a6,
                    context.getString(R.string.my_collection)
                )
            )
        }
        if (config.audiobooksEnabled) {
            val favAudiobooks = context.getString(R.string.audiobook)
            add(
                createListItem(
                    context,
                    ProductListType.FAV_AUDIOBOOKS,
                    favAudiobooks,
                    R.drawable.bg_a7,
                    context.getString(R.string.my_collection)
                )
            )
        }
    }

    /**
     * Delegates to toMediaBrowserCompat and passes the section's group-title string as the last
     * argument. The config parameter shadows the field, so the caller's config is the one used.
     */
    fun toProductItem(
        context: Context,
        config: AppConfig,
        product: Product,
        actionType: SectionType
    ): MediaItem {
        val mediaItem = product.toMediaBrowserCompat(
            context,
            config,
            null,
            null,
            null,
            false,
            context.getString(actionType.groupTitle)
        )
        return mediaItem
    }

    /**
     * Rewrites the action only in one case: FEATURED_ARTIST becomes FEATURED_SINGER when the
     * passed config has useSingerLabel set. Any other action, including FEATURED_ARTIST without
     * that flag, is used unchanged. Its groupTitle string becomes the item's group title.
     */
    fun toFeaturedItem(
        context: Context,
        config: AppConfig,
        product: Product,
        actionType: AdapterAction
    ): MediaItem {
        val effectiveAction =
            if (actionType == AdapterAction.FEATURED_ARTIST && config.useSingerLabel) {
                AdapterAction.FEATURED_SINGER
            } else if (actionType == AdapterAction.FEATURED_ARTIST) {
                AdapterAction.FEATURED_ARTIST
            } else {
                actionType
            }
        val mediaItem = product.toMediaBrowserCompat(
            context,
            config,
            null,
            null,
            null,
            false,
            context.getString(effectiveAction.groupTitle)
        )
        return mediaItem
    }

    /**
     * Builds a browsable "more" entry for one section of a product page. The media id is a deep
     * link to productId with the section's type, so selecting the entry starts a new loadChildren
     * request.
     */
    fun createTypeGroupItem(
        context: Context,
        productId: Int,
        b: SectionType
    ): MediaItem {
        val deepLinks = DeepLinks.productLink(
            context,
            productId,
            b.type,
            null,
            false,
            false,
            null
        )
        val title = context.getString(R.string.more_bracket)
        val byArtist = context.getString(b.groupTitle)
        // Hosts that honour this content-style extra group adjacent items with the same hint value
        // under that title, which places "more" after the items of its section.
        val extras = bundleOf("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT" to byArtist)
        return MediaItem(
            MediaDescriptionCompat.Builder()
                .setMediaId(deepLinks)
                .setTitle(title)
                .setExtras(extras)
                .build(),
            MediaItem.FLAG_BROWSABLE
        )
    }

    /**
     * Applies the same FEATURED_ARTIST to FEATURED_SINGER rule as toFeaturedItem, but reads
     * useSingerLabel from this loader's config field. The deep link uses product id 0 and carries
     * msg, which createMoreItem fills with the tag name.
     */
    fun createArtistGroupItem(context: Context, msg: String?, actionType: AdapterAction): MediaItem {
        val effectiveAction =
            if (actionType == AdapterAction.FEATURED_ARTIST && config.useSingerLabel) {
                AdapterAction.FEATURED_SINGER
            } else if (actionType != AdapterAction.FEATURED_ARTIST) {
                actionType
            } else {
                AdapterAction.FEATURED_ARTIST
            }
        // The media id keeps the requested action's type; only the group title uses the effective one.
        val deepLinks = DeepLinks.productLink(
            context,
            0,
            actionType.type,
            msg,
            false,
            false,
            null
        )
        val title = context.getString(R.string.more_bracket)
        val byArtist = context.getString(effectiveAction.groupTitle)
        val extras = bundleOf("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT" to byArtist)
        return MediaItem(
            MediaDescriptionCompat.Builder()
                .setMediaId(deepLinks)
                .setTitle(title)
                .setExtras(extras)
                .build(),
            MediaItem.FLAG_BROWSABLE
        )
    }

    /**
     * True for three or more elements: a list of 3 gives true, and a list of 2 gives false.
     */
    fun hasMinimumItems(list: List<*>): Boolean =
        list.size >= 3

    /**
     * Same threshold as hasMinimumItems; this is the one that the companion's hasMoreItems
     * forwards to.
     */
    fun hasEnoughItems(list: List<*>): Boolean =
        list.size >= 3

    /**
     * Builds a browsable entry that deep-links to a whole product list type, always with product
     * id 0. Both the icon and the group title are optional.
     */
    fun createListItem(
        context: Context,
        productType: ProductListType,
        title: String,
        iconRes: Int?,
        groupTitle: String?
    ): MediaItem {
        val mediaId = DeepLinks.productLink(
            context,
            0,
            productType,
            null,
            false,
            false,
            null
        )
        // A drawable resource becomes an icon URI through toDrawableUri. A null resource leaves
        // the description without an icon.
        val iconUri = if (iconRes != null) {
            iconRes.toDrawableUri(context)
        } else {
            null
        }
        // With no group title, no extras are attached, so the host shows the item without a group
        // title hint.
        val titleHint = if (groupTitle != null) {
            bundleOf("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT" to groupTitle)
        } else {
            null
        }
        return MediaItem(
            MediaDescriptionCompat.Builder()
                .setMediaId(mediaId)
                .setTitle(title)
                .setIconUri(iconUri)
                .setExtras(titleHint)
                .build(),
            MediaItem.FLAG_BROWSABLE
        )
    }

    /** The running load, under the name the result callbacks clear it by. */
    var pendingRequest: Single<*>?
        get() = subscription
        set(value) { subscription = value }

    /** The library's root entries, under the name the result callbacks read them by. */
    fun buildLibraryItems(context: Context) = buildRootItems(context)

    /** The facade of an album loader, whose tracks the album item function loads. */
    val albumFacade: AlbumFacade
        get() = facade as AlbumFacade

    /**
     * Static forms that take the loader as their first argument, for callers that cannot call its
     * instance methods directly. Each one forwards to the matching instance method.
     */
    companion object {
        /** The section mappers' form: [loader] maps [product] into an item of [actionType]'s group. */
        @JvmStatic
        fun toProductItem(loader: ContentBrowseLoader, context: Context, config: AppConfig, product: Product, actionType: SectionType) =
            loader.toProductItem(context, config, product, actionType)

        /**
         * Forwards to the instance toFeaturedItem, so the singer-label rule comes from the config
         * passed in, not from the loader's field.
         */
        @JvmStatic
        fun toFeaturedItem(loader: ContentBrowseLoader, context: Context, config: AppConfig, product: Product, actionType: AdapterAction) =
            loader.toFeaturedItem(context, config, product, actionType)

        /** The tag page's zip: more than the three items shown, so a "more" entry follows. */
        @JvmStatic
        fun hasMoreItems(loader: ContentBrowseLoader, list: List<*>) = loader.hasEnoughItems(list)

        /**
         * Passes the tag name through as msg, so the "more" entry's deep link carries the tag it
         * was built for.
         */
        @JvmStatic
        fun createMoreItem(loader: ContentBrowseLoader, context: Context, tagName: String?, actionType: AdapterAction) =
            loader.createArtistGroupItem(context, tagName, actionType)
    }

    // Placeholder section result for content kinds that are switched off in the configuration.
    fun virt() =
        Single.just(ZipStatus<Any?>(null, UnsupportedOperationException("The current API is not supported!")))
}
