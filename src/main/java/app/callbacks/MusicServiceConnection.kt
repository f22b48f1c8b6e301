/*
 * Acts on an artist or playlist track list once the music player service connects, with the case
 * id chosen at construction. Case 0 and the fallback hand the service a new ArtistPlayTask through
 * quitPlayback, differing in the first flag and in the task's case. Case 1 logs a search play when
 * the owner asks for it, loads the tracks itself, then unbinds.
 */
package app.callbacks

import android.content.ComponentName
import android.os.IBinder
import app.collections.ListUtils
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.presentation.playlist.view.PlaylistActivity

class MusicServiceConnection(
    private val owner: Any?,
    private val subject: Any?,
    private val tracks: ArrayList<Track>?,
    private val position: Int?,
    private val shuffle: Boolean,
    private val startPlayback: Boolean,
    private val caseId: Int
) : ServiceConnectionListener {

    /**
     * Reorders its arguments into the primary constructor and always sets caseId 1.
     * ServiceStartAction only asks for cases 0 and 2.
     */
    constructor(
        owner: ArtistOverviewView,
        position: Int?,
        tracks: ArrayList<Track>?,
        subject: Artist,
        shuffle: Boolean,
        startPlayback: Boolean
    ) : this(owner, subject, tracks, position, shuffle, startPlayback, 1)

    override fun onServiceConnected(
        name: ComponentName,
        binder: IBinder
    ) {
        when (caseId) {
            0 -> (binder as MusicPlayerBinder).service.quitPlayback(
                false,
                false,
                ArtistPlayTask(
                    owner as ArtistOverviewView, subject as Artist, tracks, position, shuffle,
                    startPlayback, 0
                )
            )

            1 -> {
                val service = (binder as MusicPlayerBinder).service
                val owner = owner as ArtistOverviewView
                if (owner.directSearchChildren) {
                    owner.analytics.logSearchResultPlay(
                        position?.let {
                            ListUtils.getOrNull(
                                it,
                                this.tracks.orEmpty()
                            )
                        }?.id
                    )
                }
                // A null track list is loaded as an empty list.
                service.loadTracks(
                    this.tracks.orEmpty(),
                    subject as Artist,
                    position,
                    shuffle,
                    startPlayback
                )
                // Only this case unbinds inside the callback, and it does so after loading, so the
                // service taken from the binder is used before the connection is released.
                owner.context.unbindService(this)
            }

            else -> (binder as MusicPlayerBinder).service.quitPlayback(
                true,
                false,
                ArtistPlayTask(
                    owner as PlaylistActivity, subject as Playlist, tracks, position,
                    shuffle, startPlayback, 1
                )
            )
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        when (caseId) {
            // Every case makes the same call with the component name.
            0 -> com.bumptech.glide.c_2.s(name)
            1 -> com.bumptech.glide.c_2.s(name)
            else -> com.bumptech.glide.c_2.s(name)
        }
    }
}
