/*
 * Clears cached media and looks up stored products for lists of catalog items, with the kind fixed
 * at construction picking one branch in each method. accept gathers the items' image strings and
 * hands them to deleteImages on the cache repository, and for chapters and tracks it first reports
 * their ids through ErrorReporter.reportTracks. apply casts its input and queries one of these:
 * the realm repository as ProductRepository, the terms repository, ViewUtils or the authentication
 * token repository. All state comes from the CollectionLoader.
 */
package app.mapping

import app.auto.DeviceInfoProvider
import app.callbacks.TextHelpers
import app.executors2.BitmapLoader
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import io.reactivex.rxjava3.functions.Function as Function3
import app.notification2.ViewUtils
import app.product.ProductRepository
import app.request.IdListRequest
import app.cacheops.CacheOperations as ErrorReporter
import com.galraro.data.album.ConstantListPairFunction
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.User

class ProductMediaSync(
        val context: CollectionLoader,
        val kind: Int,
) : Consumer2<Any>, Function3<Any, Any> {
    override fun accept(data: Any) {
        when (kind) {
            1 -> {
                val audiobooks = data as List<Audiobook>
                val loader = context
                // A missing image becomes an empty string rather than being dropped, so
                // deleteImages gets one entry per audiobook; the playlist and station kinds drop
                // nulls instead.
                val images = audiobooks.map { it.image ?: "" }
                loader.cacheRepository.deleteImages(images)
            }
            2 -> {
                val chapters = data as List<AudiobookChapter>
                val loader = context
                val chapterIds = chapters.map { it.id }
                val repo = loader.cacheRepository
                // Chapter ids are reported with code 2 before any image is deleted.
                ErrorReporter.reportTracks(repo, chapterIds, 2)
                val images = chapters.map { it.image ?: "" }
                repo.deleteImages(images)
            }
            7 -> {
                val playlists = data as List<Playlist>
                // Each playlist can hold several cover images; their values are flattened and
                // nulls removed, so playlists with two covers and one cover give at most three
                // entries.
                val images = playlists
                        .map { playlist -> playlist.coverImage.map { it.value } }
                        .flatten()
                        .filterNotNull()
                context.cacheRepository.deleteImages(images)
            }
            8 -> {
                val podcasts = data as List<Podcast>
                val loader = context
                val images = podcasts.map { it.image ?: "" }
                loader.cacheRepository.deleteImages(images)
            }
            10 -> {
                val stations = data as List<Station>
                val images = stations
                        .map { station -> station.coverImage.map { it.value } }
                        .flatten()
                        .filterNotNull()
                context.cacheRepository.deleteImages(images)
            }
            else -> {
                // Any kind other than 1, 2, 7, 8 and 10 reaches this branch and must receive a
                // list of tracks, or the cast fails.
                val tracks = data as List<Track>
                val loader = context
                val repo = loader.cacheRepository
                val trackIds = ArrayList<Int>(tracks.size)
                for (track in tracks) {
                    // Ids are gathered through TextHelpers.addTrackId, one call per track, into a
                    // list sized for all of them.
                    TextHelpers.addTrackId(track, trackIds)
                }
                ErrorReporter.reportTracks(repo, trackIds, 6)
                val images = tracks.map { it.image ?: "" }
                loader.cacheRepository.deleteImages(images)
            }
        }
    }

    override fun apply(data: Any): Any {
        when (kind) {
            0 -> {
                val albums = data as List<Album>
                val loader = context
                val albumIds = albums.map { it.id }
                val value = ProductType.ALBUM.value
                // The album ids are queried under the ALBUM product type, and the result is mapped
                // through ConstantListPairFunction built with 19 and the original albums.
                return (loader.realmRepository as ProductRepository).observeProducts(value, albumIds).map(ConstantListPairFunction(19, albums))
            }
            3 -> {
                val episodes = data as List<Episode>
                val episodeIds = episodes.map { it.id }
                // Kind 3 bypasses the realm repository: the episode ids go to
                // ViewUtils.fetchProducts as an IdListRequest tagged 5.
                return ViewUtils.fetchProducts(IdListRequest(episodeIds, 5)).map(ConstantListPairFunction(20, episodes))
            }
            4 -> {
                val list = data as List<*>
                return (context.realmRepository as ProductRepository).queryTracks(list)
            }
            5 -> {
                val episodes = data as List<*>
                return (context.realmRepository as ProductRepository).findEpisodes(episodes).map(ConstantListPairFunction(21, episodes))
            }
            6 -> {
                // Kinds 6 and 9 expect a Pair: the first list is queried and the second is only
                // handed to ConstantListPairFunction; any other input fails the cast.
                val (first, second) = data as Pair<*, *>
                val ids = first as List<*>
                val selected = second as List<*>
                return (context.realmRepository as ProductRepository).queryPlaylists(ids).map(ConstantListPairFunction(22, selected))
            }
            9 -> {
                val (first, second) = data as Pair<*, *>
                val ids = first as List<*>
                val selected = second as List<*>
                return (context.realmRepository as ProductRepository).queryStations(ids).map(ConstantListPairFunction(23, selected))
            }
            11 -> {
                val user = data as User
                return context.termsRepository.fetch(user.userId)
            }
            13 -> {
                val list = data as List<*>
                return (context.realmRepository as ProductRepository).queryEpisodes(list)
            }
            14 -> {
                val tracks = data as List<Track>
                val repository = context.realmRepository
                val trackIds = ArrayList<Int>(tracks.size)
                for (track in tracks) {
                    TextHelpers.addTrackId(track, trackIds)
                }
                // Kind 14 collects track ids the same way as the track branch of accept, but loads
                // products through BitmapLoader with code 6.
                return BitmapLoader.loadProducts(repository, trackIds, 6).map(ConstantListPairFunction(24, tracks))
            }
            else -> {
                val loader = context
                return loader.authenticationTokenRepository.getAccessToken((loader.deviceRepository as DeviceInfoProvider).uniqueId, true)
            }
        }
    }
}
