/*
 * Acts on one track id in Rx chains. As a function, mode 0 sends the product's track ids, minus
 * this track, to observeProductTracks. Mode 2 chains over all stored products, and other modes
 * load the track itself. As a consumer, it clears the track's cached data when an id list lacks
 * it.
 */
package app.mapping

import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import app.cacheops.CacheOperations

class ProductTrackHandler(
    val trackId: Int,
    val owner: SyncDependencies,
    val mode: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * Takes owner before trackId; otherwise the same as the primary constructor.
     */
    constructor(owner: SyncDependencies, trackId: Int, mode: Int) : this(trackId, owner, mode)

    override fun accept(trackIds: Any) {
        val trackIds = trackIds as List<Int>
        // The track is no longer referenced, so its cached data is dropped
        if (!trackIds.contains(trackId)) {
            CacheOperations.promoteTrack(owner.cacheRepository, trackId, 6)
            CacheOperations.flushCache(owner.cacheRepository)
        }
    }

    override fun apply(t: Any): Any {
        when (mode) {
            0 -> {
                val product = t as roProduct
                val productTrackIds = product.trackProductIds.toMutableList()
                // remove takes the value, not an index, and drops only its first occurrence; for
                // example, [4, 7, 7] with trackId 7 gives [4, 7]. An absent id leaves the list
                // unchanged.
                productTrackIds.remove(trackId)
                return (owner.realmRepository as app.product.ProductRepository).observeProductTracks(
                    -22,
                    ProductType.SONGS.value,
                    productTrackIds
                )
            }

            2 -> {
                t as roProduct

                // The cast only checks the type. The new handler runs in mode 1, whose apply falls
                // through to getTrack.
                return app.single.zip.DoOnSubscribeObservable(
                    owner.realmRepository.getAllProducts(),
                    ProductTrackHandler(trackId, owner, 1),
                    2
                )
            }

            else -> return owner.trackRepository.getTrack(trackId)
        }
    }
}
