/*
 * Drives a product list screen: onCreate reads the list kind, ids, tag and layout from a Bundle,
 * and loadContent turns the kind into one repository query held as a Single in contentSource.
 * Every request lives in a source field paired with a Disposable; onResume subscribes each stored
 * source, and onPause disposes the subscriptions but keeps the sources, so pending work starts
 * again after a pause. Paged kinds advance offset by the page size on each load, and addItem and
 * removeItem shift it by one. Taps go through onItemClick, which opens other pages through router
 * when config allows, or plays the loaded tracks through startPlayback. Download lists reload in
 * full on every resume and also query the downloaded products.
 */
package app.listing

import app.base.Presenter
import app.contents.CardShape
import adex.config.AppConfig
import app.mapping.CatalogRepositoryHub
import app.notification2.applySchedulers
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookAuthor
import com.galraro.data.download.model.SortOption
import com.galraro.data.live.model.LiveShow
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.podcast.model.PodcastHost
import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.profile.model.Profile
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import com.galraro.data.tag.model.Tag
import com.galraro.data.track.model.Track
import com.galraro.presentation.productlist.view.ProductListActivity
import app.productlist.adapter.ProductListAdapter
import android.os.Build
import android.os.Bundle
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * Holds one list screen's state: the list kind, its paging cursor, the loaded items and one
 * pending request per kind of work. facade supplies every query and the current user; config
 * switches each detail page and direct album play on or off.
 */
