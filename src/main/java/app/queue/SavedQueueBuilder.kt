/*
 * Rebuilds the queue to restore from a stored roTrackQueue plus the products and player sources
 * loaded for it, copying the stored index and progress.
 */
package app.queue

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.realm.model.roTrackQueue
import com.galraro.service.music.model.SavedTrackQueue
import com.galraro.service.music.model.TrackQueue

/// Builds the [SavedTrackQueue] to restore.
///
/// @param queue [roTrackQueue] to restore.
class SavedQueueBuilder(@JvmField val queue: roTrackQueue): Function<Pair<List<TrackProduct>, List<PlayerSource>>, SavedTrackQueue> {

	override fun apply(t: Pair<List<TrackProduct>, List<PlayerSource>>): SavedTrackQueue {

		val (trackQueue, _) = t.apply {
			// Pairs by index, so second must be at least as long as first, or this throws.
			for ((i, qVal) in first.withIndex()) qVal.playerSource = second[i]
		}
		// An unknown type name makes valueOf throw IllegalArgumentException.
		val queueType = TrackQueue.Companion.TrackQueueType.valueOf(queue.queueType)

		return SavedTrackQueue(trackQueue, queueType, queue.lastPlayedTrackProductIndex, queue.lastPlayedTrackProductProgress)
	}
}
