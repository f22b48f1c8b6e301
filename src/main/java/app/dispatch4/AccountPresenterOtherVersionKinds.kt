// AccountPresenter's mapping kinds 3, 4, 5, 6, 13 and its default branch: an Android Auto browse tree
// (browse.BrowseTreeBuilder, catalog.CatalogRepository, album/release sections) and a play recorder
// (playback.PlaybackRecorder, realmrx.RealmRx) of another version of the app. No project code in this
// version constructs AccountPresenter with a kind (only the RealmRepository constructor, kind 21, for the
// playback-info backup), and none of these classes exists here; the lines were moved here verbatim from
// AccountPresenter.kt and stay out of the build.
package app.dispatch4

import android.content.Context
import app.product.ProductRepository
import actions.BoundAction
import browse.AlbumCombiner
import browse.AlbumSection
import browse.BrowseMappers
import browse.BrowseTreeBuilder
import browse.PlaylistSection
import catalog.CatalogRepository
import com.galraro.data.album.model.Album
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.product.model.toMediaBrowserCompat
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.track.model.Track
import fallback.DefaultValue
import mapping.FlagMapper
import playback.PlaybackMappers
import playback.PlaybackRecorder
import realmimpl.PlayRecordTask
import realmops.RealmOperation
import realmrx.RealmRx
import release.ReleaseType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function as Mapper
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn as FallbackDeferred
import app.single.zip.FlatMapObservable as TransformedDeferred

/**
 * Maps one input through the branch chosen by kind, reading its collaborators from the untyped
 * primary and secondary slots. Each branch casts those slots to the types it expects, so a slot
 * holding anything else throws ClassCastException when apply runs, not at construction.
 */
class AccountPresenterOtherVersionKinds : Mapper<Any, Any> {

    /**
     * Selects the branch in apply; any value other than 3, 4, 5, 6 or 13 takes the else branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Stores the slots as given with no checks, and their meaning depends on kind. Kind 5 swaps
     * the roles: it expects the Context in primary and the BrowseTreeBuilder in secondary, unlike
     * kinds 3, 4 and 6.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    override fun apply(obj: Any): Any {
        when (kind) {
            3 -> {
                val album = obj as Album
                val builder = primary as BrowseTreeBuilder
                val catalog = builder.catalog as CatalogRepository
                val offlineMode = catalog.isOfflineMode()
                // Loads the album's tracks for the primary release's track ids, then passes them
                // through FlagMapper with the offline flag read just above and 1.
                val tracks = catalog.albumTracks(album, album.primaryRelease.trackIds)
                    .map(FlagMapper(offlineMode, 1))
                val context = secondary as Context
                val trackItems = tracks.map(AlbumCombiner(builder, context, album))
                val albumItems = trackItems.map(BrowseMappers.TRACK_ITEMS)
                // On error, the album branch falls back to what DefaultValue(7) yields, so a
                // failed track load does not fail the zip below, which errors as soon as either
                // source errors.
                val albumFallback = DefaultValue(7)
                val albumResult = FallbackDeferred(albumItems, albumFallback, null)
                val releasesOfflineMode = catalog.isOfflineMode()
                // The title is a string resource formatted with the name of the primary release's
                // first artist. first() throws NoSuchElementException if that release lists no
                // artists, before any Single is built.
                val title = context.getString(
                    2131952452,
                    album.primaryRelease.artists.first().name
                )
                val artistId = album.primaryRelease.artists.first().id
                // Fetches the NEW_RELEASE releases of that same first artist, passed through
                // FlagMapper with the second offline read and 2.
                val releases = catalog.releaseSource.releases(artistId, ReleaseType.NEW_RELEASE)
                    .map(FlagMapper(releasesOfflineMode, 2))
                val releaseItems = releases.map(ContextMapper(context, builder, title, 7))
                val releaseList = releaseItems.map(BrowseMappers.RELEASE_ITEMS)
                    .map(BrowseMappers.RELEASE_LIST)
                val releaseFallback = DefaultValue(6)
                // As in the album branch, a release error is replaced by what DefaultValue(6)
                // yields.
                val releaseResult = FallbackDeferred(releaseList, releaseFallback, null)
                // Combines both results with an AlbumCombiner built from builder, album and
                // context; the zip emits once both branches have produced a value.
                return Single.zip(albumResult, releaseResult, AlbumCombiner(builder, album, context))
            }
            4 -> {
                val albums = obj as List<Album>
                // Builds one browse item per album, in list order, all in the ARTIST_ALBUMS
                // section; an empty list gives an empty result.
                return albums.map { album ->
                    val builder = primary as BrowseTreeBuilder
                    BrowseTreeBuilder.albumItem(
                        builder,
                        secondary as Context,
                        builder.itemConfig, album, AlbumSection.ARTIST_ALBUMS
                    )
                }
            }
            5 -> {
                val products = obj as List<Product>
                // Each product becomes a MY_PLAYLISTS media item, with the last argument taken
                // from a string resource.
                return products.map { product ->
                    val itemConfig = (secondary as BrowseTreeBuilder).itemConfig
                    val context = primary as Context
                    product.toMediaBrowserCompat(
                        context,
                        itemConfig,
                        ProductListType.MY_PLAYLISTS,
                        null,
                        null,
                        false,
                        context.getString(2131952541)
                    )
                }
            }
            6 -> {
                val playlists = obj as List<Playlist>
                // Same shape as kind 4, but for playlists in the TOP_PLAYLISTS section.
                return playlists.map { playlist ->
                    val builder = primary as BrowseTreeBuilder
                    BrowseTreeBuilder.playlistItem(
                        builder,
                        secondary as Context,
                        builder.itemConfig, playlist, PlaylistSection.TOP_PLAYLISTS
                    )
                }
            }
            13 -> {
                val repository = (primary as PlaybackRecorder).repository
                val trackId = (secondary as Track).id
                // Records one play of the secondary track, stamped with the wall-clock time when
                // apply runs, not when the returned Completable is subscribed.
                val now = System.currentTimeMillis()
                val repositoryImpl = repository as ProductRepository
                val trackIds = listOf(trackId)
                return RealmRx.completable(PlayRecordTask(trackIds, repositoryImpl, now, 0))
            }
            else -> {
                val recorder = primary as PlaybackRecorder
                // Queries with RealmOperation(13), then chains BoundAction with the recorder and
                // the secondary value read as a nullable Int, and finally maps the result through
                // PlaybackMappers.RESULT.
                val query = RealmRx.single(RealmOperation(13))
                val action = BoundAction(15, recorder, secondary as Int?, false)
                val mapped = TransformedDeferred(query, action, 0)
                return TransformedDeferred(mapped, PlaybackMappers.RESULT, 2)
            }
        }
    }
}
