package app.mapping

import app.notification2.realmTransaction
import app.product.RealmSaveAction
import com.galraro.data.product.model.TrackProduct
import com.galraro.service.music.model.TrackQueue
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The last step of saving the play queue: once its items and their sources are stored, the queue
 * itself (its items in order, type, current index and position) is stored as the one queue the
 * player restores (RealmSaveAction's queue form). The value it follows is not read.
 */
class PlayQueueSaveFunction(
    val policy: PlaybackPolicy,
    val tracks: List<*>,
    val queueType: TrackQueue.Companion.TrackQueueType,
    val index: Int,
    val position: Long
) : Function<Any, Single<Any>> {
    override fun apply(saved: Any): Single<Any> =
        realmTransaction(RealmSaveAction(tracks.filterIsInstance<TrackProduct>(), queueType, index, position))
}
