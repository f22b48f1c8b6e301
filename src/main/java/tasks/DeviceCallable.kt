package tasks

import app.auto.DeviceInfoProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.concurrent.Callable

/**
 * Blocking device look-ups run on a scheduler, picked by [kind]:
 * 8 the advertising id info of the [target] DeviceInfoProvider's device.
 */
class DeviceCallable(private val target: Any, private val kind: Int) : Callable<Any> {
    override fun call(): Any = when (kind) {
        8 -> AdvertisingIdClient.getAdvertisingIdInfo((target as DeviceInfoProvider).context)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
