package lazy

import com.galraro.data.album.model.Album
import com.galraro.data.track.model.Track

/**
 * A song that a search plays at once: its album, the album's tracks and the song's position among
 * them (null when it is not listed there).
 */
data class AlbumTrackTriple(val album: Album, val tracks: List<Track>, val index: Int?)
