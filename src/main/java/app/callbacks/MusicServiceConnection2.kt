/*
 * Bound-service listener that hands a track list to the player service once connected. The two
 * public constructors fix branchn and the meaning of the shared fields: for 0, host holds the
 * source list and extra the HPArtistActivity; for 1, host holds the AudiobookActivity and extra
 * the optional start position. The private constructor keeps that pairing intact, since
 * onServiceConnected casts the fields by branch.
 */
package app.callbacks

import android.content.ComponentName
import android.os.IBinder
import app.audiobook.ui.MusicServiceStartAction
import app.player4.MusicPlayerBinder
import app.player4.PlaybackControls
import app.service.ServiceConnectionListener
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity

/**
 * Starts playback of an album's or an audiobook's tracks once the music player service is connected.
 */
class MusicServiceConnection2 private constructor (
    private val branchn: Int,
    private val tracks: List<*>,
    private val item: Any,
    private val shuffle: Boolean,
    private val host: Any,
    private val extra: Any?
) : ServiceConnectionListener {

    constructor(
        tracks: List<*>,
        album: Album,
        shuffle: Boolean,
        source: List<*>,
        activity: HPArtistActivity
    ) : this(0, tracks, album, shuffle, source, activity)

    constructor(
        activity: AudiobookActivity,
        audiobook: Audiobook,
        tracks: List<*>,
        startPosition: Int?,
        shuffle: Boolean
    ) : this(1, tracks, audiobook, shuffle, activity, startPosition)

    override fun onServiceDisconnected(name: ComponentName) {
        com.bumptech.glide.c_2.s(name)
    }

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        val player = (binder as MusicPlayerBinder).service
        when (branchn) {
            0 -> {
                val source = host as List<*>
                val album = item as Album
                // sourcePosition is the album's index in the source list, or -1 when indexOf does
                // not find it; after playTracks the listener unbinds itself through the
                // HPArtistActivity held in extra.
                PlaybackControls.playTracks(
                    player,
                    tracks,
                    album,
                    shuffle = shuffle,
                    source = source,
                    sourcePosition = source.indexOf(album),
                    startPaused = false
                )
                (extra as HPArtistActivity).unbindService(this)
            }
            else -> {
                val audiobook = item as Audiobook
                val activity = host as AudiobookActivity
                // extra is cast to a nullable Int, so a null start position passes through to
                // MusicServiceStartAction.
                val startPosition = extra as Int?
                player.quitPlayback(
                    false,
                    false,
                    MusicServiceStartAction(activity, audiobook, tracks, startPosition, shuffle)
                )
            }
        }
    }
}
