/*
 * Promotes a track list's data into the cache and looks up stored products, with the constructor's
 * kind choosing the lookup. accept ignores kind: it gathers the track ids, promotes each id with
 * code 6, promotes each distinct image, then flushes the cache repository once. apply casts its
 * input and does one of these: queries the realm repository as ProductRepository, loads through
 * BitmapLoader, starts a user lookup for offline playback states, or requests an access token.
 */
package app.mapping

import io.reactivex.rxjava3.core.Single as SingleResult
import app.callbacks.TextHelpers
import app.executors2.BitmapLoader
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import io.reactivex.rxjava3.functions.Function as Function3
import app.notification2.ListTransform
import app.product.ProductRepository
import app.single.zip.FlatMapObservable
import app.cacheops.CacheOperations as ErrorReporter
import app.auto.DeviceInfoProvider
import com.bumptech.glide.c_2
import com.galraro.data.album.ConstantListFunction
import com.galraro.data.playlist.MultiModeCallback
import com.galraro.data.podcast.model.Episode
import com.galraro.data.realm.model.ProductType
import com.galraro.data.track.model.Track

class ProductSyncAction2(
        val context: CollectionLoader,
        val kind: Int
) : Consumer2<Any>, Function3<Any, Any> {
    override fun accept(data: Any) {
        val tracks = data as List<Track>
        val trackIds = ArrayList<Int>(tracks.size)
        for (track in tracks) {
            TextHelpers.addTrackId(track, trackIds)
        }
        val repo = context.cacheRepository

        // Ids are promoted before images, and the flush runs only after both loops finish.
        for (trackId in trackIds) {
            ErrorReporter.promoteTrack(repo, trackId, 6)
        }

        // distinct runs before filterNotNull, so duplicates and nulls each collapse; images [a, a,
        // null, b] promote only a and b, once each.
        tracks
                .map { it.image }
                .distinct()
                .filterNotNull()
                .forEach { repo.promoteImageToCache(it) }

        ErrorReporter.flushCache(repo)
    }

    override fun apply(data: Any): Any {
        when (kind) {
            0 -> {
                val list = data as List<*>
                return (context.realmRepository as ProductRepository).queryAlbums(list)
            }
            1 -> {
                val offlinePlaybackStates = data as Collection<*>
                // An empty collection returns Single.just(Any()) at once, so no user lookup runs.
                // Otherwise, the result of c_2.k on the user repository goes into
                // FlatMapObservable with a MultiModeCallback built over the loader and the states.
                return if (!offlinePlaybackStates.isEmpty()) {
                    val loader = context
                    val user = c_2.k(loader.userRepository, false, 3)
                    val callback = MultiModeCallback(20, loader, offlinePlaybackStates, false)
                    FlatMapObservable(user, callback, 0)
                } else {
                    SingleResult.just(Any())
                }
            }
            2 -> {
                val episodes = data as List<Episode>
                val repository = context.realmRepository
                val episodeIds = episodes.map { it.id }
                // Episodes load through BitmapLoader with code 4, where tracks elsewhere use 6.
                return BitmapLoader.loadProducts(repository, episodeIds, 4).map(ConstantListFunction(20, episodes))
            }
            3 -> {
                val list = data as List<*>
                return (context.realmRepository as ProductRepository).queryTracks(list)
            }
            4 -> {
                val playlistIds = data as List<*>
                val loader = context
                val value = ProductType.PLAYLIST.value
                // All PLAYLIST products are queried, not just these ids; the ids reach the result
                // only through ListTransform and ConstantListFunction. Kind 5 does the same for
                // stations.
                val products = (loader.realmRepository as ProductRepository).queryProductsByType(value).map(ListTransform(22, playlistIds))
                return products.map(ConstantListFunction(21, playlistIds))
            }
            5 -> {
                val stationIds = data as List<*>
                val loader = context
                val value = ProductType.STATION.value
                val products = (loader.realmRepository as ProductRepository).queryProductsByType(value).map(ListTransform(22, stationIds))
                return products.map(ConstantListFunction(22, stationIds))
            }
            6 -> {
                val loader = context
                // Kind 6 ignores its input.
                return loader.authenticationTokenRepository.getAccessToken((loader.deviceRepository as DeviceInfoProvider).uniqueId, true)
            }
            7 -> {
                val list = data as List<*>
                return (context.realmRepository as ProductRepository).queryEpisodes(list)
            }
            else -> {
                val tracks = data as List<*>
                return (context.realmRepository as ProductRepository).findTracks(tracks).map(ConstantListFunction(24, tracks))
            }
        }
    }
}
