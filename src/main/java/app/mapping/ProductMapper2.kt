/*
 * Supplies RxJava mapping functions, one per kind code, as shared companion constants. apply
 * switches on kind: some kinds extract a field (audio quality, track product ids), some replace
 * any input with a fixed Boolean or a fresh Any placeholder, one sums track durations, two turn an
 * empty list into an error Single, and the rest turn Realm product or history lists into (id,
 * date) entries through c0_2.t. Kinds that cast still check the input type before discarding it,
 * so a wrong upstream type throws ClassCastException.
 */
package app.mapping

import io.reactivex.rxjava3.core.Single
import app.collections.CollectionUtils
import app.collections.ListUtils
import io.reactivex.rxjava3.functions.Function as Function3
import app.notification2.ViewUtils
import com.galraro.data.live.LiveShowEmptyException
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.realm.model.roProductHistory
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.User
import io.realm.c0_2

/**
 * Holds no state besides kind, so each companion instance can be reused across streams; kinds 17
 * and 27 have no constant and, like any unlisted kind, would take the album-history branch.
 */
class ProductMapper2(val kind: Int) : Function3<Any, Any> {
    companion object {
        @JvmField val AUDIO_QUALITY = ProductMapper2(0)
        @JvmField val TRACK_PRODUCT_IDS = ProductMapper2(1)
        @JvmField val EMPTY_PAIR = ProductMapper2(2)
        @JvmField val EMPTY_USER = ProductMapper2(3)
        @JvmField val EMPTY_USER_2 = ProductMapper2(4)
        @JvmField val TRUE_USER = ProductMapper2(5)
        @JvmField val FALSE_NULL = ProductMapper2(6)
        @JvmField val FALSE_NULL_2 = ProductMapper2(7)
        @JvmField val TRUE_USER_2 = ProductMapper2(8)
        @JvmField val FALSE_USER = ProductMapper2(9)
        @JvmField val FALSE_USER_2 = ProductMapper2(10)
        @JvmField val FALSE_USER_3 = ProductMapper2(11)
        @JvmField val FALSE_NULL_3 = ProductMapper2(12)
        @JvmField val EMPTY_USER_3 = ProductMapper2(13)
        @JvmField val TRACK_PRODUCT_IDS_2 = ProductMapper2(14)
        @JvmField val EMPTY_PAIR_2 = ProductMapper2(15)
        @JvmField val PRODUCT_CAST = ProductMapper2(16)
        @JvmField val LIVE_SHOW_OR_DATA = ProductMapper2(18)
        @JvmField val REALM_PRODUCT_ENTRIES = ProductMapper2(19)
        @JvmField val REALM_PRODUCT_ENTRIES_2 = ProductMapper2(20)
        @JvmField val RECOMMENDATION_FOR_PRODUCT = ProductMapper2(21)
        @JvmField val TRACK_DURATION_SUM = ProductMapper2(22)
        @JvmField val REALM_PRODUCT_ENTRIES_3 = ProductMapper2(23)
        @JvmField val REALM_PRODUCT_ENTRIES_4 = ProductMapper2(24)
        @JvmField val REALM_PRODUCT_ENTRIES_5 = ProductMapper2(25)
        @JvmField val STATION_HISTORY = ProductMapper2(26)
        @JvmField val LIVE_SHOW_OR_DATA_2 = ProductMapper2(28)
        @JvmField val ALBUM_HISTORY = ProductMapper2(29)
        // The names CatalogRepositoryHub reads these under: each product type's (id, added date)
        // entries, and the recently played stations.
        @JvmField val FOR_ALBUMS = REALM_PRODUCT_ENTRIES
        /**
         * These aliases are the very instances they name; since kinds 19, 20, 23, 24 and 25 have
         * identical bodies, the choice among them does not change the output.
         */
        @JvmField val FOR_AUDIOBOOKS = REALM_PRODUCT_ENTRIES_2
        @JvmField val FOR_PLAYLISTS = REALM_PRODUCT_ENTRIES_3
        @JvmField val FOR_PODCASTS = REALM_PRODUCT_ENTRIES_4
        @JvmField val FOR_STATIONS = REALM_PRODUCT_ENTRIES_5
        @JvmField val FOR_RECENTLY_PLAYED = STATION_HISTORY
    }

