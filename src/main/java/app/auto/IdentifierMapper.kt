package app.auto

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.rxjava3.functions.Function

/** The device's advertising id, or the app's own "app:<unique id>" when there is none. */
class IdentifierMapper(private val device: DeviceInfoProvider) : Function<Any, String> {
    override fun apply(info: Any): String {
        return (info as AdvertisingIdClient.Info).id ?: "app:${device.uniqueId}"
    }
}
