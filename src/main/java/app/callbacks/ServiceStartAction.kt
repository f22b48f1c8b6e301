/*
 * Binds the music player service so that a MusicServiceConnection can act on an artist or playlist
 * track list once connected. caseId 0 builds the artist connection with its case 0, and every
 * other id builds the playlist connection with its case 2, so this class never requests case 1.
 * autoPlay is passed on as the connection's startPlayback flag.
 */
package app.callbacks

import android.content.Context
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import app.notification2.ViewUtils

class ServiceStartAction(
    private val context: Context,
    private val owner: Any?,
    private val subject: Any?,
    private val tracks: ArrayList<Track>?,
    private val position: Int?,
    private val shuffle: Boolean,
    private val autoPlay: Boolean,
    private val caseId: Int
) : () -> Any? {

    /**
     * Arguments are evaluated before bindService is called. In the playlist branch, a context that
     * is not a PlaylistActivity therefore throws ClassCastException before any bind is attempted.
     */
    override fun invoke(): Any? {
        when (caseId) {
            0 -> ViewUtils.bindService(
                context,
                MusicPlayerServiceImpl::class,
                MusicServiceConnection(
                    owner as ArtistOverviewView,
                    subject as Artist,
                    tracks,
                    position,
                    shuffle,
                    autoPlay,
                    0
                )
            )

            else -> ViewUtils.bindService(
                context as PlaylistActivity,
                MusicPlayerServiceImpl::class,
                MusicServiceConnection(
                    owner as PlaylistActivity,
                    subject as Playlist,
                    tracks,
                    position,
                    shuffle,
                    autoPlay,
                    2
                )
            )
        }
        return Unit
    }
}
