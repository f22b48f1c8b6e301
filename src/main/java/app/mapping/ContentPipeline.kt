/*
 * Runs one of several reactive steps for a [CollectionLoader], picked by [kind]. As a Consumer it
 * performs side effects: image prefetching, episode caching or removing a stored preference. As a
 * Function it turns a list, a pair or a user into a further query on the owner's repositories.
 * Inputs are cast without checks, so a value that does not match its kind fails with a
 * ClassCastException at the cast. A kind without its own branch in the called method takes that
 * method's else branch; for accept, that branch removes the "campaign_key" preference.
 */
package app.mapping

import app.actions.SimpleAction
import app.cacheops.CacheOperations
import app.common.SharedCalls
import app.downloads.DownloadQueries
import app.filters.ListPredicate
import app.product.ProductRepository
import app.results.ListPairMapper
import app.rx.RxFactory
import app.tasks.IdListTask
import com.galraro.data.album.AlbumListMapper
import com.galraro.data.album.model.Album
import com.galraro.data.artist.ArtistListOperation
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.catalogue.model.CatalogueType
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.station.model.Station
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.User

// Content operations of [CollectionLoader]; [kind] selects the one that runs.
@Suppress("UNCHECKED_CAST")
class ContentPipeline(
    val owner: CollectionLoader,
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            1 -> {
                val albums = value as List<Album>
                // Only the primary release's image of each album is prefetched, giving one entry
                // per album.
                owner.cacheRepository.prefetchImages(albums.map { it.primaryRelease.image })
            }
            4 -> {
                val episodes = value as List<Episode>
                val cache = owner.cacheRepository
                CacheOperations.cacheEpisodes(cache, episodes.map { it.id }, 4)
                // Episodes without an image contribute an empty string, so the prefetch list keeps
                // one entry per episode.
                owner.cacheRepository.prefetchImages(episodes.map { it.image ?: "" })
            }
            else -> (owner.userRepository as UserRepositoryImpl).preferences.remove("campaign_key")
        }
    }

    /**
     * Each branch returns the repository call's reactive result itself; no branch subscribes to it
     * here.
     */
    override fun apply(value: Any): Any =
        when (kind) {
            2 -> {
                val audiobooks = value as List<Audiobook>
                // Stored audiobook products are looked up by these ids, and ArtistListOperation
                // combines the found products with the original audiobook list.
                val audiobookIds = audiobooks.map { it.id }
                val type = ProductType.AUDIOBOOK.value
                (owner.realmRepository as ProductRepository).getProductsByIds(type, audiobookIds)
                    .map(ArtistListOperation(14, audiobooks))
            }
            3 -> {
                val audiobooks = value as List<Audiobook>
                val audiobookIds = audiobooks.map { it.id }
                // Unlike kind 2, no repository is queried here; the ids go to an IdListTask
                // wrapped by RxFactory.fromSupplier.
                RxFactory.fromSupplier(IdListTask(audiobookIds, 1))
            }
            5 -> {
                val list = value as List<*>
                owner.catalogueRepository.resolveCatalogue(CatalogueType.EPISODE, list)
            }
            6 -> {
                // The second element may be null; it is passed unchanged to ListPairMapper
                // together with the playlists.
                val (playlists, extra) = value as Pair<List<Playlist>, List<*>?>
                val playlistIds = playlists.map { it.id }
                val type = ProductType.PLAYLIST.value
                (owner.realmRepository as ProductRepository).getProductsByIds(type, playlistIds)
                    .e(ListPairMapper(19, playlists, extra))
            }
            7 -> {
                val list = value as List<*>
                (owner.realmRepository as ProductRepository).findProducts(list)
            }
            8 -> {
                // As with kind 6, the optional extra list travels with the stations into
                // FlatMapStep after the product lookup.
                val (stations, extra) = value as Pair<List<Station>, List<*>?>
                val stationIds = stations.map { it.id }
                val type = ProductType.STATION.value
                (owner.realmRepository as ProductRepository).getProductsByIds(type, stationIds)
                    .map(FlatMapStep(21, stations, extra, false))
            }
            10 -> {
                val (tracks, product) = value as Pair<List<*>, roProduct>
                // A mutable copy is taken, so the call below can be given a list it may change
                // without touching product.trackProductIds.
                val trackProductIds = product.trackProductIds.toMutableList()
                Bb.x_2.p(ListPredicate(19, tracks), trackProductIds)
                // The track query uses the ids as they stand after that call, and
                // ArtistListOperation pairs its result with the incoming tracks.
                val realmRepository = owner.realmRepository
                val type = ProductType.SONGS.value
                (realmRepository as ProductRepository).queryTracks(-22, type, trackProductIds)
                    .e(ArtistListOperation(15, tracks))
            }
            11 -> {
                // The incoming ids are not used for the query itself; all stored downloads are
                // loaded, and AlbumListMapper receives the ids alongside them.
                val downloadedTrackIds = value as List<*>
                DownloadQueries.loadDownloads(owner.realmRepository).e(AlbumListMapper(23, downloadedTrackIds))
            }
            12 -> {
                val user = value as User
                val realmRepository = owner.realmRepository
                val userId = user.userId
                val preferences = (realmRepository as ProductRepository).preferences
                val result: io.reactivex.rxjava3.core.Single<*>
                // When no stored list exists, the key stays absent and a fixed Single is returned,
                // so SimpleAction never runs on this path.
                if (!preferences.contains("download_cleared_user_ids")) {
                    result = SharedCalls.justSingle("just(...)")
                } else {
                    val clearedUserIds = preferences.getString("download_cleared_user_ids") ?: ""
                    // The user id is appended to the comma-separated list only once
                    if (!kotlin.text.q_2.N(clearedUserIds, charArrayOf(',')).contains(userId.toString())) {
                        // The new id is written after a comma: stored "5,7" and user 9 gives
                        // "5,7,9", and an empty stored value gives ",9".
                        preferences.putString("download_cleared_user_ids", "$clearedUserIds,$userId")
                        // Only the branch that records the id runs SimpleAction(15).
                        result = RxFactory.fromAction(SimpleAction(15))
                    } else {
                        result = io.reactivex.rxjava3.core.Single.just(Any())
                    }
                }
                result
            }
            13 -> {
                val trackIds = value as List<*>
                (owner.realmRepository as ProductRepository).getTracks(trackIds)
            }
            else -> com.bumptech.glide.c_2.k(owner.userRepository, true, 2)
        }

}
