package app.callbacks

import android.content.ComponentName
import android.os.IBinder
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import com.galraro.data.station.model.Station

/**
 * Service connection that plays [station] for [owner]; [kind] selects the flow.
 */
class StationServiceConnection constructor(
    private val owner: ArtistOverviewView,
    private val station: Station,
    private val kind: Int
) : ServiceConnectionListener {

    // region : ServiceConnection contract

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (kind) {
            // Playback is quit first; ActionInvoker kind 0 then starts the station on owner as the
            // callback, and nothing is unbound here.
            0 -> (binder as MusicPlayerBinder).service
                    .quitPlayback(false, false, ActionInvoker(0, owner, station))
            else -> {
                (binder as MusicPlayerBinder).service.apply {
                    // The event is tracked only when directSearchChildren is set.
                    if (owner.directSearchChildren) {
                        owner.analytics.logSearchResultPlay(null)
                    }
                    playStation(station)
                    // The qualified this is needed because inside apply this is the service.
                    owner.context.unbindService(this@StationServiceConnection)
                }
            }
        }
    }

    // The connection holds nothing that needs releasing when the service goes away.
    override fun onServiceDisconnected(name: ComponentName) {}

    // endregion

}
