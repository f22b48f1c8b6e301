/*
 * Holds the current video, which may be null, with its last playback position.
 */
package app.videoplayer

import com.galraro.data.track.model.Track

data class QueueInfo(
        val currentVideo: Track?, val lastPlaybackPosition: Long
)
