/*
 * Chooses a user-repository call by mode. Mode 0 ignores its input and sets the device's language.
 * Other modes take an AuthenticationToken, register the device's unique id and token, then map the
 * result with TokenMapper mode 3.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device

class DeviceLanguageResolver(
    val deps: SessionDependencies5, val device: Device, val mode: Int) :
        io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> deps.userRepository.updateLanguage(device.language)
            else -> {
                val authToken = o as AuthenticationToken
                deps.userRepository.registerDeviceToken(device.uniqueId, device.token)
                        .map(TokenMapper(authToken, 3))
            }
        }
    }
}
