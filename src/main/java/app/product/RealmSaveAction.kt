/*
 * Performs one of three Realm writes chosen by operation, and reuses the constructor slots per
 * case. productOrIndex holds a product id or a queue index, data holds a product type or a track
 * list, and lastPlayedDate holds a date or a playback progress. Operation 0 records a product
 * history entry, 1 stamps a stored product with the date and returns a detached copy, and any
 * other value rebuilds the saved track queue.
 */
package app.product

import app.notification2.findProduct


import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.realm.model.roProductHistory
import com.galraro.data.realm.model.roSourcedTrackProduct
import com.galraro.data.realm.model.roTrackQueue
import com.galraro.data.track.model.Track
import com.galraro.service.music.model.TrackQueue

import io.realm.Realm

import app.queue.PlayerSource

class RealmSaveAction (
    private val lastPlayedDate: Long,
    val owner: Any,
    val productOrIndex: Int,
    val data: Any,
    val operation: Int,
) : Function1<Realm, Any> {

    /**
     * Product form for operations 0 and 1: productId goes into productOrIndex and productType into
     * data.
     */
    constructor(owner: ProductRepository, productId: Int, productType: String, lastPlayedDate: Long, operation: Int) : this(lastPlayedDate, owner, productId, productType, operation)

    /**
     * Queue form, always operation 2: the progress travels in the lastPlayedDate slot, the queue
     * type in owner and the product list in data.
     */
    constructor(products: List<TrackProduct>, queueType: TrackQueue.Companion.TrackQueueType, lastPlayedTrackProductIndex: Int, lastPlayedTrackProductProgress: Long) : this(lastPlayedTrackProductProgress, queueType, lastPlayedTrackProductIndex, products, 2)

    override operator fun invoke(realm: Realm): Any {
        return when(operation) {
            0 -> {
                val hash = (owner as ProductRepository).productHash(productOrIndex, data as String)
                realm.O(roProductHistory().apply {
                    productId = productOrIndex
                    productType = data
                    lastPlayedDate = this@RealmSaveAction.lastPlayedDate
                    this.hash = hash
                })
            }
            1 -> {
                // Unlike operation 0, this case needs the product to be stored already, because
                // realm.findProduct looks it up by the same hash.
                val productHash = (owner as ProductRepository).productHash(productOrIndex, data as String)
                val product = realm.findProduct(productHash)
                product.lastPlayedDate = lastPlayedDate
                realm.copyFromRealm(product)
            }
            else -> {
                val queue = roTrackQueue().apply {
                    queueType = (owner as TrackQueue.Companion.TrackQueueType).name
                    queueId = -11
                    // Each product that lacks a playerSource gets one before conversion. Tracks,
                    // Episodes and AudiobookChapters are cast to PlayerSource, reset with their
                    // own fromSystem flag and set as their own source; other types pass through
                    // without a source.
                    sourcedTrackProducts.addAll((data as List<TrackProduct>).map {
                        if (it.playerSource == null) {
                            when(it) {
                                is Track -> {
                                    val source = it as PlayerSource
                                    source.resetPlayerSource(fromSystem = it.fromSystem)
                                    it.playerSource = source
                                }
                                is Episode -> {
                                    val source = it as PlayerSource
                                    source.resetPlayerSource(fromSystem = it.fromSystem)
                                    it.playerSource = source
                                }
                                is AudiobookChapter -> {
                                    val source = it as PlayerSource
                                    source.resetPlayerSource(fromSystem = it.fromSystem)
                                    it.playerSource = source
                                }
                            }
                        }
                        roSourcedTrackProduct().fromSourcedTrackProduct(it)
                    })
                    lastPlayedTrackProductIndex = productOrIndex
                    // This value is the progress passed to the queue constructor, not a date.
                    lastPlayedTrackProductProgress = this@RealmSaveAction.lastPlayedDate
                }
                realm.O(queue)
            }
        }
    }
}
