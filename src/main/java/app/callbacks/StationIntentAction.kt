/*
 * Puts the station into the Intent it is given, under the "station" key through putExtras
 * (imported as putOpt). Only kind 7 differs: it also sets "navigate_my_download" to true in the
 * same call.
 */
package app.callbacks

import android.content.Intent
import com.galraro.data.station.model.Station
import app.notification2.putExtras as putOpt

// Puts the station into the Intent of the activity being started.
class StationIntentAction(val station: Station, val kind: Int): (Any) -> Unit {
    override fun invoke(host: Any) {
        val stuon = station
        // The cast runs before the kind is checked, so a host that is not an Intent throws
        // ClassCastException for every kind.
        val intent = (host as Intent)
        when(kind) {
            0 -> intent.putOpt("station" to stuon)
            1 -> intent.putOpt("station" to stuon)
            2 -> intent.putOpt("station" to stuon)
            3 -> intent.putOpt("station" to stuon)
            4 -> intent.putOpt("station" to stuon)
            5 -> intent.putOpt("station" to stuon)
            6 -> intent.putOpt("station" to stuon)
            // putExtras takes several pairs here, so both extras are written by one call.
            7 -> intent.putOpt("station" to stuon,
                    "navigate_my_download" to true
            )
            8 -> intent.putOpt("station" to stuon)
            else -> {
                intent.putOpt("station" to stuon)
            }
        }
    }
}
