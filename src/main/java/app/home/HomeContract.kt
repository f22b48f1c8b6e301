package app.home

import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track

/**
 * What [HomePresenter2] draws on the library home (HomeView2): each shelf's loading, content and
 * empty states, and the edits to shelves that other screens report.
 */
interface HomeContract {
    fun showMySongsLoading()
    fun showMySongs(songs: ArrayList<Track>, hasMore: Boolean)
    fun showMyArtists(artists: ArrayList<Artist>, hasMore: Boolean)
    fun showMyAlbums(albums: ArrayList<Album>, hasMore: Boolean)
    fun showMyPlaylists(playlists: ArrayList<Playlist>, hasMore: Boolean)
    fun updateMyPlaylistsEmpty()
    fun showFavPlaylists(playlists: ArrayList<Playlist>, hasMore: Boolean)
    fun updatePlaylist(playlist: Playlist)
    fun removeCurrentReading(id: Int)
    fun removeFinished(id: Int)
    fun updateCurrentReadingEmpty()
    fun updateFinishedEmpty()
}
