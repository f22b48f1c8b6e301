/*
 * Runs a content page made of shelves: each shelf is keyed by its position among the page's typed
 * items and loads its products page by page from a repository chosen by the shelf's type.
 * loadShelves resets every per-shelf map, stores each supported item's type, layout and option
 * bundle, then builds one Single per shelf with loadShelf and subscribes it. refreshShelf and
 * ensureShelfLoaded do the same for a single shelf. onCreate and restoreState read the screen
 * arguments, onResume subscribes whichever content, key, verified-user, item and shelf Singles are
 * stored, and onPause disposes those subscriptions while keeping the Singles. Taps go through
 * openProduct, which opens a screen for the product type, loads a tag inline, or starts track,
 * video or live playback.
 */
package app.contents.presenter

import app.auto.browser.ResultDispatcher
import adex.config.AppConfig
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.galraro.data.album.AlbumRepository
import app.audiobook.ui.AudiobookAuthorIntentExtra
import app.audiobook.ui.AudiobookIntentExtra
import app.base.Presenter
import app.callback.CallbackDispatcher
import app.callbacks.AlbumIntentLambda
import app.callbacks.AlertAction
import app.callbacks.ArtistIntentAction
import app.callbacks.PlaylistIntentAction
import app.callbacks.StationIntentAction
import app.contents.CardShape
import app.contents.LiveShowIntentConfigurer
import app.contents.PlaylistPlayAction
import app.contents.PodcastHostIntentConfigurer
import app.contents.PodcastIntentConfigurer
import app.contents.ProfileIntentConfigurer
import app.contents.SectionLayout
import app.dispatch4.DispatchHolder
import app.notification2.showAlertDialog as confirmInterruption
import app.extensions.isLiveMetadata
import app.util.isLiveAt
import app.notification2.ViewUtils.openActivity
import app.notification2.ViewUtils
import app.notification2.ViewUtils.putPair
import app.notification2.ViewUtils.subscribeWithHandlers
import app.notification2.subscribeWith
import app.notification2.ViewUtils.applySchedulers as toObservable
import app.notification2.filterByContentTier as withContentTier
import app.mapping.LiveChannelFunctions
import app.mapping.ShareContentLoader
import app.mapping.TrackMapper
import app.premium.PremiumDialog
import app.productlist.adapter.ProductListAdapter
import app.queue.IdSubscribeHandler
import app.reward.message.IntentExtraPutter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import app.ui.dialog.LoadingDialogHelper.showProgressDialog as showLoadingDialog
import com.galraro.data.album.AlbumPairMapper
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookAuthor
import com.galraro.data.live.model.LiveShow
import com.galraro.data.page.model.Content
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.playlist.PlaylistResultsExtractor
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.podcast.model.PodcastHost
import com.galraro.data.product.model.Product
import com.galraro.data.profile.model.Profile
import com.galraro.data.station.model.Station
import com.galraro.data.tag.model.Tag
import com.galraro.data.tag.model.TagType
import com.galraro.data.tag.model.TargetTimeTag
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.user.UserRepository
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.contents.presenter.ContentPresenter.ShelfInfoMissingException
import com.galraro.presentation.contents.view.ContentView
import com.galraro.presentation.live.view.LiveShowUpcomingActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.podcast.view.PodcastHostActivity
import com.galraro.presentation.profile.view.ProfileActivity
import com.galraro.presentation.station.view.StationActivity
import com.galraro.presentation.tag.view.TagActivity
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Manages a content page made of multiple shelves. Each shelf loads its
 * products page by page according to its type and options.
 */
