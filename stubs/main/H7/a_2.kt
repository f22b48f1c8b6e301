// Stand-in for TrueTime (instacart's truetime-android, not served) under its shrunk name: the
// NTP-synced clock that the media cache's failure logs read next to the device time. The app's other
// name for it is time.NtpClock (SwitchedCallback's ValueProvider), which this hands on to: b() (is the
// clock initialised) and c() (now, which refuses before a sync as the library does).
package H7

import java.util.Date
import time.NtpClock

object a_2 {
    @JvmStatic
    fun b(): Boolean = NtpClock.isInitialized()

    @JvmStatic
    fun c(): Date = NtpClock.now()
}
