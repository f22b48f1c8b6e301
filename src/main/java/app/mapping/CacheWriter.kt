/*
 * Acts as an Rx step over CatalogRepositoryHub whose work is picked by mode. As a Function in mode
 * 0, it takes (id, value) pairs, queries those stations from the realm repository and pairs them
 * back with their values through CatalogRepositoryHub.pairProducts. As a Consumer, mode 1 caches a
 * station's tracks and images and any other mode caches a podcast's products and image, and both
 * end with one flushCache call.
 */
package app.mapping

import app.cacheops.CacheOperations as CacheActions
import util.toLanguageOfString
import app.product.ProductRepository
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.realm.model.roProduct
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track

class CacheWriter(val owner: CatalogRepositoryHub, val mode: Int) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Single<Any>>, io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun apply(o: Any): io.reactivex.rxjava3.core.Single<Any> {
        return when (mode) {
            0 -> {
                val addDateList = o as List<*>
                val realmRepository = owner.realmRepository
                // Ids come from each pair's first element; an element that is not a Pair, or a
                // first value that is not a Number, throws ClassCastException.
                val idsList = addDateList.map { ((it as kotlin.Pair<*, *>).first as Number).toInt() }
                (realmRepository as ProductRepository).queryStations(idsList)
                    .map { stations -> CatalogRepositoryHub.pairProducts(stations as List<com.galraro.data.product.model.Product>, addDateList as List<Pair<Number, Number>>, null) }
            }
            // Only mode 0 is built as a flatMap step in this version.
            else -> throw IllegalStateException("CacheWriter: mode $mode is no flatMap step")
        }
    }

    override fun accept(o: Any) {
        when (mode) {
            1 -> {
                val pair = o as kotlin.Pair<*, *>
                val tracks = pair.first as List<Track>
                val station = pair.second as Station
                val trackIds = tracks.map { it.id }
                for (id in trackIds) {
                    // Each track id is cached with code 6, while the podcast branch uses code 4.
                    CacheActions.cacheProduct(owner.cacheRepository, id, 6)
                }
                // The list is made mutable so the station cover can be appended; nulls and
                // repeated images are dropped before promoting.
                val images = tracks.map { it.image }.toMutableList()
                // The cover is read for language "en"; when that yields null, only the track
                // images are promoted.
                val coverImage = toLanguageOfString("en", station.coverImage)
                if (coverImage != null) {
                    images.add(coverImage)
                }
                for (image in images.filterNotNull().distinct()) {
                    owner.cacheRepository.promoteImageToCache(image)
                }
                // The flush runs once, after all cache and promote calls for this emission.
                CacheActions.flushCache(owner.cacheRepository)
            }
            else -> {
                val pair = o as kotlin.Pair<*, *>
                val productIds = pair.first as io.realm.RealmList<*>
                val podcast = pair.second as Podcast
                for (id in productIds) {
                    // A null entry in the RealmList fails at the non-null assertion with
                    // NullPointerException.
                    CacheActions.cacheProduct(owner.cacheRepository, (id as Int?)!!, 4)
                }
                val image = podcast.image
                if (image != null) {
                    owner.cacheRepository.promoteImageToCache(image)
                }
                CacheActions.flushCache(owner.cacheRepository)
            }
        }
    }
}
