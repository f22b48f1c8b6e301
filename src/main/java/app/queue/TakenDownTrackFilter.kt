package app.queue

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.product.model.TrackProduct
import com.galraro.service.music.model.SavedTrackQueue

/// Takes a [savedQueue] and returns it without the taken down tracks.
///
/// @param savedQueue [SavedTrackQueue] to filter.
class TakenDownTrackFilter(@JvmField val savedQueue: SavedTrackQueue): Function<List<Int>, SavedTrackQueue> {

	override fun apply(takenDownIds: List<Int>): SavedTrackQueue {

		val queue = savedQueue.queue.toMutableList() // NOT ImmutableList
		val currentIndex = savedQueue.lastPlayedTrackProductIndex
		// Throws if the saved index lies outside the queue.
		val currentId = queue[currentIndex].id
		var realId: Int? = currentId
		if (takenDownIds.contains(currentId)) {
			// current track is taken down: find first available
			realId = queue.subList(currentIndex, queue.size).firstOrNull { it.id !in takenDownIds }?.id
		}
		queue.removeAll(RealmStoreFunction(0, takenDownIds) as (TrackProduct) -> Boolean)

		// no track left to resume: start at the beginning
		var lastPlayedTrackProductIndex = 0
		// Example: ids [5, 7, 9] at index 1 with 7 taken down. realId becomes 9, the filtered
		// queue is [5, 9], the index is 1 and progress is 0.
		if (realId != null) {
			lastPlayedTrackProductIndex = -1

			var i = 0
			for (qi in queue) {
				if (qi.id == realId) {
					lastPlayedTrackProductIndex = i
					break
				}
				i++
			}
		}

		// Progress is kept only when the same track resumes.
		val lastPlayedTrackProductProgress = if (realId == currentId) savedQueue.lastPlayedTrackProductProgress else 0L

		return SavedTrackQueue(queue, savedQueue.queueType, lastPlayedTrackProductIndex, lastPlayedTrackProductProgress)
	}
}
