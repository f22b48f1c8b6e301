package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The login selection's Facebook chain, right after the Facebook login (FacebookLoginCallback kind 0,
 * which builds kind 0): this device authenticates for the new token, which is passed on, as the rich
 * screen's device step does (DeviceLanguageFlow 0).
 */
class PlernDeviceAction(private val deps: LoginDependencies, private val device: Device, private val kind: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        val token = value as AuthenticationToken
        return (deps.userRepository.authenticateDevice(device) as Single<Boolean>).map(TokenMapper(token, 3))
    }
}
