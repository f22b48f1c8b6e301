package app.queue

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.galraro.service.music.model.SavedTrackQueue
import com.galraro.service.music.model.TrackQueue

/// Drops the taken down tracks from a saved queue, except for podcast and audiobook queues.
class SavedQueueResolver(@JvmField val source: TrackLoader): Function<SavedTrackQueue, Any> {

	/**
	 * Podcast and audiobook queues skip the track lookup. Other queues send every item's id for
	 * filtering.
	 */
	override fun apply(saved: SavedTrackQueue): Any = if (saved.queueType === TrackQueue.Companion.TrackQueueType.PODCAST || saved.queueType === TrackQueue.Companion.TrackQueueType.AUDIOBOOK) {
		// don't check against tracks API
		Single.just(saved)
	}
	 else source.trackRepository.getTracksInBatches(saved.queue.map { it.id }).map(TakenDownTrackFilter(saved))
}
