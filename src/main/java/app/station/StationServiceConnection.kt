/*
 * Two modes are chosen by kind: 0 asks the bound service to quit playback with a deferred task
 * built from the host, station and source, while any other kind runs the host's garageTransform,
 * logs a search-result play when the host asks for it, starts the station and unbinds.
 */
package app.station

import android.content.ComponentName
import android.os.IBinder
import app.callbacks.DeferredActionTask
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import com.galraro.data.station.model.Station

/**
 * Starts the given station on the bound music player service.
 */
class StationServiceConnection(private val host: FeedScreen, private val station: Station, private val source: String, private val kind: Int) : ServiceConnectionListener {
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (kind) {
            0 -> {
                (binder as MusicPlayerBinder).service.quitPlayback(false, false, DeferredActionTask(host, station, source, 6))
            }
            else -> {
                val controller = (binder as MusicPlayerBinder).service
                host.garageTransform()
                if (host.shouldLogPlay) {
                    host.analytics.logSearchResultPlay(null)
                }
                controller.playStation(station, source)
                // Unbinding happens only in this branch; kind 0 leaves the connection bound.
                host.context.unbindService(this)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        com.bumptech.glide.c_2.s(name)
    }
}
