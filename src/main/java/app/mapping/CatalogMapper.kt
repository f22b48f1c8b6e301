/*
 * Maps one value to another for RxJava operators, with the constructor's type number choosing the
 * mapping: splitting text, picking tags, sorting, flagging content as embedded, reading product
 * state, or wrapping a list in a Single that fails when empty. Each branch first casts value to
 * what it expects, so a wrong input throws ClassCastException. The companion keeps one shared
 * instance per type number.
 */
package app.mapping

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.artist.model.Artist
import com.galraro.data.live.LiveShowEmptyException
import com.galraro.data.page.model.Content
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.roProduct
import com.galraro.data.tag.model.Tag
import com.galraro.data.track.model.Track
import util.filterByTime
import util.orderByTime

// The type selects which of the mappings below apply performs.
class CatalogMapper(val type: Int) : Function<Any, Any> {

    /**
     * Some branches return a plain value and others a Single, so whether a constant fits map,
     * flatMap or error recovery depends on its type number.
     */
    override fun apply(value: Any): Any {
        return when (type) {
            0 -> {
                val text = value as String
                // Blank input gives an empty list, not a list holding one empty string.
                if (text.isBlank()) {
                    ArrayList<String>()
                } else {
                    // Pieces are trimmed but empty ones stay: "rock, jazz" gives rock and jazz,
                    // while "rock,,jazz" gives three entries with an empty one in the middle.
                    text.split(",").map { it.trim() }.toMutableList()
                }
            }
            // Tags without the marker are dropped, and the rest keep only the text after the
            // marker's first occurrence, in input order. The cast checks only for a List, so a
            // non-Tag element fails inside filter.
            1 -> (value as List<Tag>)
                .filter { it.name.contains("#@GR#System_") }
                .map { it.name.substringAfter("#@GR#System_") }
            // sortedWith returns a new list and keeps equal elements in input order; type 18 does
            // the same with OrderComparator(1).
            2 -> (value as List<Any?>).sortedWith(OrderComparator(0))
            3 -> {
                // Only checks that the input is a Pair and returns a fresh Any(), as types 7 and
                // 19 to 23 also do.
                value as Pair<*, *>
                Any()
            }
            4 -> {
                val artist = value as Artist
                // Flags the artist's content, when there is one, and returns that same artist
                // object.
                artist.content?.setEmbedded(true)
                artist
            }
            5 -> {
                val content = value as Content
                content.setEmbedded(true)
                content
            }
            6 -> (value as roProduct).trackProductIds
            7 -> {
                value as Pair<*, *>
                Any()
            }
            8 -> {
                value as Playlist
                Any()
            }
            // Non-List elements and non-Track entries are dropped silently; tracks come out in
            // array order, then in list order.
            9 -> (value as Array<*>).toList()
                .filterIsInstance(List::class.java)
                .flatten()
                .filterIsInstance(Track::class.java)
            10 -> {
                val tracks = value as List<*>
                // Returns a Single, which fits flatMap; an empty list becomes an error Single
                // instead of an empty result.
                if (tracks.isNotEmpty()) Single.just(tracks) else Single.error<Any>(Exception("Failed to get any album track"))
            }
            11 -> {
                // Discards the error and continues with an empty list.
                value as Throwable
                Single.just(emptyList<Any>())
            }
            12 -> {
                val product = value as roProduct
                // First is true when lastSyncDate is zero or more, so -1 gives false; types 12 to
                // 16 all build this same Pair.
                Pair(product.lastSyncDate >= 0L, product.isFullyDownloaded)
            }
            13 -> {
                val product = value as roProduct
                Pair(product.lastSyncDate >= 0L, product.isFullyDownloaded)
            }
            14 -> {
                val product = value as roProduct
                Pair(product.lastSyncDate >= 0L, product.isFullyDownloaded)
            }
            15 -> {
                val product = value as roProduct
                Pair(product.lastSyncDate >= 0L, product.isFullyDownloaded)
            }
            16 -> {
                val product = value as roProduct
                Pair(product.lastSyncDate >= 0L, product.isFullyDownloaded)
            }
            17 -> value as Product
            18 -> (value as List<Any?>).sortedWith(OrderComparator(1))
            19 -> {
                value as Pair<*, *>
                Any()
            }
            20 -> {
                value as Pair<*, *>
                Any()
            }
            21 -> {
                value as Pair<*, *>
                Any()
            }
            22 -> {
                value as Pair<*, *>
                Any()
            }
            23 -> {
                value as Pair<*, *>
                Any()
            }
            24 -> {
                value as List<*>
                Any()
            }
            25 -> Any()
            26 -> Any()
            // The clock is read on each call, not once per mapper.
            27 -> filterByTime(System.currentTimeMillis(), value as List<*>)
            28 -> {
                val shows = value as List<*>
                if (shows.isNotEmpty()) Single.just(shows) else Single.error<Any>(LiveShowEmptyException())
            }
            else -> orderByTime(System.currentTimeMillis(), value as List<*>)
        }
    }

    companion object {
        @JvmField val SPLIT_BY_COMMA = CatalogMapper(0)
        @JvmField val SYSTEM_TAG_NAMES = CatalogMapper(1)
        @JvmField val SORTED_BY_PRIMARY_ORDER = CatalogMapper(2)
        @JvmField val IGNORE_PAIR = CatalogMapper(3)
        /** IGNORE_PAIR under the name the album screen's download removal ends with. */
        @JvmField val pairMarker = IGNORE_PAIR
        @JvmField val EMBED_ARTIST_CONTENT = CatalogMapper(4)
        @JvmField val EMBED_CONTENT = CatalogMapper(5)
        @JvmField val TRACK_PRODUCT_IDS = CatalogMapper(6)
        @JvmField val DISCARD_PAIR = CatalogMapper(7)
        @JvmField val IGNORE_PLAYLIST = CatalogMapper(8)
        @JvmField val FLATTEN_TRACKS = CatalogMapper(9)
        @JvmField val TRACKS_OR_ERROR = CatalogMapper(10)
        @JvmField val RECOVER_WITH_EMPTY_LIST = CatalogMapper(11)
        @JvmField val SYNC_STATE = CatalogMapper(12)
        @JvmField val DOWNLOAD_STATE = CatalogMapper(13)
        @JvmField val OFFLINE_STATE = CatalogMapper(14)
        @JvmField val STORAGE_STATE = CatalogMapper(15)
        @JvmField val PRODUCT_STATE = CatalogMapper(16)
        @JvmField val TO_PRODUCT = CatalogMapper(17)
        @JvmField val SORTED_BY_SECONDARY_ORDER = CatalogMapper(18)
        @JvmField val DROP_PAIR = CatalogMapper(19)
        @JvmField val SKIP_PAIR = CatalogMapper(20)
        @JvmField val CONSUME_PAIR = CatalogMapper(21)
        @JvmField val ACCEPT_PAIR = CatalogMapper(22)
        @JvmField val SWALLOW_PAIR = CatalogMapper(23)
        @JvmField val IGNORE_LIST = CatalogMapper(24)
        @JvmField val IGNORE_VALUE = CatalogMapper(25)
        @JvmField val DISCARD_VALUE = CatalogMapper(26)
        @JvmField val FILTER_BY_TIME = CatalogMapper(27)
        @JvmField val LIVE_SHOWS_OR_ERROR = CatalogMapper(28)
        /**
         * Types without a branch of their own, 29 included, fall to the else branch and order by
         * the current time.
         */
        @JvmField val ORDER_BY_TIME = CatalogMapper(29)
    }
}
