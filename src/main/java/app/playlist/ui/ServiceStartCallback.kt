package app.playlist.ui

import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import extensions.bindToService

/**
 * Runs once the player service has quit its current playback: binds the service again with a
 * connection that hands it the playlist's tracks (MusicServiceConnection's second kind). [mode]
 * is the caller's number for this step; 0 is the only one.
 */
class ServiceStartCallback(
    private val activity: PlaylistActivity,
    private val playlist: Playlist?,
    private val tracks: ArrayList<Track>,
    private val startIndex: Int?,
    private val shuffle: Boolean,
    private val repeat: Boolean,
    private val autoPlay: Boolean,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? = activity.bindToService(
        MusicPlayerServiceImpl::class,
        MusicServiceConnection(activity, startIndex, tracks, playlist, shuffle, repeat, autoPlay)
    )
}
