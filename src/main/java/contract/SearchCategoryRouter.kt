package contract

import com.galraro.data.album.model.Album
import com.galraro.data.podcast.model.Episode
import com.galraro.data.search.model.SearchResult
import com.galraro.data.track.model.Track

/** Where a search category's chosen result goes: playback, the video player, its options. */
interface SearchCategoryRouter {
    fun playAlbum(album: Album, tracks: List<Track>, position: Int?)
    fun playEpisode(episode: Episode)
    fun playTrack(track: Track)
    fun openVideoPlayer(track: Track)
    fun showResultMenu(result: SearchResult)
}
