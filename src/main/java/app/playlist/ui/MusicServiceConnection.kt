/*
 * Receives the music player binder once a bind succeeds and acts on the player service according
 * to the constructor used. Kind 0 calls quitPlayback and passes every stored value on to a
 * ServiceStartCallback. Kind 1 logs a search play when applicable, loads the tracks into the
 * player directly and then unbinds itself.
 */
package app.playlist.ui

import android.content.ComponentName
import android.os.IBinder
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.presentation.playlist.view.PlaylistActivity

class MusicServiceConnection : ServiceConnectionListener {
    /**
     * Set only by the constructors, to 0 by the first and 1 by the second; the two constructors
     * differ in nothing else.
     */
    private val kind: Int
    private val activity: PlaylistActivity
    private val startIndex: Int?
    private val tracks: ArrayList<Track>
    private val playlist: Playlist?
    private val shuffle: Boolean
    private val repeat: Boolean
    private val autoPlay: Boolean

    constructor(
        activity: PlaylistActivity,
        playlist: Playlist?,
        tracks: ArrayList<Track>,
        startIndex: Int?,
        shuffle: Boolean,
        repeat: Boolean,
        autoPlay: Boolean
    ) {
        this.kind = 0
        this.activity = activity
        this.startIndex = startIndex
        this.tracks = tracks
        this.playlist = playlist
        this.shuffle = shuffle
        this.repeat = repeat
        this.autoPlay = autoPlay
    }

    /**
     * Int? and Playlist? sit in swapped positions here, so the argument types alone decide which
     * constructor, and therefore which kind, is chosen.
     */
    constructor(
        activity: PlaylistActivity,
        startIndex: Int?,
        tracks: ArrayList<Track>,
        playlist: Playlist?,
        shuffle: Boolean,
        repeat: Boolean,
        autoPlay: Boolean
    ) {
        this.kind = 1
        this.activity = activity
        this.startIndex = startIndex
        this.tracks = tracks
        this.playlist = playlist
        this.shuffle = shuffle
        this.repeat = repeat
        this.autoPlay = autoPlay
    }

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (kind) {
            0 -> (binder as MusicPlayerBinder).service.quitPlayback(false, false, ServiceStartCallback(
                activity, playlist, tracks,
                startIndex, shuffle, repeat, autoPlay, 0
            ))
            else -> {
                val player = (binder as MusicPlayerBinder).service
                val hasExtra = activity.isSearchOnTop()
                // Logs the id of the track at startIndex, or null when startIndex is null or
                // outside the list.
                if (hasExtra) activity.analytics.logSearchResultPlay(startIndex?.let { tracks.getOrNull(it) }?.id)
                // With restricted playback, repeat is not passed and autoPlay is forced to true,
                // while shuffle still passes through.
                if (activity.config.restrictedPlayback) {
                    player.loadTracks(tracks, playlist, startIndex, shuffle, autoPlay = true)
                } else {
                    player.loadTracks(tracks, playlist, startIndex, isShuffle = shuffle, isRepeat = repeat, autoPlay = autoPlay)
                }
                // The binding lasts only for this one hand-over; the kind 0 path does not unbind
                // here.
                activity.unbindService(this)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        when (kind) {
            // Both kinds make the same call with the component name.
            0 -> com.bumptech.glide.c_2.s(name)
            else -> com.bumptech.glide.c_2.s(name)
        }
    }
}
