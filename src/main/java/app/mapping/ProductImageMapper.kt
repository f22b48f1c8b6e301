/*
 * Either loads the products named by realmIds and joins them with incoming product images, or
 * requests streams for those ids for a user. Two constructors take the same argument types in a
 * different order, and that order decides which path apply takes. productType chooses the
 * repository query or the stream type.
 */
package app.mapping

import com.galraro.data.realm.model.ProductType
import com.galraro.data.stream.model.StreamType
import com.galraro.data.user.model.User
import images.ProductImageJoiner
import util.Utils

class ProductImageMapper : io.reactivex.rxjava3.functions.Function<Any, Any> {
    val kind: Int
    val productType: ProductType?
    val source: TrackSyncDependencies
    val realmIds: io.realm.RealmList<Int>

    /**
     * Putting the product type first selects kind 0. The input must be a list of images, and
     * productType must not be null because its ordinal is read with !!.
     */
    constructor(productType: ProductType?, source: TrackSyncDependencies, realmIds: io.realm.RealmList<Int>) {
        kind = 0
        this.productType = productType
        this.source = source
        this.realmIds = realmIds
    }

    /**
     * Putting the dependencies first selects kind 1. The input must be a User, and a null
     * productType falls back to music streams.
     */
    constructor(source: TrackSyncDependencies, realmIds: io.realm.RealmList<Int>, productType: ProductType?) {
        kind = 1
        this.source = source
        this.realmIds = realmIds
        this.productType = productType
    }

    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> {
                val productImages = value as List<*>
                // ordinal 5 is the podcast product type, ordinal 6 the audiobook one
                when (productType!!.ordinal) {
                    5 -> source.realmRepository.getPodcastEpisodes(realmIds)
                    6 -> source.realmRepository.getAudiobookChapters(realmIds)
                    else -> source.realmRepository.getTracks(realmIds)
                }.e(ProductImageJoiner(productImages))
            }
            else -> {
                val user = value as User
                source.streamRepository.requestStreams(
                        Utils.findDeviceId(source.deviceRepository.uniqueId, user.devices),
                        realmIds,
                        when (productType?.ordinal) {
                            5 -> StreamType.Podcast
                            6 -> StreamType.Audiobook
                            else -> StreamType.Music
                        })
            }
        }
    }
}
