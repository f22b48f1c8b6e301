/*
 * Bound-service callback that plays a station's track list on the music player service in one of
 * two modes, chosen by which constructor built it. Kind 0 only asks the service to quit playback,
 * handing it a deferred task built from the same host, station and tracks; kind 1 tags the tracks
 * with the station, loads the queue, starts playback and then unbinds itself.
 */
package app.station

import android.content.ComponentName
import android.os.IBinder
import app.callbacks.DeferredActionTask
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track

class PlayTracksConnection private constructor(
    private val kind: Int,
    private val host: FeedScreen,
    private val station: Station,
    private val tracks: List<Track>
) : ServiceConnectionListener {

    /**
     * Argument order alone picks the mode: host first gives kind 0, host last gives kind 1.
     */
    constructor(host: FeedScreen, station: Station, tracks: List<Track>) : this(0, host, station, tracks)

    constructor(station: Station, tracks: List<Track>, host: FeedScreen) : this(1, host, station, tracks)

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (kind) {
            0 -> {
                (binder as MusicPlayerBinder).service.quitPlayback(false, false, DeferredActionTask(host, station, tracks, 5))
            }
            else -> {
                val controller = (binder as MusicPlayerBinder).service
                station.resetPlayerSource(true)
                tracks.map { httpRequestItem -> httpRequestItem.setPlayerSource(station) }
                controller.getController().loadStationQueue(controller.getPlayerState().queueState)
                controller.getController().playFromSource(station, queue = tracks)
                host.context.unbindService(this)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        com.bumptech.glide.c_2.s(name)
    }
}
