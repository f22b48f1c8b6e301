package trackqueue

import app.queue.PlayerSource
import app.queue.SavedQueueBuilder
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.realm.model.roTrackQueue
import io.reactivex.rxjava3.functions.Function

/** A saved queue's last restore step: SavedQueueBuilder makes the restored items and their sources the queue to play. */
class QueueResultMapper(private val queue: roTrackQueue) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(itemsAndSources: Any): Any =
        SavedQueueBuilder(queue).apply(itemsAndSources as Pair<List<TrackProduct>, List<PlayerSource>>)
}
