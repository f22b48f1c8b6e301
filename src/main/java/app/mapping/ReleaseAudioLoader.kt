package app.mapping

import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import com.galraro.data.album.AlbumRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.track.model.request.TrackRequestType

class ReleaseAudioLoader(
    userRepository: UserRepository,
    val trackRepository: TrackRepository,
    val playlistRepository: PlaylistRepository,
    val albumRepository: AlbumRepository,
    val settingRepository: PlayerSettings
) {

    // Loads the audio tracks of every release and combines the results into one stream.
    fun loadReleaseAudio(releaseIds: ArrayList<*>): app.single.zip.FlatMapObservable {
        // Each release id must be a Number and is narrowed to Int before its audio tracks are
        // requested.
        val singles = releaseIds.map {
            app.single.zip.FlatMapObservable(
                albumRepository.getReleaseTracks((it as Number).toInt(), TrackRequestType.AUDIO),
                CatalogLambdas.albumTracksMapper,
                2
            )
        }
        // The per-release streams are passed together to the zipper, and its result is flattened
        // into the single returned value.
        return app.single.zip.FlatMapObservable(io.reactivex.rxjava3.core.Single.zip(singles, CatalogLambdas.releasesZipper), CatalogLambdas.releasesFlatMapper, 0)
    }

    /** Adds the tracks (ids as the picker holds them) to the playlist and stores the playlist the server returns. */
    fun addTracksToPlaylist(playlistId: Int, trackIds: List<String>): app.single.zip.FlatMapObservable {
        val repository = playlistRepository as com.galraro.data.playlist.PlaylistRepositoryImpl
        return app.single.zip.FlatMapObservable(
            repository.servicesApi.addTracks(playlistId, trackIds.map { it.toInt() }),
            com.galraro.data.playlist.PlaylistAddCountUpdater(repository, 1),
            0
        )
    }

    /** Replaces the playlist's entries: the old entries go by their entry ids, then the tracks are added. */
    fun updatePlaylistTracks(playlistId: Int, playlistTrackIds: List<String>, trackIds: List<String>) =
        playlistRepository.updatePlaylistTracks(playlistId, playlistTrackIds.map { it.toInt() }, trackIds.map { it.toInt() })
}
