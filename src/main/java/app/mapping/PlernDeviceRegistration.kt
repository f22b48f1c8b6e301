package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import io.reactivex.rxjava3.functions.Function

/**
 * The login selection's Facebook chain after the device step (FacebookLoginCallback kind 0, which
 * builds kind 0): the device signs in with its unique id and token and the auth token is passed on,
 * as the startup screen's registration step does (DeviceLanguageResolver 1).
 */
class PlernDeviceRegistration(private val deps: LoginDependencies, private val device: Device, private val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val token = value as AuthenticationToken
        return deps.userRepository.registerDeviceToken(device.uniqueId, device.token).map(TokenMapper(token, 3))
    }
}
