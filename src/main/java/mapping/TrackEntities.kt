package mapping

import com.galraro.data.track.model.Track

/** What the media cache keeps of a track: its id, the name of its file. */
object TrackEntities {
    fun toCacheEntry(track: Track): Int = track.id
}
