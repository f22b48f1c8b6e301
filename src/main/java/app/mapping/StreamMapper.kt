/*
 * Gathers many small RxJava stream steps into one class: each StreamMapper carries a kind number,
 * and apply switches on it to cast the untyped input and build the value that kind needs. The
 * companion object holds one shared instance per kind. The type each kind casts to must match what
 * the stream emits; otherwise a ClassCastException becomes the stream's error. Some kinds return a
 * plain value and others return a Single, which only a flattening operator unwraps. accept ignores
 * kind and only logs.
 */
package app.mapping

import app.dispatch4.Logger
import analytics.PatternHolder
import com.galraro.data.ad.model.Ad
import com.galraro.data.live.LiveShowEmptyException
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.realm.model.roProductHistory
import com.galraro.data.realm.model.roTrackProductHistory
import com.galraro.data.station.model.StationVote
import com.galraro.data.station.model.TrackExtras
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.User

/**
 * kind picks the branch in apply; it is set at construction and is the instance's only state, so
 * the shared companion instances can be reused across streams.
 */
class StreamMapper(
    @JvmField val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {
    /**
     * Uses neither kind nor its argument, so every instance logs the same message when used as a
     * Consumer.
     */
    override fun accept(it: Any) {
        // read only for its side effect of initializing PatternHolder
        PatternHolder.pattern
        Logger.log("******* cleared saved queue")
    }

    /**
     * List element types are cast unchecked, so a wrongly typed list fails only when an element is
     * read; any exception thrown here is delivered by RxJava as onError.
     */
    override fun apply(it: Any): Any {
        return when (kind) {
            // Mutates each Track in place and returns a new list holding the same objects, so any
            // other holder of those tracks also sees allowStream set to false.
            0 -> (it as List<Track>).map { it.apply { allowStream = false } }
            1 -> (it as List<roProduct>).map { it.productId }
            // Throwing instead of returning null matters because RxJava rejects null results; the
            // NullPointerException becomes the stream's error.
            2 -> (it as User).usercentricsControllerId ?: throw NullPointerException("usercentricsControllerId is null")
            // Returns a Single, unlike kind 4, which returns a bare Any.
            3 -> io.reactivex.rxjava3.core.Single.just(Any())
            4 -> Any()
            // An empty list becomes a failed Single carrying LiveShowEmptyException: [] fails,
            // while [a, b] succeeds with that same list.
            5 -> {
                (it as List<Any>).let { list ->
                    if (list.isNotEmpty()) io.reactivex.rxjava3.core.Single.just(list) else io.reactivex.rxjava3.core.Single.error(LiveShowEmptyException())
                }
            }
            // Null languages become an empty list, so callers never get null.
            // The user keeps the codes; the languages list compares them as ContentLanguages
            // (by code), which is how MusicLanguagesHandler reads them.
            6 -> ((it as User).contentLanguages ?: emptyList()).map { code -> com.galraro.data.user.model.ContentLanguage(code, code) }
            8 -> {
                // Users with an active subscription get no ads, and everyone else gets one default
                // Ad; kind 10 differs only by building that Ad with hasFreeAd set.
                if ((it as User).hasActiveSub) io.reactivex.rxjava3.core.Single.just(TrackExtras(emptyList(), emptyList()))
                else io.reactivex.rxjava3.core.Single.just(TrackExtras(emptyList(), listOf(Ad())))
            }
            // Wraps the incoming Ad directly, not in a Single, and leaves the first TrackExtras
            // list empty.
            9 -> TrackExtras(emptyList(), listOf(it as Ad))
            10 -> {
                if ((it as User).hasActiveSub) io.reactivex.rxjava3.core.Single.just(TrackExtras(emptyList(), emptyList()))
                else io.reactivex.rxjava3.core.Single.just(TrackExtras(emptyList(), listOf(Ad(hasFreeAd = true))))
            }
            // first() throws NoSuchElementException on an empty list, which then surfaces as the
            // stream's error; only the first vote is read.
            11 -> (it as List<StationVote>).first().vote
            12 -> io.reactivex.rxjava3.core.Single.just(Any())
            // Kinds 13 to 17 all build the same productId to addedDate pairs, keeping list order
            // and any duplicates.
            13 -> (it as List<roProduct>).map { product -> product.productId to product.addedDate }
            14 -> (it as List<roProduct>).map { product -> product.productId to product.addedDate }
            15 -> (it as List<roProduct>).map { product -> product.productId to product.addedDate }
            16 -> (it as List<roProduct>).map { playlist -> playlist.productId to playlist.addedDate }
            17 -> (it as List<roProduct>).map { station -> station.productId to station.addedDate }
            // Only a cast: the same Product object passes through, or a ClassCastException is
            // thrown if the input is anything else.
            18 -> it as Product
            // Kinds 19 to 28 keep only history rows whose productType equals the given ProductType
            // value, for example kind 24 keeps only artist rows, and pair each productId with
            // lastPlayedDate; input with no match yields an empty list.
            19 -> (it as List<roProductHistory>)
                .filter { pt -> pt.productType == ProductType.ALBUM.value }
                .map { history -> history.productId to history.lastPlayedDate }
            20 -> (it as List<roProductHistory>)
                .filter { pt -> pt.productType == ProductType.PLAYLIST.value }
                .map { history -> history.productId to history.lastPlayedDate }
            21 -> (it as List<roProductHistory>)
                .filter { it.productType == ProductType.ALBUM.value }
                .map { history -> history.productId to history.lastPlayedDate }
            22 -> (it as List<roProductHistory>)
                .filter { it.productType == ProductType.PLAYLIST.value }
                .map { history -> history.productId to history.lastPlayedDate }
            23 -> (it as List<roProductHistory>)
                .filter { it.productType == ProductType.ALBUM.value }
                .map { history -> history.productId to history.lastPlayedDate }
            24 -> (it as List<roProductHistory>)
                .filter { it.productType == ProductType.ARTIST.value }
                .map { history -> history.productId to history.lastPlayedDate }
            25 -> (it as List<roProductHistory>)
                .filter { it.productType == ProductType.AUDIOBOOK.value }
                .map { history -> history.productId to history.lastPlayedDate }
            26 -> (it as List<roProductHistory>)
                .filter { it.productType == ProductType.PLAYLIST.value }
                .map { history -> history.productId to history.lastPlayedDate }
            27 -> (it as List<roProductHistory>)
                .filter { it.productType == ProductType.PODCAST.value }
                .map { history -> history.productId to history.lastPlayedDate }
            28 -> (it as List<roProductHistory>)
                .filter { it.productType == ProductType.STATION.value }
                .map { history -> history.productId to history.lastPlayedDate }
            else -> (it as List<roTrackProductHistory>)
                .map { history -> history.trackProductId to history.lastPlayedDate }
        }
    }

    /**
     * Instances cover kinds 0 to 30; the number passed in decides behaviour, not the field name.
     */
    companion object {
        @JvmField val TRACKS_NO_STREAM: StreamMapper = StreamMapper(0)
        @JvmField val PRODUCT_IDS: StreamMapper = StreamMapper(1)
        @JvmField val USERCENTRICS_ID: StreamMapper = StreamMapper(2)
        @JvmField val ERROR_FALLBACK: StreamMapper = StreamMapper(3)
        @JvmField val USER_EXTRAS_EMPTY: StreamMapper = StreamMapper(4)
        @JvmField val COLLECTION_OR_ERROR: StreamMapper = StreamMapper(5)
        @JvmField val USER_LANGUAGES: StreamMapper = StreamMapper(6)
        /**
         * Kind 7 has no apply branch, so applying it takes the track history else branch; its
         * accept behaves like every other instance's.
         */
        @JvmField val QUEUE_CLEARED_LOGGER: StreamMapper = StreamMapper(7)
        @JvmField val ACTIVE_SUB_EXTRAS: StreamMapper = StreamMapper(8)
        @JvmField val AD_EXTRAS: StreamMapper = StreamMapper(9)
        @JvmField val FREE_AD_EXTRAS: StreamMapper = StreamMapper(10)
        @JvmField val STATION_VOTE: StreamMapper = StreamMapper(11)
        @JvmField val ARRAY_FALLBACK: StreamMapper = StreamMapper(12)
        @JvmField val PRODUCT_DATES_13: StreamMapper = StreamMapper(13)
        @JvmField val PRODUCT_DATES_14: StreamMapper = StreamMapper(14)
        @JvmField val PRODUCT_DATES_15: StreamMapper = StreamMapper(15)
        @JvmField val PRODUCT_DATES_16: StreamMapper = StreamMapper(16)
        @JvmField val PRODUCT_DATES_17: StreamMapper = StreamMapper(17)
        @JvmField val PRODUCT: StreamMapper = StreamMapper(18)
        @JvmField val ALBUM_HISTORY_19: StreamMapper = StreamMapper(19)
        @JvmField val PLAYLIST_HISTORY: StreamMapper = StreamMapper(20)
        @JvmField val ALBUM_HISTORY_21: StreamMapper = StreamMapper(21)
        @JvmField val PLAYLIST_HISTORY_22: StreamMapper = StreamMapper(22)
        @JvmField val ALBUM_HISTORY_23: StreamMapper = StreamMapper(23)
        @JvmField val ARTIST_HISTORY_24: StreamMapper = StreamMapper(24)
        @JvmField val AUDIOBOOK_HISTORY_25: StreamMapper = StreamMapper(25)
        @JvmField val PLAYLIST_HISTORY_26: StreamMapper = StreamMapper(26)
        @JvmField val PODCASTS_HISTORY_27: StreamMapper = StreamMapper(27)
        @JvmField val STATION_HISTORY_28: StreamMapper = StreamMapper(28)
        /**
         * Kinds 29 and 30 have no branch of their own and take the else branch, pairing
         * trackProductId with lastPlayedDate.
         */
        @JvmField val TRACK_HISTORY_DEFAULT: StreamMapper = StreamMapper(29)
        /** Track history too (the else branch), for the recently played videos. */
        @JvmField val TRACK_HISTORY_DEFAULT_ALT: StreamMapper = StreamMapper(30)
    }
}
