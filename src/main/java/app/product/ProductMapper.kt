/*
 * Converts Realm product results into track-id lists or counts for the Rx chains in
 * ProductRepository. The type fixed at construction picks one conversion. The companion keeps one
 * shared instance per type, and these can be reused because an instance holds nothing but its
 * type.
 */
package app.product

import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.functions.Function

class ProductMapper(private val type: Int) : Function<Any, Any> {
    companion object {
        const val TYPE_SONG_TRACKS = 0
        const val TYPE_ALBUM_TRACKS = 1
        const val TYPE_PLAYLIST_TRACKS = 2
        const val TYPE_STATION_TRACKS = 3
        const val TYPE_DISTINCT_TRACK_IDS = 4
        const val TYPE_TRACK_COUNT = 5
        const val TYPE_PODCAST_TRACKS = 6
        const val TYPE_AUDIOBOOK_TRACKS = 7

        val songTracks = ProductMapper(TYPE_SONG_TRACKS)
        val albumTracks = ProductMapper(TYPE_ALBUM_TRACKS)
        val playlistTracks = ProductMapper(TYPE_PLAYLIST_TRACKS)
        val stationTracks = ProductMapper(TYPE_STATION_TRACKS)
        val distinctTrackIds = ProductMapper(TYPE_DISTINCT_TRACK_IDS)
        val trackCount = ProductMapper(TYPE_TRACK_COUNT)
        val podcastTracks = ProductMapper(TYPE_PODCAST_TRACKS)
        val audiobookTracks = ProductMapper(TYPE_AUDIOBOOK_TRACKS)
    }

    override fun apply(p1: Any): Any {
        @Suppress("unchecked_cast")
        return when (type) {
            // This type takes a single product, not a list, and copies its ids into a new mutable
            // list.
            TYPE_SONG_TRACKS -> (p1 as roProduct).trackProductIds.toMutableList()
            // Album, playlist and station lists are flattened in product order and keep
            // duplicates, so products holding [1,2] and [2,3] give [1,2,2,3].
            TYPE_ALBUM_TRACKS -> (p1 as List<roProduct>).map { it.trackProductIds }.flatten()
            TYPE_PLAYLIST_TRACKS -> (p1 as List<roProduct>).map { it.trackProductIds }.flatten()
            TYPE_STATION_TRACKS -> (p1 as List<roProduct>).map { it.trackProductIds }.flatten()
            // Keeps the first occurrence of each id in order, so [3,1,3,2] becomes [3,1,2].
            TYPE_DISTINCT_TRACK_IDS -> (p1 as List<Int>).distinct()
            TYPE_TRACK_COUNT -> (p1 as List<*>).size
            // Podcast lists, and audiobook lists through the else branch, are deduplicated after
            // flattening.
            TYPE_PODCAST_TRACKS -> (p1 as List<roProduct>).map { it.trackProductIds }.flatten().distinct()
            else -> (p1 as List<roProduct>).map { it.trackProductIds }.flatten().distinct()
        }
    }
}
