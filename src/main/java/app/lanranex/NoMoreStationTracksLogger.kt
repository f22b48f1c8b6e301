/*
 * Logs a debug line saying the station queue has run out, ignoring the throwable it receives.
 */
package app.lanranex

import app.dispatch4.Logger
import io.reactivex.rxjava3.functions.Consumer

object NoMoreStationTracksLogger : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        val message = "--------> No more tracks for Station Queue"

        Logger.debug(message)
    }
}
