/*
 * Carries out the download-related steps of a [ProductTracksRepository], chosen by [kind]. As a
 * Function it loads tracks for a stored product or an id list, reads all products through
 * ProductTracksMapper2, or saves tracks or episodes; kind 5 and any unlisted kind both save
 * tracks. As a Consumer it takes a finished download of a playlist or an audiobook. It promotes
 * that download's tracks and images into the media cache and then runs the download clean-up.
 */
package app.mapping

import app.cacheops.CacheOperations
import app.callbacks.TextHelpers
import app.product.ProductRepository
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.realm.model.roProduct
import com.galraro.data.track.model.Track

// Download cache operations of [ProductTracksRepository]; [kind] selects the one that runs.
@Suppress("UNCHECKED_CAST")
class DownloadCacheUpdater(
    val owner: ProductTracksRepository,
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun apply(firstInput: Any): Any =
        when (kind) {
            0 -> {
                val product = firstInput as roProduct
                val realmRepository = owner.realmRepository
                // The product's stored track ids are passed as they are to getTracks.
                val trackProductIds = product.trackProductIds
                (realmRepository as ProductRepository).getTracks(trackProductIds)
            }
            1 -> {
                // The product itself is not queried; it is given to ProductTracksMapper2, which is
                // applied to the list of all stored products.
                val product = firstInput as roProduct
                (owner.realmRepository as ProductRepository).getAllProducts()
                    .map(ProductTracksMapper2(product, 1))
            }
            4 -> {
                val trackIds = firstInput as List<Int>
                (owner.realmRepository as ProductRepository).getTracks(trackIds)
            }
            5 -> {
                val list = firstInput as List<*>
                (owner.realmRepository as ProductRepository).saveTracks(list as List<com.galraro.data.track.model.Track>)
            }
            6 -> {
                val list = firstInput as List<*>
                (owner.realmRepository as ProductRepository).saveEpisodes(list)
            }
            else -> {
                val list = firstInput as List<*>
                (owner.realmRepository as ProductRepository).saveTracks(list as List<com.galraro.data.track.model.Track>)
            }
        }

    override fun accept(value: Any) {
        when (kind) {
            2 -> {
                val (tracks, playlist) = value as Pair<List<Track>, Playlist>
                // The capacity is sized to the track count; TextHelpers.addTrackId decides what
                // each track adds.
                val trackIds = ArrayList<Int>(tracks.size)
                for (track in tracks) {
                    TextHelpers.addTrackId(track, trackIds)
                }
                for (trackId in trackIds) {
                    CacheOperations.promoteTrack(owner.cacheRepository, trackId, 6)
                }

                // Track images may be null here; only filterNotNull below drops them.
                val images = (tracks.map { it.image }).toMutableList()
                // Null cover values become empty strings, which the blank filter below then
                // removes.
                val coverImages = playlist.coverImage.map { it.value ?: "" }
                // Only the cover images are checked for blank values. Track images are added without that
                // filter.
                images.addAll(coverImages.filter { !it.isBlank() })
                for (image in images.filterNotNull()) {
                    owner.cacheRepository.promoteImageToCache(image)
                }
                // Clean-up runs only after every track and image has been promoted.
                CacheOperations.cleanUpDownloads(owner.cacheRepository)
            }
            else -> {
                val (productIds, audiobook) = value as Pair<List<*>, Audiobook>
                for (productId in productIds) {
                    // Each id must be an Int; any other element throws at the cast and stops the
                    // loop.
                    CacheOperations.promoteTrack(owner.cacheRepository, productId as Int, 2)
                }

                // An audiobook without an image has only its tracks promoted.
                audiobook.image?.let { image ->
                    owner.cacheRepository.promoteImageToCache(image)
                }

                CacheOperations.cleanUpDownloads(owner.cacheRepository)
            }
        }
    }

}
