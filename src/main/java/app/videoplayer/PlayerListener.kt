package app.videoplayer

import android.os.Bundle
import com.galraro.data.track.model.Track

/**
 * Hears the video queue ([PlaybackQueueManager]): the video that plays, the repeat and shuffle
 * modes, and its events by number: 0 no video to play, 1 end of the queue, 2 the queue changed
 * (extras current_index_key and current_track_id_key), 3 the queue was cleared, 4 an explicit
 * video that the queue does not allow, 5 the video may play.
 */
interface PlayerListener {
    fun onTrackChanged(video: Track)

    fun onRepeatModeChanged(mode: Int)

    fun onShuffleModeChanged(mode: Int)

    fun onEvent(event: Int, data: Bundle?)
}
