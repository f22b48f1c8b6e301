package app.callbacks

import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.presentation.playlist.view.PlaylistActivity

/**
 * What the music service does once it has let go of the current playback (see
 * MusicServiceConnection): [kind] 0 plays the artist's tracks from the artist page, 1 the
 * playlist's tracks from the playlist screen, each from [position] and shuffled when [shuffle].
 */
class ArtistPlayTask(
    private val owner: Any,
    private val subject: Any,
    private val tracks: ArrayList<Track>?,
    private val position: Int?,
    private val shuffle: Boolean,
    private val startPlayback: Boolean,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (owner as ArtistOverviewView).playArtistTracks(subject as Artist, tracks ?: ArrayList(), position, shuffle, startPlayback)
        else -> (owner as PlaylistActivity).startMusicPlayer(subject as Playlist, tracks ?: ArrayList(), position, false, startPlayback, shuffle)
    }
}