    override fun apply(value: Any): Any {
        return when (kind) {
            // Throws NullPointerException when the user has no audio quality, which the
            // surrounding stream receives as an error.
            0 -> (value as User).audioQuality!!
            1 -> (value as roProduct).trackProductIds
            // The cast only checks the type; the result is a new Any on each call, so downstream
            // gets a signal but no two emissions are equal.
            2 -> (value as Pair<*, *>).let { Any() }
            3 -> (value as User).let { Any() }
            4 -> (value as User).let { Any() }
            5 -> (value as User).let { true }
            // Kinds 6, 7 and 12 skip the cast and accept input of any type.
            6 -> false
            7 -> false
            8 -> (value as User).let { true }
            9 -> (value as User).let { false }
            10 -> (value as User).let { false }
            11 -> (value as User).let { false }
            12 -> false
            13 -> (value as User).let { Any() }
            14 -> (value as roProduct).trackProductIds
            15 -> (value as Pair<*, *>).let { Any() }
            16 -> value as Product
            18 -> {
                val list = value as List<*>
                // Returns a Single rather than a plain value, so it fits a flatMap-style step: a
                // non-empty list passes on, an empty one becomes LiveShowEmptyException.
                if (list.isNotEmpty()) Single.just(list)
                else Single.error(LiveShowEmptyException())
            }
            19 -> {
                val products = value as List<roProduct>
                // Capacity comes from CollectionUtils.sizeOrDefault with 10 as the fallback
                // argument; an empty product list yields an empty entries list.
                val entries = ArrayList<Any?>(CollectionUtils.sizeOrDefault(products, 10))
                for (product in products) {
                    // Each product contributes its productId and addedDate in list order; the
                    // history kinds below pass lastPlayedDate instead.
                    c0_2.t(product.productId, product.addedDate, entries)
                }
                entries
            }
            20 -> {
                val products = value as List<roProduct>
                val entries = ArrayList<Any?>(CollectionUtils.sizeOrDefault(products, 10))
                for (product in products) {
                    c0_2.t(product.productId, product.addedDate, entries)
                }
                entries
            }
            // The product is cast first, so any other input type throws before the list is built.
            21 -> ListUtils.listOf(value as roProduct)
            22 -> {
                val tracks = value as List<Track>
                val durations = ArrayList<Long>(CollectionUtils.sizeOrDefault(tracks, 10))
                for (track in tracks) {
                    durations.add(track.duration)
                }
                // For durations 180 and 240 the result is 420; an empty track list gives 0, and a
                // total beyond Long.MAX_VALUE wraps around without any error.
                durations.sum()
            }
            23 -> {
                val products = value as List<roProduct>
                val entries = ArrayList<Any?>(CollectionUtils.sizeOrDefault(products, 10))
                for (product in products) {
                    c0_2.t(product.productId, product.addedDate, entries)
                }
                entries
            }
            24 -> {
                val products = value as List<roProduct>
                val entries = ArrayList<Any?>(CollectionUtils.sizeOrDefault(products, 10))
                for (product in products) {
                    c0_2.t(product.productId, product.addedDate, entries)
                }
                entries
            }
            25 -> {
                val products = value as List<roProduct>
                val entries = ArrayList<Any?>(CollectionUtils.sizeOrDefault(products, 10))
                for (product in products) {
                    c0_2.t(product.productId, product.addedDate, entries)
                }
                entries
            }
            26 -> {
                // Only history rows whose productType equals the station type value are kept, so
                // rows of other types never reach the entries list.
                val stations = (value as List<roProductHistory>).filter { it.productType == ProductType.STATION.value }
                val entries = ArrayList<Any?>(CollectionUtils.sizeOrDefault(stations, 10))
                for (history in stations) {
                    c0_2.t(history.productId, history.lastPlayedDate, entries)
                }
                entries
            }
            28 -> {
                val list = value as List<*>
                if (list.isNotEmpty()) Single.just(list)
                else Single.error(LiveShowEmptyException())
            }
            else -> {
                // Works like kind 26 but keeps album rows; this branch also runs for every kind
                // without its own case.
                val albums = (value as List<roProductHistory>).filter { it.productType == ProductType.ALBUM.value }
                val entries = ArrayList<Any?>(CollectionUtils.sizeOrDefault(albums, 10))
                for (history in albums) {
                    c0_2.t(history.productId, history.lastPlayedDate, entries)
                }
                entries
            }
        }
    }
}
