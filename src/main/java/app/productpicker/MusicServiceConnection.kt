/*
 * Once bound to the music player service, asks that service to quit playback and hands it a
 * PlaybackActionRunnable. The runnable carries this connection's service, track list, source, flag
 * and mode.
 */
package app.productpicker

import android.content.ComponentName
import android.os.IBinder
import app.queue.PlayerSource
import app.service.ServiceConnectionListener
import app.player4.MusicPlayerBinder
import com.galraro.data.track.model.Track as PlayableTrack
import com.galraro.service.music.MusicPlayerServiceImpl

class MusicServiceConnection(
    private val service: MusicPlayerServiceImpl,
    private val list: ArrayList<PlayableTrack>,
    private val callback: PlayerSource,
    private val flag: Boolean,
    private val mode: Int
) :
    ServiceConnectionListener {

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (mode) {
            // Mode 0 passes false as the first quitPlayback argument and the other modes pass
            // true; values above 1 are forwarded as mode 2. A binder that is not a
            // MusicPlayerBinder makes the cast throw.
            0 -> (binder as MusicPlayerBinder).service.quitPlayback(
                false,
                false,
                PlaybackActionRunnable(service, list, callback, flag, 0)
            )
            1 -> (binder as MusicPlayerBinder).service.quitPlayback(
                true,
                false,
                PlaybackActionRunnable(service, list, callback, flag, 1)
            )
            else -> (binder as MusicPlayerBinder).service.quitPlayback(
                true,
                false,
                PlaybackActionRunnable(service, list, callback, flag, 2)
            )
        }
    }

    /**
     * Disconnection leaves the connection's state and the playback request untouched.
     */
    override fun onServiceDisconnected(name: ComponentName) {
    }
}
