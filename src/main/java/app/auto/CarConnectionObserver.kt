/*
 * Turns car connection type updates into the provider's autoConnected flag. As the error fallback,
 * it returns an "app:" id built from the provider's uniqueId.
 */
package app.auto

import androidx.lifecycle.Observer
import io.reactivex.rxjava3.functions.Function
import extensions.logDebug

class CarConnectionObserver(private val device: DeviceInfoProvider) : Observer<Any?>,
    Function<Throwable, String> {
    override fun apply(t: Throwable): String {
        return "app:${device.uniqueId}"
    }

    override fun onChanged(connected: Any?) {
        // Connection type 2 is a projected (Android Auto) connection
        val isCarConnected = (connected as Int) == 2
        logDebug("---->----> Android Auto is connected: $isCarConnected")
        device.autoConnected = isCarConnected
    }
}
