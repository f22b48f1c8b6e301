/*
 * Serves as an RxJava Function and Consumer for track content. As a Function it picks by kind: it
 * decides from the user's settings whether DMCA limits apply to a list, filters the queried songs
 * for a product, or saves tracks. As a Consumer it caches a station's tracks and images. Each kind
 * expects its own input type and fails with ClassCastException on any other.
 */
package app.mapping

import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.realm.model.roProduct
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import util.toLanguageOfString as getLocalized

class ContentMapper(
    private val owner: ProductTracksRepository,
    private val kind: Int
) : Function<Any, Any>, Consumer<Any> {

    override fun apply(item: Any): Any {
        when (kind) {
            0 -> {
                val it: List<*> = item as List<*>
                // Settings are only read once at least three items are present; missing settings count as DMCA off
                var z = false
                if (it.size >= 3) {
                    val settings = owner.userRepository.settings
                    z = settings == null || !settings.dmcaEnabled
                }
                return z
            }
            3 -> {
                val it: roProduct = item as roProduct
                return owner.realmRepository.querySongs().map(UnsyncedTrackFilter(it, 1))
            }
            else ->  {
                // Every kind other than 0 and 3 lands here and saves the item as tracks.
                val it: List<Track> = item as List<Track>
                return owner.realmRepository.saveTracks(it)
            }
        }
    }

    override fun accept(item: Any) {
        val (tracks, station) = item as Pair<List<Track>, Station>
        val trackIds = tracks.map { it.id }
        trackIds.forEach {
            owner.cacheRepository.cacheTrack(it)
        }
        // Track images and the station's English cover form one list, and null entries are dropped
        // before promotion.
        val images = tracks.map { track -> track.image }.toMutableList()
        getLocalized("en", station.coverImage)?.let { images.add(it) }
        images.filterNotNull()
            .forEach {
                owner.cacheRepository.promoteImageToCache(it)
            }
        // The flush runs once, after every cacheTrack and promoteImageToCache call, rather than
        // after each entry.
        owner.cacheRepository.flush()
    }
}
