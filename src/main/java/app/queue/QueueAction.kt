/*
 * Serves as both an Rx Consumer and an Rx Function for the saved queue, with the [kind] fixed at
 * construction choosing the branch in each method. accept only logs, and apply either turns an
 * array into a product list or wraps one model in a ZipStatus. The companion keeps one shared
 * instance per kind.
 */
package app.queue

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.realm.model.roTrackQueue
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.util.ZipStatus
import com.galraro.service.music.model.SavedTrackQueue
import app.dispatch4.Logger

/**
 * Consumer and function for the saved queue's Rx chains.
 *
 * [kind] picks what each call does.
 */
class QueueAction(@JvmField val kind: Int): Consumer<Any>, Function<Any, Any> {

	/**
	 * Only kind 0 reads a roTrackQueue; every other kind treats the value as a SavedTrackQueue. A
	 * value of the wrong type throws ClassCastException.
	 */
	override fun accept(result: Any): Unit = when (kind) {
		0 -> run {
			val queue = result as roTrackQueue
			Logger.log("******* load saved queue: ${queue.sourcedTrackProducts.size} tracks, type ${queue.queueType}, index ${queue.lastPlayedTrackProductIndex}, position ${queue.lastPlayedTrackProductProgress}")
		}
		else -> run {
			val savedQueue = result as SavedTrackQueue
			Logger.log("******* saved queue loaded")
		}
	}

	override fun apply(t: Any): Any = when (kind) {
		// Casts each element, so a null or non-product element throws; an array of 3 products
		// gives a list of 3 in the same order.
		1 -> run { // array of results to List<TrackProduct>
			(t as Array<*>).map { it as TrackProduct }
		}
		// Kinds 2 to 9 each cast to one model type. Any unmatched kind (10, 11 or higher) falls to
		// the Station branch below.
		2 -> ZipStatus(t as Album, null)
		3 -> ZipStatus(t as Artist, null)
		4 -> ZipStatus(t as Episode, null)
		5 -> ZipStatus(t as Playlist, null)
		6 -> ZipStatus(t as Podcast, null)
		7 -> ZipStatus(t as Track, null)
		8 -> ZipStatus(t as Audiobook, null)
		9 -> ZipStatus(t as AudiobookChapter, null)
		else -> ZipStatus(t as Station, null)
	}

	companion object {

		/**
		 * Meant for accept; its apply would fall to the else branch and expect a Station.
		 */
		@JvmField val loadLogger = QueueAction(0)

		@JvmField val trackProductList = QueueAction(1)

		// Wrap in a [ZipStatus] with no second value.
		@JvmField val albumStatus = QueueAction(2)
		@JvmField val artistStatus = QueueAction(3)
		@JvmField val episodeStatus = QueueAction(4)
		@JvmField val playlistStatus = QueueAction(5)
		@JvmField val podcastStatus = QueueAction(6)
		@JvmField val trackStatus = QueueAction(7)
		@JvmField val audiobookStatus = QueueAction(8)
		@JvmField val chapterStatus = QueueAction(9)
		@JvmField val stationStatus = QueueAction(10)

		/**
		 * Kind 11 matches no apply branch, so it wraps a Station exactly like stationStatus, and
		 * its accept takes the SavedTrackQueue branch.
		 */
		@JvmField val stationStatusAlt = QueueAction(11)
	}
}
