/*
 * Logs a successful queue save with the track count, queue type, index and position captured when
 * the logger was built.
 */
package app.mapping

import app.dispatch4.Logger
import com.galraro.service.music.model.TrackQueue
import io.reactivex.rxjava3.functions.Consumer

class QueueSaveLogger(
    val tracks: List<Any>,
    val queueType: TrackQueue.Companion.TrackQueueType,
    val index: Int,
    val position: Long
) : Consumer<Any> {

    /**
     * The saved value itself is not read; the message shows only the constructor's values.
     */
    override fun accept(it: Any) {
        Logger.log("******* saved queue success: ${tracks.size} tracks, type ${queueType.name}, index $index, position $position")
    }

}
