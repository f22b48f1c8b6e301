package app.auto

import androidx.lifecycle.E_2
import bb.f_2
import extensions.logDebug

class CarConnectionObserver(private val device: DeviceInfoProvider) : E_2,
    f_2<Throwable, String> {
    override fun apply(t: Throwable): String {
        return "app:${device.uniqueId}"
    }

    /**
     * The value must be an Int or the cast throws. Only 2 sets autoConnected to true.
     */
    override fun f(connected: Any?) {
        // Connection type 2 is a projected (Android Auto) connection
        val isCarConnected = (connected as Int) == 2
        logDebug("---->----> Android Auto is connected: $isCarConnected")
        device.autoConnected = isCarConnected
    }
}
