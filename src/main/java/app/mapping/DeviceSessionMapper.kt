/*
 * Chains device-session steps by kind. Kind 0 logs in with the device's unique id and token, then
 * maps the result through TokenMapper with the incoming token. Any other kind ignores its input
 * and updates the user's language to the device's language.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import io.reactivex.rxjava3.functions.Function

class DeviceSessionMapper(
    private val provider: SessionDependencies,
    private val device: Device,
    private val kind: Int
) : Function<Any, Any> {

    override fun apply(item: Any): Any {
        when (kind) {
            0 -> {
                return (item as AuthenticationToken)
                    .let { authToken ->
                        provider.userRepository
                            .login(device.uniqueId, device.token)
                            .map(TokenMapper(authToken, 4))
                    }
            }
            else -> {
                return provider.userRepository.updateLanguage(device.language)
            }
        }
    }
}
