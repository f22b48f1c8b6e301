package app.playlist.ui

import android.app.Activity
import com.galraro.data.album.model.Album
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import extensions.bindToService

/**
 * Runs once the player service has quit its current playback: binds the service again with a
 * connection that hands it the tracks (the connection's second kind). [mode] names the screen:
 * 0 the playlist screen with its playlist, 1 the album screen with its album.
 */
class ServiceStartCallback(
    private val activity: Activity,
    private val media: Any?,
    private val tracks: ArrayList<Track>,
    private val startIndex: Int?,
    private val shuffle: Boolean,
    private val repeat: Boolean,
    private val autoPlay: Boolean,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? = when (mode) {
        1 -> activity.bindToService(
            MusicPlayerServiceImpl::class,
            albumlist.MusicServiceConnection(activity as AlbumActivity, startIndex, tracks, media as Album, shuffle, repeat, autoPlay)
        )
        else -> activity.bindToService(
            MusicPlayerServiceImpl::class,
            MusicServiceConnection(activity as PlaylistActivity, startIndex, tracks, media as Playlist?, shuffle, repeat, autoPlay)
        )
    }
}