class ShelfPresenter(
    val facade: ShareContentLoader,
    val config: AppConfig
) : Presenter {
    // Shelf tracking state
    val shelfTypes = LinkedHashMap<Int, Content.Item.Type>()
    /**
     * Option bundle per shelf, built in loadShelves from the item's options under the keys "tag",
     * "playlistId", "target_time", "sort_type", "live_channel_id" and "list_limit". loadShelf
     * reads it with getValue, so a shelf index that has no bundle throws NoSuchElementException.
     */
    val shelfArguments = LinkedHashMap<Int, Bundle>()
    val shelfCache = LinkedHashMap<Int, Any?>()

    // Next page offset per shelf
    val shelfCounts = LinkedHashMap<Int, Int>()
    /**
     * Products collected for each shelf. loadShelf starts a new empty list when a shelf has none,
     * refreshShelf clears it, and playTrack searches it for the tapped track.
     */
    val shelfProducts = LinkedHashMap<Int, MutableList<Product>>()
    /**
     * Layout per shelf, parsed from the "DisplayType" option; loadShelf uses it to pick the page
     * size.
     */
    val shelfDisplayTypes = LinkedHashMap<Int, SectionLayout?>()
    /**
     * Live subscription per shelf. It is disposed in onPause, loadShelves and refreshShelf, and
     * replaced whenever a shelf is subscribed again.
     */
    val shelfDisposables = LinkedHashMap<Int, Disposable?>()
    /**
     * Single for each shelf's current page. It stays stored across onPause so that onResume can
     * subscribe the same Single again. ensureShelfLoaded treats a present key as proof that the
     * shelf was already started.
     */
    val shelfObservables = LinkedHashMap<Int, Single<*>>()

    /**
     * Must be set through attach before onCreate: restoreState calls view.showContent, and
     * loadShelves calls view.showShelfLoading.
     */
    lateinit var view: ContentView
    /**
     * Used to open other screens and to play live shows. In openProduct, its config decides the
     * artist screen and whether a live interruption needs confirmation.
     */
    lateinit var router: ContentView

    /** Hands the presenter the view it draws on and the one it opens other screens from. */
    fun attach(view: ContentView, router: ContentView) {
        this.view = view
        this.router = router
    }

    /**
     * Set by restoreState when the arguments hold "content_key"; subscribed again on each
     * onResume.
     */
    var contentObservable: Single<*>? = null
    var contentDisposable: Disposable? = null
    /**
     * Pending album track request. While it is non-null, playAlbum and the hpMode branch of
     * openAlbum start nothing new.
     */
    var itemsObservable: Single<*>? = null
    var itemsDisposable: Disposable? = null
    /**
     * Set by loadContentByKey and kept so that onResume can subscribe it again after a pause.
     */
    var keyObservable: Single<*>? = null
    var keyDisposable: Disposable? = null

    // Track playback state
    var lastTrackId: Int? = null
    /**
     * Holds the shelf index of the tapped track, not its place within the list: openProduct stores
     * shelfIndex here, and playTrack uses it as the key into shelfProducts.
     */
    var lastTrackPosition: Int? = null
    /**
     * Playlist the tapped track plays within. openProduct sets it to null for a track opened
     * without a playlist id, and playTrack checks its isVideo flag.
     */
    var playlist: Playlist? = null
    private var playlistDisposable: Disposable? = null
    /**
     * When set, onResume subscribes it with the ContentLambda handlers 4 and 5.
     */
    var verifiedUserObservable: Single<*>? = null
    var verifiedUserDisposable: Disposable? = null

    // Content state
    var contentKey: String? = null
    /**
     * Read from the "verified_user_id" argument and passed to the verified-user requests of shelf
     * cases 5, 9, 14, 23 and 32. It stays null when the argument is absent.
     */
    var verifiedUserId: Int? = null

    // Embedded mode flag
    var embedded: Boolean? = null

    // When set, shelves are not limited by their display type
    var showFullShelves: Boolean = false

    // Shelves are resubscribed on resume unless content was just restored
    var firstResume: Boolean = true

    /**
     * Only the playlist fetch is disposed here; the other subscriptions are disposed in onPause.
     */
    override fun onDestroy() {
        playlistDisposable?.dispose()
    }

    /**
     * Subscribes the stored items Single with the ContentLambda handlers 0 and 1. Returns null
     * when nothing is pending, and callers store that result as itemsDisposable.
     */
    fun subscribeItems(): Disposable? {
        val observable = itemsObservable
        if (observable != null) {
            return observable.subscribeWith(ContentLambda(this, 0), ContentLambda(this, 1))
        }
        return null
    }

    /**
     * Load the next page of a specific shelf
     */
    fun loadShelf(shelfIndex: Int): Single<*> {
        // A shelf with no products yet, whether its list is absent or empty, starts again at
        // offset 1 with a fresh list. A shelf that already has products keeps its advanced offset
        // and continues from there.
        val products = shelfProducts[shelfIndex]
        if ((products ?: emptyList<Product>()).isEmpty()) {
            shelfCounts[shelfIndex] = 1
            shelfProducts[shelfIndex] = ArrayList()
        }

        // Parse shelf arguments
        val limit = shelfArguments.getValue(shelfIndex).getInt("list_limit", -1)
        // This value of 99 is used unchanged when showFullShelves is true.
        var itemLimit = 99
        // The list limit is capped at 99, and a missing or non-positive limit also becomes 99. For
        // example, 20 stays 20, 150 becomes 99, and -1 becomes 99.
        val maxLimit = if (limit > 0) Math.min(limit, 99) else 99
        // Page sizes by layout: GRID and VERTICAL_LIST use the capped list limit, HORIZONTAL_GRID
        // uses 9, and any other layout, including a null one, uses 10.
        if (!showFullShelves) {
            itemLimit = if (shelfDisplayTypes[shelfIndex] == SectionLayout.GRID) {
                maxLimit
            } else if (shelfDisplayTypes[shelfIndex] == SectionLayout.HORIZONTAL_GRID) {
                9
            } else if (shelfDisplayTypes[shelfIndex] == SectionLayout.VERTICAL_LIST) {
                maxLimit
            } else {
                10
            }
        }
        // Every option is read up front, so each one may be null (or -1 for playlistId) in cases
        // that do not need it.
        val tag = shelfArguments.getValue(shelfIndex).getString("tag")
        val liveChannelId = shelfArguments.getValue(shelfIndex).getString("live_channel_id")
        val sortBy = shelfArguments.getValue(shelfIndex).getString("sort_type")
        val playlistId = shelfArguments.getValue(shelfIndex).getInt("playlistId", -1)

        // Select the data source for the shelf type
        val type = shelfTypes[shelfIndex]
        // Each supported type maps through ShelfTypeMappings.typeIndex to a case number from 1 to
        // 34. A null type gives -1, which, like any number outside 1..34, reaches the else branch
        // and throws. loadShelves only calls this for cases 1..34, so that throw is reached only
        // through refreshShelf or ensureShelfLoaded with a shelf whose type is unsupported.
        val observable: Single<*> = when (if (type == null) -1 else ShelfTypeMappings.typeIndex[type.ordinal]) {
            // Missing required options come back as Single.error rather than a throw, so the
            // failure reaches the shelf's error handler when it is subscribed.
            1 -> if (tag.isNullOrBlank()) {
                Single.error(ShelfInfoMissingException("Tag is null or blank"))
            } else {
                // Station and playlist results are filtered by the current user's content tier;
                // with no user signed in, the tier passed is null.
                facade.tagRepository.getTagStations(
                    shelfCounts.getValue(shelfIndex), itemLimit, tag
                ).withContentTier((facade.userRepository as UserRepository).currentUser?.contentTier)
            }
            // getStations, getFeaturedStations, getArtistsList and getIqRecommendations take no
            // offset or limit, so every page request makes the same call, while shelfCounts still
            // advances below.
            2 -> {
                facade.stationRepository.getStations().withContentTier(
                    (facade.userRepository as UserRepository).currentUser?.contentTier
                )
            }
            3 -> {
                facade.stationRepository.getRecommendedStations(shelfCounts.getValue(shelfIndex), itemLimit).withContentTier(
                    (facade.userRepository as UserRepository).currentUser?.contentTier
                )
            }
            4 -> {
                facade.stationRepository.getFeaturedStations().withContentTier(
                    (facade.userRepository as UserRepository).currentUser?.contentTier
                )
            }
            5 -> {
                facade.stationRepository.getVerifiedUserStations(
                    shelfCounts.getValue(shelfIndex), itemLimit, verifiedUserId
                ).withContentTier((facade.userRepository as UserRepository).currentUser?.contentTier)
            }
            6 -> {
                if (tag.isNullOrBlank()) {
                    Single.error(ShelfInfoMissingException("Tag is null or blank"))
                } else {
                    facade.tagRepository.getTagArtists(shelfCounts.getValue(shelfIndex), itemLimit, tag)
                }
            }
            7 -> facade.artistRepository.getArtistPage(shelfCounts.getValue(shelfIndex), itemLimit)
            8 -> facade.artistRepository.getTrendingArtists(shelfCounts.getValue(shelfIndex), itemLimit)
            9 -> facade.artistRepository.getVerifiedUserArtists(shelfCounts.getValue(shelfIndex), itemLimit, verifiedUserId)
            10 -> facade.artistRepository.getArtistsList()
            11 -> {
                // A "target_time" flag that was never set reads as false, so the shelf falls back
                // to plain tag albums.
                if (shelfArguments.getValue(shelfIndex).getBoolean("target_time")) {
                    if (tag.isNullOrBlank()) {
                        Single.error(ShelfInfoMissingException("Tag is null or blank"))
                    } else {
                        val offset = shelfCounts.getValue(shelfIndex)
                        // Field 9 is Calendar.AM_PM: 0 = AM, 1 = PM
                        when (Calendar.getInstance()[9]) {
                            // The tag is prefixed with the AM or PM target-time value and queried
                            // as a TARGET_TIME tag group. For example, in the morning the query is
                            // the AM value, a colon, then the tag.
                            0 -> facade.tagRepository.getTagGroupAlbums(
                                offset, itemLimit,
                                "${TargetTimeTag.AM.value}:$tag",
                                TagType.TARGET_TIME.value
                            )
                            1 -> facade.tagRepository.getTagGroupAlbums(
                                offset, itemLimit,
                                "${TargetTimeTag.PM.value}:$tag",
                                TagType.TARGET_TIME.value
                            )
                            else -> Single.error(Throwable("Unable to determine am/pm"))
                        }
                    }
                } else {
                    if (tag.isNullOrBlank()) {
                        Single.error(ShelfInfoMissingException("Tag is null or blank"))
                    } else {
                        // sortBy comes from the "SortBy" option and may be null.
                        facade.tagRepository.getTagAlbums(shelfCounts.getValue(shelfIndex), itemLimit, tag, sortBy)
                    }
                }
            }
            12 -> facade.albumRepository.getNewReleases(shelfCounts.getValue(shelfIndex), itemLimit)
            13 -> facade.albumRepository.getTrendingAlbums(shelfCounts.getValue(shelfIndex), itemLimit)
            14 -> facade.albumRepository.getVerifiedUserAlbums(shelfCounts.getValue(shelfIndex), itemLimit, verifiedUserId)
            15 -> if (tag.isNullOrBlank()) {
                Single.error(ShelfInfoMissingException("Tag is null or blank"))
            } else {
                facade.tagRepository.getTagPlaylists(
                    tag, shelfCounts.getValue(shelfIndex), itemLimit, TrackRequestType.ALL
                ).withContentTier((facade.userRepository as UserRepository).currentUser?.contentTier)
            }
            16 -> (facade.playlistRepository as PlaylistRepositoryImpl).getTracksByTypePage(
                shelfCounts.getValue(shelfIndex), itemLimit, TrackRequestType.ALL
            ).withContentTier((facade.userRepository as UserRepository).currentUser?.contentTier)
            // This case and case 18 call the repository's api directly and then pull the track or
            // album results out of the response with PlaylistResultsExtractor.
            17 -> (facade.playlistRepository as PlaylistRepositoryImpl).api.getTracksByType2(
                shelfCounts.getValue(shelfIndex), itemLimit
            ).map(PlaylistResultsExtractor.TRACK_RESULTS)
                .withContentTier((facade.userRepository as UserRepository).currentUser?.contentTier)
            18 -> (facade.playlistRepository as PlaylistRepositoryImpl).api.getAlbumsByType(
                shelfCounts.getValue(shelfIndex), itemLimit
            ).map(PlaylistResultsExtractor.ALBUM_RESULTS)
                .withContentTier((facade.userRepository as UserRepository).currentUser?.contentTier)
            19 -> facade.tagRepository.getTrendingRhIndustryPlaylists(
                shelfCounts.getValue(shelfIndex), itemLimit
            ).withContentTier((facade.userRepository as UserRepository).currentUser?.contentTier)
            // The -1 default covers both a missing PlaylistId option and one that did not parse as
            // an Int in loadShelves.
            20 -> if (playlistId != -1) {
                (facade.playlistRepository as PlaylistRepositoryImpl).getTracksPage(
                    playlistId, shelfCounts.getValue(shelfIndex), itemLimit
                )
            } else {
                Single.error(ShelfInfoMissingException("invalid playlist id"))
            }
            21 -> facade.trackRepository.getIqRecommendations()
            22 -> if (tag.isNullOrBlank()) {
                Single.error(ShelfInfoMissingException("Tag is null or blank"))
            } else {
                facade.tagRepository.getTagPodcasts(shelfCounts.getValue(shelfIndex), itemLimit, tag)
            }
            23 -> facade.podcastRepository.getVerifiedUserPodcasts(
                shelfCounts.getValue(shelfIndex), itemLimit, verifiedUserId
            )
            24 -> {
                // Builds a start date 60 days before today in dd/MM/yyyy form. API 26 and above
                // use java.time; older versions subtract 60 from Calendar field 5 (DATE).
                val fromDate: String = if (Build.VERSION.SDK_INT >= 26) {
                    DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)
                        .format(LocalDate.now().minusDays(60))!!
                } else {
                    val cal = Calendar.getInstance()
                    cal.add(5, -60)
                    SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(cal.time)!!
                }
                facade.podcastRepository.getNewPodcasts(
                    shelfCounts.getValue(shelfIndex), itemLimit, fromDate
                )
            }
            25 -> facade.podcastRepository.getPodcastHosts(shelfCounts.getValue(shelfIndex), itemLimit)
            26 -> facade.podcastRepository.getTrendingPodcasts(shelfCounts.getValue(shelfIndex), itemLimit)
            27 -> if (tag.isNullOrBlank()) {
                Single.error(ShelfInfoMissingException("Tag is null or blank"))
            } else {
                // The whole tag string is passed as names, with no offset or limit.
                facade.tagRepository.getTagsByNames(tag)
            }
            28 -> {
                if (liveChannelId.isNullOrBlank()) {
                    Single.error(
                        ShelfInfoMissingException(
                            "Live Channel Id Key is null or blank"
                        )
                    )
                } else {
                    // Cases 28 and 29 both list the channel's shows. They differ only in mapping
                    // them with TO_LIVE_SHOWS or TO_LIVE_TRACKS before LIVE_SHOWS_TO_PRODUCTS
                    // turns the result into products.
                    facade.liveRepository.listShows(liveChannelId)
                        .map(LiveChannelFunctions.TO_LIVE_SHOWS)
                        .flatMap(LiveChannelFunctions.LIVE_SHOWS_TO_PRODUCTS)
                }
            }
            29 -> {
                if (liveChannelId.isNullOrBlank()) {
                    Single.error(
                        ShelfInfoMissingException("Live Channel Id Key is null or blank")
                    )
                } else {
                    facade.liveRepository.listShows(liveChannelId)
                        .map(LiveChannelFunctions.TO_LIVE_TRACKS)
                        .flatMap(LiveChannelFunctions.LIVE_SHOWS_TO_PRODUCTS)
                }
            }
            30 -> {
                if (tag.isNullOrBlank()) {
                    Single.error(ShelfInfoMissingException("Tag is null or blank"))
                } else {
                    facade.tagRepository.getVerifiedUsersByTags(tag).map(
                        IdSubscribeHandler(
                            facade,
                            25
                        )
                    )
                }
            }
            31 -> if (tag.isNullOrBlank()) {
                Single.error(ShelfInfoMissingException("Tag is null or blank"))
            } else {
                facade.tagRepository.getTagAudiobooks(shelfCounts.getValue(shelfIndex), itemLimit, tag)
            }
            32 -> facade.audiobookRepository.getVerifiedUserAudiobooks(
                shelfCounts.getValue(shelfIndex), itemLimit, verifiedUserId
            )
            33 -> {
                val fromDate: String = if (Build.VERSION.SDK_INT >= 26) {
                    DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)
                        .format(LocalDate.now().minusDays(60))!!
                } else {
                    val cal = Calendar.getInstance()
                    cal.add(5, -60)
                    SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(cal.time)!!
                }
                facade.audiobookRepository.getNewAudiobooks(
                    shelfCounts.getValue(shelfIndex), itemLimit, fromDate
                )
            }
            34 -> facade.audiobookRepository.getTopAudiobooks(shelfCounts.getValue(shelfIndex), itemLimit)
            else -> throw IllegalStateException("invalid shelf type")
        }

        // Wraps the source with ViewUtils.applySchedulers before it is stored and subscribed.
        val converted = toObservable(observable)

        // Increment offset for pagination
        shelfCounts[shelfIndex] = shelfCounts.getValue(shelfIndex) + itemLimit
        return converted
    }

    /** The view's arguments, which its lifecycle hands on as onCreate: read as the state to restore. */
    override fun onCreate(savedInstanceState: Bundle?) = restoreState(savedInstanceState)

    /**
     * Restore state from intent/bundle
     */
    override fun restoreState(bundle: Bundle?) {
        // A null bundle leaves all state as it was.
        if (bundle != null) {
            // embedded only changes when the key is present, so an earlier value survives a bundle
            // without it.
            if (bundle.containsKey("is_embedded")) {
                embedded = bundle.getBoolean("is_embedded", false)
            }

            // There are three outcomes. A parcelled Content is shown at once. A "content_key" is
            // turned into a request that onResume subscribes. Neither key means there is nothing
            // to load.
            if (bundle.containsKey("content")) {
                // From API 34 the typed getParcelable overload is used; older versions use the
                // untyped one.
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 34) {
                    bundle.getParcelable("content", Content::class.java)
                } else {
                    bundle.getParcelable("content")
                }
                // Throws if the stored value is null or is not a Content.
                val content = parcelable!! as Content

                // The embedded flag is copied onto the content before it is shown, and only when
                // "is_embedded" was in the bundle.
                embedded?.let { content.embedded = it }
                view.showContent(content)
                // Makes the next onResume skip subscribing the shelves once; onResume then sets
                // the flag back to true.
                firstResume = false
            } else if (bundle.containsKey("content_key")) {
                val key = bundle.getString("content_key")
                contentKey = key
                contentObservable = toObservable(facade.loadSharedContent(key!!))
            } else {
                firstResume = false
            }

            // Only replaces verifiedUserId when the key is present.
            if (bundle.containsKey("verified_user_id")) {
                verifiedUserId = bundle.getInt("verified_user_id")
            }
        }
    }

    /**
     * Subscribes the stored Single for this shelf with the ShelfLambda handlers 1 and 2, both
     * bound to the index. Returns null when no Single is stored.
     */
    fun subscribeShelf(shelfIndex: Int): Disposable? {
        val observable = shelfObservables[shelfIndex]
        if (observable != null) {
            return observable.subscribeWithHandlers(ShelfLambda(this, shelfIndex, 1), ShelfLambda(this, shelfIndex, 2))
        }
        return null
    }

    /**
     * Returns false when no user is signed in.
     */
    fun isSubProfile(): Boolean {
        val user = facade.userRepository.currentUser
        if (user != null) {
            return user.isSubProfile
        }
        return false
    }

    /**
     * Fetches the album, then the AUDIO tracks of its primary release, pairs them with
     * AlbumPairMapper(album, 1) and subscribes at once. While an earlier items request is still
     * stored, the call does nothing.
     */
    fun playAlbum(albumId: Int) {
        if (itemsObservable == null) {
            val album = facade.albumRepository.getAlbum(albumId).flatMap { album -> facade.albumRepository.getReleaseTracks(album.primaryRelease.id, TrackRequestType.AUDIO).map(AlbumPairMapper(album, 1)) }
            itemsObservable = toObservable(album)
            itemsDisposable = subscribeItems()
        }
    }

    /** Whether the shelves show explicit tracks as playable (the user's explicit content setting). */
    fun isExplicitContentAllowed() = facade.settingRepository.isExplicitContentEnabled

    /** In hpMode a tap on an album plays it (see openAlbum), and the album grid's long press is off. */
    fun isAlbumActionEnabled() = config.hpMode

    /**
     * In hpMode, a tapped Album plays its primary release's tracks without fetching the album
     * again, and a Release plays through playAlbum by its album id. Otherwise, the album page
     * opens with the album itself or with the release's album id. In hpMode, product types other
     * than these two are ignored.
     */
    fun openAlbum(product: Product) {
        if (config.hpMode) {
            if (product is Album) {
                // With an items request already stored, control falls out of the method and
                // nothing happens.
                if (itemsObservable == null) {
                    val tracks = facade.albumRepository.getReleaseTracks(
                        product.primaryRelease.id, TrackRequestType.AUDIO
                    ).map(AlbumPairMapper(product, 1))
                    itemsObservable = toObservable(tracks)
                    itemsDisposable = subscribeItems()
                    return
                }
            } else if (product is Release) {
                playAlbum(product.albumId)
                return
            }
        } else {
            if (product is Album) {
                val router = router
                openActivity(router.context, AlbumActivity::class, configure = AlbumIntentLambda(product, 2))
                return
            }
            if (product is Release) {
                val router = router
                val albumId = product.albumId
                openActivity(router.context, AlbumActivity::class, configure = IntentExtraPutter(albumId, 29))
                return
            }
        }
    }

    /** An album by id (a content route's album link): in hpMode it plays, else its page opens. */
    fun openAlbum(albumId: Int) {
        if (config.hpMode) {
            playAlbum(albumId)
            return
        }
        openActivity(router.context, AlbumActivity::class, configure = IntentExtraPutter(albumId, 29))
    }

    /**
     * Shows a loading dialog, then loads shared content for the key with the ContentLambda
     * handlers 6 and 7.
     */
    fun loadContentByKey(key: String) {
        showLoadingDialog(view.context, false)
        val observable = toObservable(facade.loadSharedContent(key))
        keyObservable = observable
        // The previous key request is disposed before the new one is stored, so only the latest
        // key delivers its result.
        keyDisposable?.dispose()
        keyDisposable = observable.subscribeWith(ContentLambda(this, 6), ContentLambda(this, 7))
    }

    /**
     * Starts a shelf only the first time it is asked for. Later calls do nothing, even if that
     * first load failed; refreshShelf is the way to load a shelf again.
     */
    fun ensureShelfLoaded(shelfIndex: Int) {
        if (!shelfObservables.containsKey(shelfIndex)) {
            shelfObservables[shelfIndex] = loadShelf(shelfIndex)
            shelfDisposables[shelfIndex] = subscribeShelf(shelfIndex)!!
        }
    }

    /**
     * Checks run in a fixed order and the first match wins. A product whose page flag is off in
     * AppConfig falls through the remaining checks and nothing happens. Tracks and Tags are
     * handled regardless of any page flag.
     */
    fun openProduct(
        product: Product,
        playlistId: Int? = null,
        shelfIndex: Int = -1,
        openInline: Boolean? = null,
        tagFlag: Boolean? = null,
        itemDisplayType: CardShape = CardShape.LANDSCAPE,
        tagOption: Boolean? = null
    ) {
        if (product is Station && config.stationPageEnabled) {
            val router = router
            openActivity(router.context, StationActivity::class, configure = StationIntentAction(product, 2))
            return
        }
        if (product is Artist && config.artistPageEnabled) {
            val router = router
            // The artist screen is chosen by the router's hpMode, not by the presenter's own
            // config.
            val activity = if (router.config.hpMode) HPArtistActivity::class else ArtistActivity::class
            openActivity(router.context, activity, configure = ArtistIntentAction(product, 2))
            return
        }
        if (product is Album && config.albumPageEnabled) {
            openAlbum(product)
            return
        }
        if (product is Release && config.albumPageEnabled) {
            openAlbum(product)
            return
        }
        if (product is Playlist && config.playlistPageEnabled) {
            val router = router
            openActivity(router.context, PlaylistActivity::class, configure = PlaylistIntentAction(product, 1))
            return
        }
        if (product is Track) {
            // A track from a shelf with a positive playlist id fetches that playlist first, and
            // ShelfLambda case 0 receives the result. The tapped track's id and shelf are stored
            // before the fetch starts.
            if (playlistId != null && playlistId > 0) {
                lastTrackId = product.id
                lastTrackPosition = shelfIndex
                val observable = facade.playlistRepository.getPlaylist(playlistId)
                    .withContentTier((facade.userRepository as UserRepository).currentUser?.contentTier)
                    .observeOn(AndroidSchedulers.mainThread())
                // A fetch still running from an earlier tap is disposed, so only the latest tap's
                // playlist arrives.
                playlistDisposable?.dispose()
                playlistDisposable = observable.subscribeWith(ShelfLambda(this, shelfIndex, 0))
                return
            }
            // With no positive playlist id, the track plays at once, with playlist cleared so that
            // playTrack takes the audio path.
            lastTrackId = product.id
            lastTrackPosition = shelfIndex
            playlist = null
            playTrack()
            return
        }
        if (product is Profile && config.profilePageEnabled) {
            val router = router
            openActivity(router.context, ProfileActivity::class, configure = ProfileIntentConfigurer(product, 0))
            return
        }
        if (product is Podcast && config.podcastPageEnabled) {
            val router = router
            openActivity(router.context, PodcastActivity::class, configure = PodcastIntentConfigurer(product, 0))
            return
        }
        if (product is Audiobook && config.audiobookPageEnabled) {
            val router = router
            openActivity(router.context, AudiobookActivity::class, false, AudiobookIntentExtra(product, 2))
            return
        }
        if (product is AudiobookAuthor && config.audiobookAuthorPageEnabled) {
            val router = router
            openActivity(router.context, AudiobookAuthorActivity::class, false, AudiobookAuthorIntentExtra(product, 1))
            return
        }
        if (product is Tag) {
            // With openInline true, the tag's content key loads inside this screen; false or null
            // opens the tag screen instead.
            if (openInline == true) {
                loadContentByKey(product.key)
                return
            }
            val router = router
            openActivity(
                router.context, TagActivity::class,
                configure = ResultDispatcher(product, itemDisplayType, tagOption, tagFlag, 3)
            )
            return
        }
        if (product is PodcastHost && config.podcastHostPageEnabled) {
            val router = router
            openActivity(router.context, PodcastHostActivity::class, configure = PodcastHostIntentConfigurer(product, 0))
            return
        }
        if (product is LiveShow && config.liveShowPageEnabled) {
            val router = router
            // A show that is not live at the current time opens its upcoming page instead of
            // playing.
            val isLive = product.isLiveAt(System.currentTimeMillis())
            if (!isLive) {
                openActivity(router.context, LiveShowUpcomingActivity::class, configure = LiveShowIntentConfigurer(product, 0))
                return
            }
            // Confirmation is asked only when the media session is playing something whose
            // metadata is live. A null controller or null metadata plays the show directly.
            if (router.config.confirmLiveInterruption) {
                val context = router.context
                val controller = router.mediaSession.controller
                if (controller != null) {
                    val metadata = controller.metadata
                    if (metadata != null && isLiveMetadata(metadata)) {
                        confirmInterruption(context, AlertAction(context, router, product, 3))
                        return
                    }
                }
                router.playLiveShow(product)
                return
            }
            router.playLiveShow(product)
            return
        }
    }

    /**
     * Restarts the shelf from offset 1 with an empty product list and shows its loading state. It
     * then swaps the old subscription for one on a freshly built first page.
     */
    fun refreshShelf(shelfIndex: Int) {
        shelfCounts[shelfIndex] = 1
        shelfProducts[shelfIndex]?.clear()
        view.showShelfLoading(shelfIndex)
        shelfDisposables[shelfIndex]?.dispose()
        shelfObservables[shelfIndex] = loadShelf(shelfIndex)
        shelfDisposables[shelfIndex] = subscribeShelf(shelfIndex)!!
    }

    /**
     * All earlier shelf subscriptions are disposed and every per-shelf map is cleared before the
     * new content's shelves are built, so no result from the previous page can land in the new
     * shelves.
     */
    fun loadShelves(content: Content) {
        for (disposable in shelfDisposables.values) {
            disposable?.dispose()
        }
        shelfObservables.clear()
        shelfDisposables.clear()
        shelfTypes.clear()
        shelfDisplayTypes.clear()
        shelfArguments.clear()
        shelfProducts.clear()
        shelfCounts.clear()
        // Items without a type are dropped before indexing, so a shelf index is the item's
        // position among typed items. Supported types outside 1..34 leave gaps: for items A
        // (supported), B (unsupported) and C (supported), shelves exist only at indexes 0 and 2.
        val items = content.items.filter { it.type != null }
        items.forEachIndexed { index, item ->
            val type = item.type
            when (if (type == null) -1 else ShelfTypeMappings.typeIndex[type.ordinal]) {
                in 1..34 -> {
                    view.showShelfLoading(index)
                    shelfTypes[index] = item.type!!
                    val displayType = item.options?.get("DisplayType")
                    shelfDisplayTypes[index] = SectionLayout.fromValue(displayType)
                    val tag = item.options?.get("Tag")
                    val playlistId = item.options?.get("PlaylistId")
                    val targetTime = item.options?.get("TargetTime")
                    val sortBy = item.options?.get("SortBy")
                    val liveChannelId = item.options?.get("LiveChannelId")
                    // A ListLimit that is not a number is dropped, so loadShelf sees -1.
                    val listLimit = item.options?.get("ListLimit")?.toIntOrNull()
                    val bundle = Bundle()
                    if (tag != null) {
                        putPair(bundle, Pair("tag", tag))
                    }
                    if (playlistId != null) {
                        // A PlaylistId that is not a number is left out of the bundle, and case 20
                        // then fails with "invalid playlist id".
                        val id = playlistId.toIntOrNull()
                        if (id != null) {
                            putPair(bundle, Pair("playlistId", id))
                        }
                    }
                    if (targetTime != null) {
                        // String.toBoolean gives true only for "true" in any letter case; every
                        // other value gives false.
                        putPair(bundle, Pair("target_time", targetTime.toBoolean()))
                    }
                    if (sortBy != null) {
                        putPair(bundle, Pair("sort_type", sortBy))
                    }
                    if (liveChannelId != null) {
                        putPair(bundle, Pair("live_channel_id", liveChannelId))
                    }
                    if (listLimit != null) {
                        putPair(bundle, Pair("list_limit", listLimit))
                    }
                    shelfArguments[index] = bundle
                    // Only the Single is built here; subscribing waits until every shelf is
                    // registered.
                    shelfObservables[index] = loadShelf(index)
                }
                else -> {
                }
            }
        }
        // Subscribes each shelf that loadShelf registered, in insertion order.
        for (shelfIndex in shelfObservables.keys) {
            shelfDisposables[shelfIndex] = subscribeShelf(shelfIndex)
        }
    }

    /**
     * Looks up the tapped track in the product list of the shelf stored in lastTrackPosition. If
     * the list is missing or no product has lastTrackId, nothing plays. A video playlist plays as
     * videos; any other case plays as tracks.
     */
    fun playTrack() {
        val products = lastTrackPosition?.let { shelfProducts[it] }
        val index = products?.indexOfFirst { it.id == lastTrackId } ?: -1
        if (index != -1) {
            // index != -1 implies that this shelf list exists.
            val tracks = lastTrackPosition?.let { shelfProducts[it] }!!
            val playlist = playlist
            if (playlist != null && playlist.isVideo) {
                val token = facade.authenticationTokenRepository.token
                // A missing token counts as having no video play right.
                if (token?.hasVideoPlayRight ?: false) {
                    val contentView = view
                    val videoPlaylist = this.playlist!!
                    if (contentView.config.confirmLiveInterruption) {
                        val context = contentView.context
                        val controller = contentView.mediaSession.controller
                        if (controller != null) {
                            val metadata = controller.metadata
                            if (metadata != null && isLiveMetadata(metadata)) {
                                confirmInterruption(
                                    context,
                                    PlaylistPlayAction(context, contentView, videoPlaylist, tracks, index, 1)
                                )
                                return
                            }
                        }
                        contentView.playVideos(videoPlaylist, tracks, index)
                        return
                    }
                    contentView.playVideos(videoPlaylist, tracks, index)
                    return
                }
                // Without the video play right, the premium dialog is shown instead of playing.
                PremiumDialog(view.context, false).show()
                return
            }
            val contentView = view
            val currentPlaylist = this.playlist
            val explicitAllowed = facade.settingRepository.isExplicitContentEnabled
            @Suppress("UNCHECKED_CAST")
            val trackList = tracks as List<Track>
            if (contentView.config.confirmLiveInterruption) {
                // Only explicit tracks that cannot be played: skip the interruption prompt
                if (!explicitAllowed && trackList.all { it.isExplicit }) {
                    contentView.playTracks(currentPlaylist, trackList, index)
                    return
                }
                val context = contentView.context
                val controller = contentView.mediaSession.controller
                if (controller != null) {
                    val metadata = controller.metadata
                    if (metadata != null && isLiveMetadata(metadata)) {
                        confirmInterruption(
                            context,
                            PlaylistPlayAction(context, contentView, currentPlaylist, trackList, index, 0)
                        )
                        return
                    }
                }
                contentView.playTracks(currentPlaylist, trackList, index)
                return
            }
            contentView.playTracks(currentPlaylist, trackList, index)
            return
        }
    }

    /**
     * Stop all subscriptions
     */
    override fun onPause() {
        // Disposes the subscriptions but keeps the stored Singles, so onResume can subscribe them
        // again. The playlist fetch keeps running until onDestroy.
        contentDisposable?.dispose()
        keyDisposable?.dispose()
        verifiedUserDisposable?.dispose()
        itemsDisposable?.dispose()
        for (disposable in shelfDisposables.values) {
            disposable?.dispose()
        }
        shelfDisposables.clear()
    }

    /**
     * Called when view resumes - subscribe to all data sources
     */
    override fun onResume() {
        // Subscribe to content page
        val content = contentObservable
        // The content request is subscribed again on every resume while contentObservable is set.
        // Its doOnSubscribe hook is CallbackDispatcher(this, 20), and its handlers are
        // ContentLambda 2 and 3.
        contentDisposable = if (content != null) {
            content.doOnSubscribe(CallbackDispatcher(this, 20))
                .subscribeWith(ContentLambda(this, 2), ContentLambda(this, 3))
        } else {
            null
        }

        // Subscribe to content loaded by key
        keyDisposable = keyObservable?.subscribeWith(ContentLambda(this, 6), ContentLambda(this, 7))

        // Subscribe to verified users
        verifiedUserDisposable = verifiedUserObservable?.subscribeWith(ContentLambda(this, 4), ContentLambda(this, 5))

        // Subscribe to items (albums)
        itemsDisposable = subscribeItems()

        // After restoreState showed content directly or found nothing to load, this resume skips
        // the shelves once and resets the flag. Every later resume subscribes each stored shelf
        // Single again, since onPause cleared their disposables.
        if (firstResume) {
            for (shelfIndex in shelfObservables.keys) {
                shelfDisposables[shelfIndex] = subscribeShelf(shelfIndex)!!
            }
        } else {
            firstResume = true
        }

        // Update explicit content setting
        val contentView = view
        // The explicit-content setting is read again on every resume and pushed into the adapter
        // of each shelf's recycler view found by the "shelf_recyclerview" tag. Shelves without
        // that view, or with a different adapter, are skipped.
        val explicitAllowed = facade.settingRepository.isExplicitContentEnabled
        for (entry in contentView.shelfViews.entries) {
            val recyclerView = ViewUtils.findViewByTag(entry.value, "shelf_recyclerview") as RecyclerView?
            if (recyclerView != null) {
                val adapter = recyclerView.adapter as? ProductListAdapter
                adapter?.explicitAllowed = explicitAllowed
            }
        }
    }
}
