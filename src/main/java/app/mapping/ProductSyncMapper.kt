/*
 * Serves LibraryUseCases in two roles. As a value mapper it picks a Realm query by caseIndex, and
 * as a consumer it queues a playlist's tracks and images for prefetching. The mapper branches take
 * read histories, a stored product, product lists or track ids, and return the matching lookup or
 * update from owner.realmRepository.
 */
package app.mapping

import com.galraro.data.playlist.model.Playlist
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roAudiobookReadHistory
import com.galraro.data.realm.model.roProduct
import com.galraro.data.track.model.Track

class ProductSyncMapper(
    val owner: LibraryUseCases,
    val caseIndex: Int
) : io.reactivex.rxjava3.functions.Consumer<Any?>, io.reactivex.rxjava3.functions.Function<Any?, Any> {
    override fun apply(v: Any?): Any {
        return when (caseIndex) {
            // Cases 3 and 0 are identical. Each history entry gives one audiobook id, in history
            // order.
            3 -> {
                val items = v as List<roAudiobookReadHistory>
                owner.realmRepository.getAudiobooksByIds(
                    items.map {
                        (it.getAudiobookId())
                    }
                )
            }
            2 -> {
                val roProduct = v as roProduct
                val trackProductIds = roProduct.getTrackProductIds()
                owner.realmRepository.getTracksByIds(trackProductIds).e(TrackIdsMapper(trackProductIds, 1))
            }
            1 -> {
                val roProducts = v as List<*>
                owner.realmRepository.getProductsByType(ProductType.LOCAL_MIX.getValue())
                    .e(com.galraro.data.artist.ResultMapper(21, roProducts))
            }
            0 -> {
                val items = v as List<roAudiobookReadHistory>
                owner.realmRepository.getAudiobooksByIds(
                    items.map { (it.getAudiobookId()) }
                )
            }

            5 -> {
                v as roProduct
                // The input is only type-checked. The update uses fixed arguments and the current
                // time, and reads nothing from the product.
                owner.realmRepository.updateProduct(-22, ProductType.SONGS.getValue(), System.currentTimeMillis())

            }
            else -> owner.realmRepository.getTracksByIds(v as List<Int>)

        }
    }

    /**
     * Expects a Pair of tracks and their playlist. Every track id is queued first, then the
     * images, and start runs only after all of them are added.
     */
    override fun accept(t: Any?) {
        val pair = t as Pair<List<Track>, Playlist>
        pair.first.map {
            it.getId()
        }.forEach {
            owner.prefetcher.addTrack(it)
        }

        // Track images go in unfiltered. Cover entries with a null value become empty and are
        // dropped along with other blank ones. distinct then removes repeats across both lists, so
        // two tracks sharing one image queue it once.
        val images = pair.first.map { it.getImage() }.toMutableList<String?>()
        images.addAll(pair.second.getCoverImage().map {
            (it.value) ?: ""
        }.filter { it.isNotBlank() })
        images.distinct().forEach { owner.prefetcher.addImage(it) }
        owner.prefetcher.start()
    }

}
