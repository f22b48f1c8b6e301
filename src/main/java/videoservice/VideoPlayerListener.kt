package videoservice

import com.galraro.data.track.model.Track

/** A screen that follows the premium video service: the video that plays and the repeat mode. */
interface VideoPlayerListener {
    fun onVideoChanged(video: Track, hasNext: Boolean, hasPrevious: Boolean)

    fun onRepeatModeChanged(mode: Int)
}
