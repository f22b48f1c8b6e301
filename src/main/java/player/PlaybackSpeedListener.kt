package player

import com.galraro.service.music.model.PlaybackSpeed

/** Told of the speed picked on the playback speed dialog. */
fun interface PlaybackSpeedListener {
    fun onPlaybackSpeedSelected(speed: PlaybackSpeed)
}
