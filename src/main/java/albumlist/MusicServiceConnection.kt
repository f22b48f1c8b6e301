/*
 * Handles a bound music service connection for the album screen, with the mode chosen by which
 * public constructor was used. Mode 0 asks the service to quit playback and passes a
 * ServiceStartCallback carrying the album, tracks and playback flags. Mode 1 logs the play when
 * logging is enabled, loads the tracks into the service and then unbinds.
 */
package albumlist

import android.content.ComponentName
import android.os.IBinder
import app.player4.MusicPlayerBinder
import app.playlist.ui.ServiceStartCallback
import app.service.ServiceConnectionListener
import com.galraro.data.album.model.Album
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity

class MusicServiceConnection private constructor(
    private val mode: Int,
    private val activity: AlbumActivity,
    private val album: Album,
    private val tracks: ArrayList<Track>,
    private val position: Int?,
    private val shuffleEnabled: Boolean,
    private val repeatEnabled: Boolean,
    private val autoPlayEnabled: Boolean
) : ServiceConnectionListener{
    /**
     * Takes album before tracks and position; this parameter order selects mode 0.
     */
    constructor(
        activity: AlbumActivity, album: Album, tracks: ArrayList<Track>,
        position: Int?, shuffleEnabled: Boolean, repeatEnabled: Boolean,
        autoPlayEnabled: Boolean
    ) : this(
        0, activity, album, tracks,
        position, shuffleEnabled, repeatEnabled, autoPlayEnabled
    )
    /**
     * Takes position first and album last; this order selects mode 1, so swapping the argument
     * order changes which branch runs on connect.
     */
    constructor(
        activity: AlbumActivity, position: Int?, tracks: ArrayList<Track>,
        album: Album, shuffleEnabled: Boolean, repeatEnabled: Boolean,
        autoPlayEnabled: Boolean
    ) : this(
        1, activity, album, tracks,
        position, shuffleEnabled, repeatEnabled, autoPlayEnabled
    )
   /**
    * Both modes cast the binder to MusicPlayerBinder, which throws ClassCastException for any
    * other binder type.
    */
   override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (mode) {
            0 -> {
                (binder as MusicPlayerBinder).service.quitPlayback(
                    false, false, ServiceStartCallback(
                        activity,
                        album,
                        tracks,
                        position,
                        shuffleEnabled,
                        repeatEnabled,
                        autoPlayEnabled,
                        1
                    )
                )
            }
            1 -> {
                val musicService = (binder as MusicPlayerBinder).service
                if (activity.isLogEnabled) {
                    activity.analytics.logSearchResultPlay(
                        position?.let {
                            // A null position, or one outside the track list, logs a null id
                            // instead of throwing.
                            tracks.getOrNull(it)?.id
                        }
                    )
                }
                musicService.loadTracks(
                    tracks, album, position,
                    shuffleEnabled, repeatEnabled, autoPlayEnabled
                )
                // Unbinding right after loadTracks makes the mode 1 connection serve a single
                // load.
                activity.unbindService(this)
            }
        }
    }
    override fun onServiceDisconnected(name: ComponentName) {
        // Nothing to release when the service goes away
    }
}