class ProductListPresenter(
    val facade: CatalogRepositoryHub,
    val config: AppConfig
) : Presenter {
    /**
     * Each source and disposable pair holds a pending request and its current subscription.
     * onPause disposes only the subscriptions, so onResume can subscribe the same stored Single
     * again. contentSource is replaced on every loadContent call.
     */
    var contentSource: Single<List<Product>>? = null
    var contentDisposable: Disposable? = null
    /**
     * Set by onItemClick for a release or album in direct-play mode; while it is non-null, further
     * such taps start no new request.
     */
    var albumSource: Single<*>? = null
    var albumDisposable: Disposable? = null
    var tagSource: Single<Tag>? = null
    var tagDisposable: Disposable? = null
    /**
     * Built once by observeDownloads for download lists; after that, onResume subscribes the same
     * Single on each resume.
     */
    var downloadSource: Single<*>? = null
    var downloadDisposable: Disposable? = null
    /**
     * removeSource works like albumSource: while it is set, the single-product downloadProduct
     * starts no second request.
     */
    var removeSource: Single<Product>? = null
    var removeDisposable: Disposable? = null
    /**
     * addSource follows the same rule for the two-argument downloadProduct, and extraDisposable is
     * its subscription.
     */
    var addSource: Single<*>? = null
    var extraDisposable: Disposable? = null

    /**
     * When true, pageSize asks for 99 items. onItemClick sets it for a tapped audio track so the
     * next load fetches a large batch, and nothing in this class sets it back to false.
     */
    var autoPlay: Boolean = false
    var sortType: String? = null
    var tag: String? = null
    /**
     * Read with Bundle.getInt, so a missing key gives 0; the branches for ordinals 26 to 30 in
     * loadContent treat 0 as no artist filter.
     */
    var productId: Int = 0
    var productStringId: String? = null
    /**
     * For ordinal 17 this chooses getTargetTimeArtists over getArtistsByTag, and in that case
     * sortType is not sent.
     */
    var useTargetTime: Boolean = false
    /**
     * Position of the next page to request, starting at 1. Each paged load adds the page size
     * after building its request: with a grid page size of 20, the first request uses offset 1 and
     * the second uses 21.
     */
    var offset: Int = 1

    /**
     * When true, tapping an audio track plays from items at once instead of loading more first.
     */
    var queueTracks = false
    /**
     * Id of the tapped track. startPlayback clears it once playback starts, and leaves it set when
     * no item is streamable.
     */
    var pendingTrackId: Int? = null
    var excludedIds: List<Int> = emptyList()
    var includeAdditionalTagContent: Boolean = false

    /**
     * Must be assigned before loadContent, onResume or observeDownloads run; onCreate sets it only
     * when it receives a bundle.
     */
    lateinit var productType: ProductListType
    /**
     * view shows states, options and playback, while router opens other pages; both are the same
     * activity type and must be set before use.
     */
    lateinit var view: ProductListActivity

    lateinit var router: ProductListActivity

    /**
     * Until these are assigned, pageSize returns 0 in the non-autoplay case, so each paged request
     * passes a page size of 0 and offset does not move.
     */
    var gridPageSize: Int = 0

    var listPageSize: Int = 0
    /**
     * The rows already loaded. addItem puts new items at index 0, and startPlayback reads this
     * list as tracks.
     */
    val items = ArrayList<Product>()
    var sortOption: SortOption = SortOption.RECENTLY_ADDED
    /** The sort applied last, which the sort sheet shows as ticked. */
    val lastSortOption: SortOption
        get() = sortOption

    var language: String = "en"

    var isGrid = true


    override fun onDestroy() {

    }

    /**
     * Reads the list parameters from the bundle, then builds the first query for every kind except
     * downloads, whose load waits for onResume. view must already be set, because
     * configureRecyclerLayout is called on it.
     */
    override fun onCreate(bundle: Bundle?) {
        if (bundle != null) {
            // A missing type name gives UNSUPPORTED; a name that is not a ProductListType constant
            // makes valueOf throw IllegalArgumentException.
            productType = bundle.getString("product_list_type")?.run { ProductListType.valueOf(this) }
                ?: ProductListType.UNSUPPORTED
            productId = bundle.getInt("product_list_id")
            productStringId = bundle.getString("product_list_string_id")
            // A missing tag becomes an empty string, so the tag-based branches of loadContent see
            // null only when onCreate got no bundle.
            tag = bundle.getString("product_list_tag") ?: ""
            useTargetTime = bundle.getBoolean("targetTime")
            sortType = bundle.getString("sort_type")
            excludedIds = bundle.getIntArray("excluded_product_id")?.toList() ?: emptyList()
            // Defaults to grid, matching the field's initial value.
            isGrid = bundle.getBoolean("is_grid",true)
            includeAdditionalTagContent = bundle.getBoolean("include_additional_tag_content", false)

            if(bundle.getBoolean("auto_play", false)) {
                autoPlay = true
            }

            // tag was just made non-null, so the tag info query is built whenever activity_name is
            // absent, even for an empty tag. It is only subscribed later, in onResume.
            if (!bundle.containsKey("activity_name")) {
                tag?.let {
                    tagSource = facade.getTagInfo(it).applySchedulers()
                }
            }

            view.configureRecyclerLayout(isGrid)
        }

        // Download lists are loaded in onResume instead, which also resets offset and items each
        // time.
        if (productType !in DOWNLOAD_LIST_TYPES) {
            loadContent()
        }

        productType.usesPagingApi
    }

    /**
     * Subscribes every stored request again, in this order: downloads, content, album tracks, tag
     * info, add, remove. It then passes the explicit-content setting to the adapter. Sources still
     * null are skipped through the safe calls.
     */
    override fun onResume() {
        // On the first resume of a download list, downloadSource is still null, so this does
        // nothing and observeDownloads below builds and subscribes it. On later resumes this line
        // subscribes it and observeDownloads returns without work.
        downloadDisposable = downloadSource?.subscribeResult(TrackDurationResultHandler(this), TrackDurationErrorHandler(this))
        // Download lists start over on each resume: paging returns to 1 and the loaded rows are
        // dropped before the query is rebuilt.
        if (productType in DOWNLOAD_LIST_TYPES) {
            offset = 1
            items.clear()
            loadContent()
            observeDownloads()
        }

        contentDisposable = subscribeContent()
        albumDisposable = subscribeAlbum()
        // The trailing lambda, passed where the other calls pass an error handler, sets tagSource
        // to null so later resumes do not subscribe the tag query again.
        tagDisposable = tagSource?.subscribeResult(TagsResultHandler(this)) { tagSource = null }
        extraDisposable = addSource?.subscribeResult(FavoriteUpdateResultHandler(this), FavoriteUpdateErrorHandler(this))
        removeDisposable = removeSource?.subscribeResult(FavoriteRemoveResultHandler(this), FavoriteRemoveErrorHandler(this))
        val productListView = view
        // Read on every resume so a change to the explicit-content setting reaches the adapter.
        // The cast requires the list adapter to be a ProductListAdapter.
        val explicitAllowed = facade.isExplicitContentAllowed()
        (productListView.binding.recyclerViewProducts.adapter as ProductListAdapter).explicitAllowed = explicitAllowed
    }

    /**
     * Disposes every subscription but keeps each source, so a request cut off by a pause starts
     * again on the next resume.
     */
    override fun onPause() {
        contentDisposable?.dispose()
        albumDisposable?.dispose()
        tagDisposable?.dispose()
        downloadDisposable?.dispose()
        extraDisposable?.dispose()
        removeDisposable?.dispose()
    }

    /**
     * Returns null when no content query exists yet, for example when loadContent has only taken
     * an error-state branch.
     */
    fun subscribeContent(): Disposable? {
        return contentSource
            ?.subscribeResult(ProductListResultHandler(this), ProductListErrorHandler(this))
    }

    fun subscribeAlbum(): Disposable? = albumSource?.subscribeResult(
        AlbumTracksResultHandler(this),
        AlbumTracksErrorHandler(this)
    )

    // A larger page is requested when playback starts automatically
    fun pageSize(): Int {
        // For example, with autoPlay false, isGrid true and gridPageSize 24, the result is 24.
        if (autoPlay) {
            return 99
        }
        return if (isGrid) gridPageSize else listPageSize
    }

    /**
     * A missing user counts as not a sub-profile.
     */
    fun isSubProfile(): Boolean {
        val user = facade.user
        return user?.isSubProfile ?: false
    }

    /** A sub-profile may not reorder the list (the screen's adapters read this). */
    fun shouldHideReorder(): Boolean = isSubProfile()

    /**
     * Builds the query for the current list kind and stores it in contentSource without
     * subscribing; callers subscribe it through subscribeContent, either directly or on the next
     * onResume. Paged branches pass offset and pageSize() and then advance offset by the same
     * amount, while the others fetch a whole list and leave offset unchanged. Because the branches
     * key on declaration order, inserting or reordering constants in ProductListType moves every
     * later branch onto a different query.
     */
    fun loadContent() {
        // Branches are the ordinals of ProductListType
        when (productType.ordinal) {
            0 -> {
                contentSource = facade.getAlbumByMoodInstrument(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            1 -> {
                contentSource = facade.getArtistList(offset, pageSize(), null).applySchedulers()
                offset += pageSize()
            }
            2 -> {
                contentSource = facade.getArtistAlbums(offset, pageSize(), null).applySchedulers()
                offset += pageSize()
            }
            3 -> {
                contentSource = facade.getArtistByMoodInstrument(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            4 -> {
                contentSource = facade.getArtistRecentTracksAudio(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            5 -> {
                contentSource = facade.getArtistRecentTracksVideo(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            6 -> {
                contentSource = facade.getStations(offset, pageSize(), null).applySchedulers()
                offset += pageSize()
            }
            7 -> {
                contentSource = facade.getPlaylists(offset, pageSize(), null).applySchedulers()
                offset += pageSize()
            }
            8 -> {
                contentSource = facade.getArtistAlbumsAll(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            9 -> {
                contentSource = facade.getDownloadedSongs().applySchedulers()
            }
            10 -> {
                contentSource = facade.getDownloadedAlbums().applySchedulers()
            }
            11 -> {
                contentSource = facade.getDownloadedStations().applySchedulers()
            }
            12 -> {
                contentSource = facade.getDownloadedPlaylists().applySchedulers()
            }
            13 -> {
                contentSource = facade.getDownloadedPodcasts().applySchedulers()
            }
            14 -> {
                contentSource = facade.getDownloadedAudiobooks().applySchedulers()
            }
            15 -> {
                // tag!! throws NullPointerException when tag is null, which happens only when
                // onCreate received no bundle. The same holds for every tag-based branch.
                val tagKey = tag!!
                contentSource = facade.getFilteredMoods(offset, pageSize(), tagKey).applySchedulers()
                offset += pageSize()
            }
            16 -> {
                val tagKey = tag!!
                contentSource = facade.getMoodsForFav(offset, pageSize(), tagKey).applySchedulers()
                offset += pageSize()
            }
            17 -> {
                val tagKey = tag!!
                val sort = sortType
                // With useTargetTime the sort type is dropped; otherwise sortType, which may be
                // null, goes to getArtistsByTag.
                val time = if (useTargetTime) facade.getTargetTimeArtists(offset, pageSize(), tagKey).applySchedulers() else facade.getArtistsByTag(offset, pageSize(), tagKey, sort).applySchedulers()
                contentSource = time
                offset += pageSize()
            }
            18 -> {
                val tagKey = tag!!
                contentSource = facade.getPlaylistsByTag(offset, pageSize(), tagKey).applySchedulers()
                offset += pageSize()
            }
            19 -> {
                val tagKey = tag!!
                contentSource = facade.getPlaylistsForFav(offset, pageSize(), tagKey).applySchedulers()
                offset += pageSize()
            }
            20 -> {
                val tagKey = tag!!
                contentSource = facade.getAlbumsByTag(offset, pageSize(), tagKey).applySchedulers()
                offset += pageSize()
            }
            21 -> {
                val tagKey = tag!!
                contentSource = facade.getTagProducts(tagKey).applySchedulers()
            }
            22 -> {
                contentSource = facade.getInstruments().applySchedulers()
            }
            23 -> {
                contentSource = facade.getFeaturedArtists(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            24 -> {
                contentSource = facade.getAllAlbums(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            25 -> {
                contentSource = facade.getFeaturedAlbums(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            26 -> {
                // productId 0 becomes null, so the query is not limited to one artist, and any
                // other id is passed through. The branches for ordinals 26 to 30 share this rule.
                val artistId = productId.takeIf { it != 0 }
                contentSource = facade.getTracks(offset, pageSize(), artistId).applySchedulers()
                offset += pageSize()
            }
            27 -> {
                val artistId = productId.takeIf { it != 0 }
                contentSource = facade.getArtistList(offset, pageSize(), artistId).applySchedulers()
                offset += pageSize()
            }
            28 -> {
                val artistId = productId.takeIf { it != 0 }
                contentSource = facade.getArtistAlbums(offset, pageSize(), artistId).applySchedulers()
                offset += pageSize()
            }
            29 -> {
                val artistId = productId.takeIf { it != 0 }
                contentSource = facade.getStations(offset, pageSize(), artistId).applySchedulers()
                offset += pageSize()
            }
            30 -> {
                val artistId = productId.takeIf { it != 0 }
                contentSource = facade.getPlaylists(offset, pageSize(), artistId).applySchedulers()
                offset += pageSize()
            }
            31 -> {
                contentSource = facade.getNewReleases(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            32 -> {
                contentSource = facade.getPodcasts(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            33 -> {
                contentSource = facade.getAllArtists(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            34 -> {
                contentSource = facade.getAudiobooks(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            35 -> {
                contentSource = facade.getPodcastHosts(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            36 -> {
                contentSource = facade.getLatestAlbums(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            37 -> {
                val key = tag!!
                contentSource = facade.getProductsByTags(key).applySchedulers()
            }
            38 -> {
                contentSource = facade.getProfiles(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            39 -> {
                val playlistId = productId
                contentSource = facade.getPlaylistTracks(playlistId, offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            40 -> {
                contentSource = facade.getArtistTopTracks(productId).applySchedulers()
            }
            41 -> {
                contentSource = facade.getArtistHighlights(productId).applySchedulers()
            }
            42 -> {
                val artistId = productId
                contentSource = facade.getArtistVideos(artistId, offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            43 -> {
                contentSource = facade.getPlaylistSuggestions(productId).applySchedulers()
            }
            44 -> {
                contentSource = facade.getPodcastEpisodes(productId).applySchedulers()
            }
            45 -> {
                val artistId = productId
                contentSource = facade.getArtistReleases(artistId, offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            46 -> {
                contentSource = facade.getArtistNewReleases(productId).applySchedulers()
            }
            47 -> {
                contentSource = facade.getSimilarArtists(productId).applySchedulers()
            }
            48 -> {
                val stationId = productId
                contentSource = facade.getStationsByGenre(stationId, offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            49 -> {
                val stationId = productId
                contentSource = facade.getRelatedStations(stationId, offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            50 -> {
                contentSource = facade.getArtistNewAlbums(productId).applySchedulers()
            }
            51 -> {
                contentSource = facade.getSimilarStations(productId).applySchedulers()
            }
            52 -> {
                val format = "dd/MM/yyyy"
                // The start date is sixty days before today, formatted as dd/MM/yyyy in the
                // English locale. java.time needs API level 26, so older devices build the same
                // string through Calendar and SimpleDateFormat.
                val from = if (Build.VERSION.SDK_INT >= 26) {
                    DateTimeFormatter.ofPattern(format, Locale.ENGLISH).format(LocalDate.now().minusDays(60))
                } else {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_MONTH, -60)
                    SimpleDateFormat(format, Locale.ENGLISH).format(calendar.time)
                }
                contentSource = facade.getNewStations(offset, pageSize(), from).applySchedulers()
                offset += pageSize()
            }
            53 -> {
                contentSource = facade.getAllStations(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            54 -> {
                contentSource = facade.getFeaturedStations(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            55 -> {
                val categoryId = productId
                contentSource = facade.getPlaylistsByCategory(categoryId, offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            56 -> {
                // Uses the same sixty-day start date as ordinal 52, here for new playlists.
                val format = "dd/MM/yyyy"
                val from = if (Build.VERSION.SDK_INT >= 26) {
                    DateTimeFormatter.ofPattern(format, Locale.ENGLISH).format(LocalDate.now().minusDays(60))
                } else {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_MONTH, -60)
                    SimpleDateFormat(format, Locale.ENGLISH).format(calendar.time)
                }
                contentSource = facade.getNewPlaylists(offset, pageSize(), from).applySchedulers()
                offset += pageSize()
            }
            57 -> {
                contentSource = facade.getFeaturedPlaylists(offset, pageSize()).applySchedulers()
                offset += pageSize()
            }
            58 -> {
                contentSource = facade.getAuthorAudiobooks(productId).applySchedulers()
            }
            59 -> {
                contentSource = facade.getHostPodcasts(productId).applySchedulers()
            }
            60 -> {
                contentSource = facade.getTrackVideos(productId).applySchedulers()
            }
            61 -> {
                contentSource = facade.getOfflineProducts().applySchedulers()
            }
            62 -> {
                contentSource = facade.getOfflineTracks().applySchedulers()
            }
            63 -> {
                // Without a string id the screen shows its error state, and contentSource keeps
                // whatever it held before. Ordinal 64 runs the same channel query under the same
                // rule.
                val channelId = productStringId
                if (channelId == null) {
                    view.showErrorState()
                } else {
                    contentSource = facade.getLiveShowsByChannel(channelId).applySchedulers()
                }
            }
            64 -> {
                val channelId = productStringId
                if (channelId == null) {
                    view.showErrorState()
                } else {
                    contentSource = facade.getLiveShowsByChannel(channelId).applySchedulers()
                }
            }
            65 -> {
                contentSource = facade.getRecentPlaylists().applySchedulers()
            }
            66 -> {
                contentSource = facade.getRecentlyPlayedTracks().applySchedulers()
            }
            67 -> {
                contentSource = facade.getFollowedArtists().applySchedulers()
            }
            68 -> {
                // This kind has no query, so only the error state is shown.
                view.showErrorState()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Maps the download list kind to the stored product type and, only while downloadSource is
     * null, builds the downloaded-products query and subscribes it at once. Every caller in this
     * class first checks DOWNLOAD_LIST_TYPES, whose six kinds are exactly the mapped ones, so
     * these callers never reach the throwing branch.
     */
    fun observeDownloads() {
        val type = when (productType) {
            ProductListType.MY_DOWNLOADS_SONGS -> ProductType.SONGS
            ProductListType.MY_DOWNLOADS_ALBUMS -> ProductType.ALBUM
            ProductListType.MY_DOWNLOADS_STATIONS -> ProductType.STATION
            ProductListType.MY_DOWNLOADS_PLAYLISTS -> ProductType.PLAYLIST
            ProductListType.MY_DOWNLOADS_PODCASTS -> ProductType.PODCAST
            ProductListType.MY_DOWNLOADS_AUDIOBOOKS -> ProductType.AUDIOBOOK
            else -> throw IllegalArgumentException("This product list type does not support download duration")
        }

        if (downloadSource == null) {
            val productDownloads = facade.getDownloadedProducts(type).applySchedulers()
            downloadSource = productDownloads
            downloadDisposable = productDownloads.subscribeResult(
                TrackDurationResultHandler(this),
                TrackDurationErrorHandler(this)
            )
        }
    }

    /**
     * Inserts at the front and moves offset up by one, so the next page request starts one further
     * along; for example, offset 21 becomes 22.
     */
    fun addItem(product: Product) {
        items.add(0, product)
        offset++

        if (productType in DOWNLOAD_LIST_TYPES) {
            observeDownloads()
        }
    }

    /**
     * i must be a valid index, or removeAt throws IndexOutOfBoundsException. offset moves back by
     * one, and the empty state appears when the last row goes. For download lists,
     * observeDownloads acts only if downloadSource is still null.
     */
    fun removeItem(i: Int) {
        items.removeAt(i)
        offset--

        if (items.isEmpty()) {
            view.showEmptyState()
        }

        if (productType in DOWNLOAD_LIST_TYPES) {
            observeDownloads()
        }
    }

    // The list screen's adapter callbacks, under the names they call.
    fun onProductClick(product: Product, routeToContent: Boolean, imageShape: CardShape, selectable: Boolean) =
        onItemClick(product, routeToContent, imageShape, selectable)

    fun onProductLongClick(product: Product) = onItemLongClick(product)

    /** The row's more button opens the product's options, as a long press does. */
    fun onProductSecondaryClick(product: Product) = showItemInfo(product)

    /** The row's action button downloads the product. */
    fun onProductActionClick(product: Product) = downloadProduct(product)

    fun onProductRemoved(index: Int) = removeItem(index)

    /** A playlist just created on this screen goes to the front of the list. */
    fun onPlaylistAdded(playlist: Product) = addItem(playlist)

    /**
     * Plays the loaded items from trackId, or without a start position when trackId is null.
     */
    fun startPlayback(trackId: Int? = null) = Companion.startPlayback(this, trackId)

    /**
     * Routes a tapped item by its runtime type. when takes the first matching branch, so an item
     * that is both a Release and an Album follows the Release branch. Each page opens only when
     * its config flag is on; an unmatched type or a disabled flag makes the tap do nothing.
     */
    fun onItemClick(item: Product, showViewAll: Boolean, itemDisplayType: CardShape, isLocalTag: Boolean) {
        when (item) {
            is Artist -> if (config.artistPageEnabled) {
                router.showArtist(item)
            }

            is PodcastHost -> if (config.podcastHostPageEnabled) {
                router.showPodcastHost(item)
            }

            is Release -> if (config.directPlayMode) {
                // Direct play fetches the release's tracks by albumId, from the downloaded copy on
                // download lists, and sends the result to the album-track handlers. While
                // albumSource is set, further taps start nothing.
                if (albumSource == null) {
                    val id = item.albumId
                    albumSource = if (productType in DOWNLOAD_LIST_TYPES) {
                        facade.getDownloadedReleaseTracks(id)
                    } else {
                        facade.getReleaseTracks(id)
                    }.applySchedulers()

                    albumDisposable = subscribeAlbum()
                }
            } else if (config.albumPageEnabled) {
                router.openAlbum(item.id)
            }

            is Album -> if (config.directPlayMode) {
                if (albumSource == null) {
                    // For an Album, the download-list check goes to getAlbumTracks as a flag
                    // instead of choosing between two queries.
                    albumSource = facade.getAlbumTracks(item, productType in DOWNLOAD_LIST_TYPES).applySchedulers()
                    albumDisposable = subscribeAlbum()
                }
            } else if (config.albumPageEnabled) {
                router.openAlbum(item.id)
            }

            is Playlist -> if (config.playlistPageEnabled) {
                router.openPlaylist(item.id)
            }

            is Profile -> if (config.profilePageEnabled) {
                router.showProfile(item)
            }

            is Podcast -> if (config.podcastPageEnabled) {
                router.showPodcast(item)
            }

            is Episode -> if (config.podcastPageEnabled) {
                router.showEpisode(item)
            }

            is Audiobook -> if (config.audiobookPageEnabled) {
                router.showAudiobook(item)
            }

            is AudiobookAuthor -> if (config.audiobookAuthorPageEnabled) {
                router.showAudiobookAuthor(item)
            }

            is Track -> {
                item.isKaraoke
                // A video plays only when the authentication token grants video play. A missing
                // token counts as no right, and openContentOrPrompt(false) runs instead.
                if (item.isVideo) {
                    val hasRight = facade.getAuthenticationToken()?.hasVideoPlayRight ?: false
                    if (hasRight) {
                        view.playVideoTrack(item)
                    } else {
                        view.openContentOrPrompt(false)
                    }
                } else {
                    pendingTrackId = item.id

                    // With queueTracks, the loaded items play at once from the tapped track.
                    // Otherwise autoPlay makes the next load ask for 99 items, for example from
                    // offset 21, leaving offset at 120. The result goes to
                    // ProductListResultHandler, with pendingTrackId still set.
                    if (queueTracks) {
                        startPlayback(this, pendingTrackId)
                    } else {
                        autoPlay = true
                        loadContent()
                        contentDisposable = subscribeContent()
                    }
                }
            }

            is Station -> if (config.stationPageEnabled) {
                router.showStation(item)
            }

            is Tag -> {
                // showViewAll opens the tag's content list by key. Otherwise the tag page opens
                // with the display shape, the isLocalTag flag and this screen's
                // includeAdditionalTagContent.
                if (showViewAll)
                    router.showContent(item.key)
                else
                    router.showTag(item, itemDisplayType, isLocalTag, includeAdditionalTagContent)
            }


            is LiveShow -> if (config.liveShowPageEnabled) {
                router.openLiveShow(item)
            }
        }
    }

    /**
     * Tags have no options sheet, so a long press on one does nothing.
     */
    fun onItemLongClick(item: Product) {
        if (item !is Tag) {
            view.showProductOptions(item)
        }
    }

    /**
     * Tags are excluded here for the same reason.
     */
    fun showItemInfo(item : Product) {
        if (item !is Tag) {
            view.showProductOptions(item)
        }
    }

    /**
     * A product of [type] finished downloading: it is read from the device and, through the
     * favourite-update handlers, added to this downloads page. A second call does nothing while
     * addSource is set.
     */
    fun downloadProduct(type: ProductType, productId: Int) {
        if (addSource == null) {
            val store = facade.realmRepository
            // Any type other than the five named ones, audiobooks included, is read as an
            // audiobook.
            val stored: Single<Any> = when (type) {
                // The query returns a list and its first element is taken, so an empty result
                // fails the Single inside map with NoSuchElementException, and a null first
                // element fails it with NullPointerException. Stations and podcasts below follow
                // the same rule.
                ProductType.SONGS -> store.queryTracks(listOf(productId)).map { (it as List<*>).first()!! }
                // For an album, the stored album's primaryRelease is added, not the album itself.
                ProductType.ALBUM -> store.queryAlbum(productId).map { (it as Album).primaryRelease }
                ProductType.STATION -> store.queryStations(listOf(productId)).map { (it as List<*>).first()!! }
                ProductType.PLAYLIST -> store.queryPlaylist(productId)
                ProductType.PODCAST -> store.queryPodcasts(listOf(productId)).map { (it as List<*>).first()!! }
                else -> store.queryAudiobook(productId)
            }
            // Every branch's value must be a Product; otherwise the cast fails the Single.
            val source = stored.map { it as Product }.applySchedulers()
            addSource = source
            extraDisposable = source.subscribeResult(
                FavoriteUpdateResultHandler(this),
                FavoriteUpdateErrorHandler(this)
            )
        }
    }

    /**
     * Asks facade.removeDownload for the product and sends the result to the favourite-remove
     * handlers. While removeSource is set, a second call starts nothing.
     */
    fun downloadProduct(product: Product) {
        if (removeSource == null) {
            val source = facade.removeDownload(product).applySchedulers()
            removeSource = source

            removeDisposable = source.subscribeResult(
                FavoriteRemoveResultHandler(this),
                FavoriteRemoveErrorHandler(this)
            )
        }
    }

    companion object {

        val FAVOURITE_LIST_TYPES = listOf(
            ProductListType.FAV_STATIONS,
            ProductListType.FOLLOWED_ARTISTS,
            ProductListType.FAV_ALBUMS,
            ProductListType.FAV_PLAYLISTS,
            ProductListType.FAV_SONGS,
            ProductListType.FAV_VIDEOS,
            ProductListType.FAV_PODCAST,
            ProductListType.FAV_AUDIOBOOKS,
            ProductListType.MY_PLAYLISTS
        )


        /**
         * Kinds read from the device: they reload on each resume, query downloaded products, and
         * take release tracks from the downloaded copy.
         */
        val DOWNLOAD_LIST_TYPES = listOf(

            ProductListType.MY_DOWNLOADS_SONGS,
            ProductListType.MY_DOWNLOADS_ALBUMS,
            ProductListType.MY_DOWNLOADS_STATIONS,
            ProductListType.MY_DOWNLOADS_PLAYLISTS,
            ProductListType.MY_DOWNLOADS_PODCASTS,
            ProductListType.MY_DOWNLOADS_AUDIOBOOKS
        )

        /**
         * Every element of items must be a Track: the cast is unchecked, so any other element
         * throws ClassCastException when filter reads allowStream. Only streamable tracks are
         * sent, and the position is found among them. For items A, B and C where only B cannot
         * stream, a trackId of C gives the list A, C and position 1. A trackId missing from that
         * list gives -1, and a null trackId gives null. When no track is streamable, nothing plays
         * and pendingTrackId is kept.
         */
        fun startPlayback(presenter: ProductListPresenter, trackId: Int? = null, shuffle: Boolean = false) {
            presenter.apply {
                val tracks = (items as List<Track>).filter { it.allowStream }
                if (tracks.isEmpty()) return
                val trackPosition = trackId?.let { id -> tracks.indexOfFirst { it.id == id } }
                view.playTracks(ArrayList(tracks), trackPosition, true)
                pendingTrackId = null
            }
        }
    }
}
