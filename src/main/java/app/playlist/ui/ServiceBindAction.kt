/*
 * Binds the activity to MusicPlayerServiceImpl through a connection that carries the track list
 * and playback options, using playlist or album types according to kind. Kind 0 uses
 * MusicServiceConnection's first constructor, so that connection gets its own kind 0 and calls
 * quitPlayback on connect. Any other kind builds the album list's connection with AlbumActivity
 * holders.
 */
package app.playlist.ui

import app.ads.LifecycleActivity
import albumlist.MusicServiceConnection as AlbumServiceConnection
import extensions.bindToService as runOnServiceBound
import com.galraro.data.album.model.Album
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.service.music.MusicPlayerServiceImpl

/**
 * With kind 0 the holders must be PlaylistActivity and media a Playlist or null; otherwise they
 * must be AlbumActivity and media a non-null Album, because that cast is to Album and not Album?.
 */
class ServiceBindAction(
    private val activityHolder: LifecycleActivity,
    private val targetHolder: LifecycleActivity,
    private val media: Any?,
    private val tracks: ArrayList<Track>,
    private val startIndex: Int?,
    private val shuffle: Boolean,
    private val repeat: Boolean,
    private val autoPlay: Boolean,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> (activityHolder as PlaylistActivity).runOnServiceBound(MusicPlayerServiceImpl::class, MusicServiceConnection(targetHolder as PlaylistActivity, media as Playlist?, tracks,
                startIndex, shuffle, repeat, autoPlay))
            else -> (activityHolder as AlbumActivity).runOnServiceBound(MusicPlayerServiceImpl::class, AlbumServiceConnection(targetHolder as AlbumActivity, media as Album, tracks,
                startIndex, shuffle, repeat, autoPlay))
        }
        // Returns Unit whatever the bind call produced.
        return Unit
    }
}
