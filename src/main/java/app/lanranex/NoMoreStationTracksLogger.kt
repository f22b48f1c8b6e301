package app.lanranex

import app.dispatch4.Logger
import bb.c_2

/**
 * Every error is logged as an exhausted station queue and is not rethrown.
 */
object NoMoreStationTracksLogger : c_2<Throwable> {
    override fun accept(it: Throwable) {
        val message = "--------> No more tracks for Station Queue"

        Logger.debug(message)
    }
}
