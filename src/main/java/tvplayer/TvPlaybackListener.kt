package tvplayer

import com.galraro.data.track.model.Track

/** A TV player screen: loads and plays the track that the player controller hands it. */
interface TvPlaybackListener {
    fun loadNextTrack(track: Track)
}
