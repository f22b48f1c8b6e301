/*
 * Starts a station on the music player service once a bind completes. The two public constructors
 * take the same values in opposite order, and the order alone picks the variant: view first gives
 * 0, station first gives 1.
 */
package app.home2

import android.content.ComponentName
import android.os.IBinder
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import com.bumptech.glide.c_2
import com.galraro.data.station.model.Station
import com.galraro.presentation.main.view.HomeView

class StationServiceConnection private constructor(
    private val station: Station,
    private val homeView: HomeView,
    private val variant: Int,
) : ServiceConnectionListener {
    constructor(homeView: HomeView, station: Station) : this(station, homeView, 0)

    constructor(station: Station, homeView: HomeView) : this(station, homeView, 1)

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (variant) {
            0 -> {
                val playerService = (binder as MusicPlayerBinder).service
                // Quits current playback and starts the station once it has quit. It does not
                // unbind.
                playerService.quitPlayback(false, false) { playerService.playStation(station) }
            }
            else -> {
                // The binder must be a MusicPlayerBinder. The station starts at once, without
                // quitting current playback, and the connection then unbinds through the view's
                // context, so each instance serves one bind.
                val playerService = (binder as MusicPlayerBinder).service
                playerService.playStation(station)
                homeView.context.unbindService(this)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (variant) {
            0 -> c_2.s(name)
            else -> c_2.s(name)
        }
    }
}
