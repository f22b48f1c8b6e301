package app.player3

import android.content.Context
import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.service.music.MusicPlayerServiceImpl
import app.notification2.playbackStateBuilder

/**
 * kind picks the event: 0 plays a station, 1 plays one track, 2 handles stream metadata, 3 and 4
 * return a display name, 5 and 6 publish a playback state, and any other value ticks the radio
 * position.
 * (Kind 2, kind 5 and the radio tick served the old crossfade engine and are kept beside this file.)
 */
class PlayerEventAction(
    val playerService: MusicPlayerServiceImpl,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val station = p1 as Station
            playerService.playStation(station)
        }
        1 -> {
            val track = p1 as Track
            val playlist = listOf(track)
            playerService.loadTracks(playlist)
        }
        3 -> {
            val info = p1 as ArtistInfo
            with(playerService) {
                info.getDisplayName(this)
            }
        }
        4 -> {
            val info = p1 as ArtistInfo
            with(playerService) {
                info.getDisplayName(this)
            }
        }
        6 -> {
            val context = p1 as Context
            with(playerService) {
                val playbackState = mediaSession.playbackStateBuilder(false).apply {
                    // Same as kind 5, except the position is fixed at -1.
                    setState(android.support.v4.media.session.PlaybackStateCompat.STATE_NONE, -1L, 0f, 0L)
                }.build()
                publishPlaybackState(playbackState)
            }
            Unit
        }
        else -> Unit
    }
}
