package app.mapping

import app.settings2.PlayerSettings
import com.galraro.data.album.AlbumRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.search.SearchRepository
import com.galraro.data.user.UserRepository

/**
 * Holds the search screens' seven dependencies; its one step loads an album with its tracks.
 */
class RepositoryBundle3(
    val searchRepository: SearchRepository,
    val userRepository: UserRepository,
    val trackRepository: TrackRepository,
    val podcastRepository: PodcastRepository,
    val albumRepository: AlbumRepository,
    val authenticationTokenRepository: AuthenticationManager,
    val settingRepository: PlayerSettings,
) {

    /** The album and the audio tracks of its primary release, as a search result plays them. */
    fun loadAlbum(albumId: Int): io.reactivex.rxjava3.core.Single<Pair<com.galraro.data.album.model.Album, List<com.galraro.data.track.model.Track>>> =
        albumRepository.getAlbum(albumId).flatMap { album ->
            albumRepository.getReleaseTracks(album.primaryRelease.id, com.galraro.data.track.model.request.TrackRequestType.AUDIO)
                .map { tracks -> Pair(album, tracks as List<com.galraro.data.track.model.Track>) }
        }

    /**
     * A song that a search plays at once: its album, the audio tracks of the album's release and
     * the song's position among them (null when the release does not list it).
     */
    fun loadTrack(trackId: Int): io.reactivex.rxjava3.core.Single<lazy.AlbumTrackTriple> =
        trackRepository.getTrack(trackId).flatMap { track -> loadAlbum(track.releaseId) }.map { (album, tracks) ->
            lazy.AlbumTrackTriple(album, tracks, tracks.indexOfFirst { it.id == trackId }.takeIf { it >= 0 })
        }
}
