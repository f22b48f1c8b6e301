package app.mapping

import com.galraro.data.album.model.Album
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

/**
 * Puts the album beside its loaded tracks, the pair the play actions start from: kind 0 for the
 * album tracks of the home shelves, kind 1 for Android Auto's album play.
 */
class AlbumTracksMapper(val album: Album, val kind: Int) : Function<Any, Pair<Album, List<Track>>> {

    override fun apply(tracks: Any): Pair<Album, List<Track>> = Pair(album, tracks as List<Track>)
}
