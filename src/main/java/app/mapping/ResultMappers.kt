/*
 * Casts or reshapes a chain step's untyped value by a fixed kind number, with one shared instance
 * per kind in the companion. Kinds 0 to 3, 6 to 9 and 11 only cast, while 4, 5, 10, 12, 13 and 14
 * derive a new value. Any other kind throws IllegalArgumentException when applied.
 */
package app.mapping

import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.roProduct
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Function

/**
 * map steps of CollectionLoader's chains: each constant handles one fixed kind.
 */
class ResultMappers(
    @JvmField val kind: Int
) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        return when (kind) {
            // These casts check only that the value is a List, because element types are erased. A
            // list of another element type passes here and fails later, where an element is read.
            0 -> it as List<Album>
            1 -> it as List<Audiobook>
            2 -> it as List<roProduct>
            3 -> it as List<Podcast>
            // One entry a podcast.
            4 -> (it as List<Podcast>).distinctBy { podcast -> podcast.id }
            // Podcasts downloaded as a whole first; the order is otherwise kept.
            5 -> (it as Pair<List<Podcast>, List<Int>>).let { (podcasts, downloaded) -> podcasts.sortedByDescending { podcast -> podcast.id in downloaded } }
            6 -> it as List<Podcast>
            7 -> it as List<Playlist>
            8 -> it as List<Podcast>
            9 -> it as List<Station>
            // Whether the user now has an active subscription.
            10 -> (it as User).hasActiveSub
            11 -> it as List<roProduct>
            // The stored tracks that the catalogue no longer has.
            12 -> (it as Pair<List<Track>, List<Int>>).let { (tracks, valid) -> tracks.filterNot { track -> track.id in valid } }
            // Maps each product to its id in list order, e.g. products with ids 3 and 7 give [3,
            // 7]; duplicates are kept.
            13 -> (it as List<Product>).map { product -> product.id }
            // The number of tracks synced.
            14 -> (it as List<*>).size
            else -> throw IllegalArgumentException("No map step for kind $kind")
        }
    }

    /**
     * apply reads nothing but kind, so each shared instance can serve any number of chains at
     * once.
     */
    companion object {
        @JvmField val ALBUMS = ResultMappers(0)
        @JvmField val AUDIOBOOKS = ResultMappers(1)
        @JvmField val PODCAST_PRODUCT_LIST = ResultMappers(2)
        @JvmField val PODCAST_SYNC_LIST = ResultMappers(3)
        @JvmField val PODCAST_SYNC_RESULT = ResultMappers(4)
        @JvmField val PODCAST_DOWNLOAD_LIST = ResultMappers(5)
        @JvmField val STORED_PODCASTS = ResultMappers(6)
        @JvmField val PLAYLISTS = ResultMappers(7)
        @JvmField val PODCASTS = ResultMappers(8)
        @JvmField val STATIONS = ResultMappers(9)
        /**
         * Through kind 10 this emits the user's subscription flag, a Boolean.
         */
        @JvmField val PRODUCT_BY_CODE = ResultMappers(10)
        @JvmField val USER_PRODUCTS = ResultMappers(11)
        @JvmField val CATALOGUE_PRODUCT_LIST = ResultMappers(12)
        @JvmField val CATALOGUE_SYNC_LIST = ResultMappers(13)
        @JvmField val ALL_CATALOGUE = ResultMappers(14)
    }
}
