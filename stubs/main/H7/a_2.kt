// Stand-in for TrueTime (instacart's truetime-android, not served) under its shrunk name: the
// NTP-synced clock that the media cache's failure logs read next to the device time. Nothing in
// this build starts a sync, so b() (is the clock initialised) answers false, and c() (now) refuses
// as the library does before a sync.
package H7

import java.util.Date

object a_2 {
    @JvmStatic
    fun b(): Boolean = false

    @JvmStatic
    fun c(): Date = throw IllegalStateException("TrueTime was not initialized: no sync has run")
}
