/*
 * Maps values in track, episode, station, lyrics and terms streams, with the type number choosing
 * the branch. Branches filter or block streamable items, require non-empty id lists, pick unique
 * stations or the last played one, and build a terms result. Several branches throw or return an
 * error Single on empty input, which inside an RxJava operator surfaces as an error. Each
 * companion constant is one shared instance.
 */
package app.mapping

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.artist.model.Artist
import com.galraro.data.live.LiveShowEmptyException
import com.galraro.data.page.model.Content
import com.galraro.data.podcast.model.Episode
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.realm.model.roProductHistory
import com.galraro.data.station.model.Station
import com.galraro.data.terms.model.TermsAndConditions
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.response.RawLyricString
import com.galraro.data.user.model.User
import com.galraro.data.util.ZipStatus
import terms.TermsStatus2 as TermsResult
import terms.TermsStatus

// The type selects which of the mappings below apply performs.
class TrackMapper(val type: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        return when (type) {
            0 -> {
                val shows = value as List<*>
                // An empty list becomes a Single failing with LiveShowEmptyException.
                if (shows.isNotEmpty()) Single.just(shows) else Single.error<Any>(LiveShowEmptyException())
            }
            1 -> (value as List<*>).isEmpty()
            2 -> {
                value as List<*>
                Any()
            }
            // CRLF pairs become LF; a lone CR is left in place.
            3 -> (value as RawLyricString).raw.replace("\r\n", "\n")
            // Keeps only tracks allowed to stream and returns their ids in input order; type 28
            // does the same.
            4 -> (value as List<Track>).filter { it.allowStream }.map { it.id }
            5 -> {
                val ids = value as List<*>
                if (ids.isEmpty()) {
                    // Thrown on an empty list so the stream errors rather than validating nothing;
                    // type 20 and the else branch do likewise.
                    throw IllegalArgumentException("no track id available for validation")
                }
                ids
            }
            6 -> (value as List<Track>).map { track ->
                track.allowStream = false
                track
            }
            7 -> {
                value as User
                Any()
            }
            8 -> {
                value as Throwable
                // Discards the error and continues with a Single of a fresh Any().
                Single.just(Any())
            }
            9 -> {
                val artist = value as Artist
                artist.content?.setEmbedded(true)
                artist
            }
            10 -> {
                val content = value as Content
                content.setEmbedded(true)
                content
            }
            11 -> {
                value as Pair<*, *>
                Any()
            }
            // Keeps statuses with no exception and non-null data, then drops repeated station ids,
            // keeping the first: ids 1, 2, 1 give 1 and 2. A non-ZipStatus element throws
            // ClassCastException.
            12 -> (value as Array<*>)
                .filter {
                    val status = it as ZipStatus<Station>
                    status.exception == null && status.data != null
                }
                .map { (it as ZipStatus<Station>).data!! }
                .distinctBy { it.id }
                .toMutableList()
            13 -> {
                val list = value as List<*>
                // Takes only the first element; an empty list throws IndexOutOfBoundsException.
                ZipStatus(list[0], null)
            }
            // Among the station entries in the history, returns the one with the greatest
            // lastPlayedDate, the first one on a tie; with no station entry it throws
            // NoSuchElementException.
            14 -> (value as List<roProductHistory>)
                .filter { it.productType == ProductType.STATION.value }
                .maxByOrNull { it.lastPlayedDate }
                ?: throw NoSuchElementException("no last played station")
            15 -> {
                // Only checks that the input is a List and returns a fresh Any(); types 2, 16, 17,
                // 22 to 24 and 27 do the same.
                value as List<*>
                Any()
            }
            16 -> {
                value as List<*>
                Any()
            }
            17 -> {
                value as List<*>
                Any()
            }
            // Concatenates every product's ids in order; duplicates across products are kept.
            18 -> (value as List<roProduct>).map { it.trackProductIds }.flatten()
            // Keeps any episode whose flag is not false, null included where the type allows it,
            // and returns their ids.
            19 -> (value as List<Episode>).filter { it.allowStream != false }.map { it.id }
            20 -> {
                val ids = value as List<*>
                if (ids.isEmpty()) {
                    throw IllegalArgumentException("no episode id available for validation")
                }
                ids
            }
            21 -> (value as List<Episode>).map { episode ->
                episode.allowStream = false
                episode
            }
            22 -> {
                value as List<*>
                Any()
            }
            23 -> {
                value as List<*>
                Any()
            }
            24 -> {
                value as List<*>
                Any()
            }
            25 -> {
                value as User
                Any()
            }
            26 -> {
                val conditions = value as TermsAndConditions
                // The result is pending only when these terms are not the latest and carry a
                // value, which is passed along; terms that are not the latest but have a null
                // value count as accepted.
                if (!conditions.isLatest && conditions.terms.value != null) {
                    TermsResult(TermsStatus.PENDING, conditions.terms.value)
                } else {
                    TermsResult(TermsStatus.ACCEPTED, null)
                }
            }
            27 -> {
                value as List<*>
                Any()
            }
            28 -> (value as List<Track>).filter { it.allowStream }.map { it.id }
            else -> {
                val ids = value as List<*>
                if (ids.isEmpty()) {
                    throw IllegalArgumentException("no track id available for validation")
                }
                ids
            }
        }
    }

    companion object {
        @JvmField val LIVE_SHOWS_OR_ERROR = TrackMapper(0)
        @JvmField val IS_EMPTY = TrackMapper(1)
        @JvmField val IGNORE_LIST = TrackMapper(2)
        @JvmField val NORMALIZE_LINE_BREAKS = TrackMapper(3)
        @JvmField val STREAMABLE_TRACK_IDS = TrackMapper(4)
        @JvmField val REQUIRE_TRACK_IDS = TrackMapper(5)
        @JvmField val BLOCK_TRACKS = TrackMapper(6)
        @JvmField val IGNORE_USER = TrackMapper(7)
        @JvmField val RECOVER_WITH_OBJECT = TrackMapper(8)
        @JvmField val EMBED_ARTIST_CONTENT = TrackMapper(9)
        @JvmField val EMBED_CONTENT = TrackMapper(10)
        @JvmField val IGNORE_PAIR = TrackMapper(11)
        @JvmField val UNIQUE_STATIONS = TrackMapper(12)
        @JvmField val FIRST_AS_ZIP_STATUS = TrackMapper(13)
        @JvmField val LAST_PLAYED_STATION = TrackMapper(14)
        @JvmField val DISCARD_LIST = TrackMapper(15)
        @JvmField val DROP_LIST = TrackMapper(16)
        @JvmField val SKIP_LIST = TrackMapper(17)
        @JvmField val TRACK_PRODUCT_IDS = TrackMapper(18)
        @JvmField val STREAMABLE_EPISODE_IDS = TrackMapper(19)
        @JvmField val REQUIRE_EPISODE_IDS = TrackMapper(20)
        @JvmField val BLOCK_EPISODES = TrackMapper(21)
        @JvmField val CONSUME_LIST = TrackMapper(22)
        @JvmField val ACCEPT_LIST = TrackMapper(23)
        @JvmField val SWALLOW_LIST = TrackMapper(24)
        @JvmField val DISCARD_USER = TrackMapper(25)
        @JvmField val TERMS_RESULT = TrackMapper(26)
        @JvmField val FINISH_LIST = TrackMapper(27)
        @JvmField val ALLOWED_TRACK_IDS = TrackMapper(28)
        @JvmField val ENSURE_TRACK_IDS = TrackMapper(29)
    }
}
