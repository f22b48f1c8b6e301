/*
 * Kind 0 updates the user language from the device and ignores its input. Other kinds authenticate
 * the device and pass the incoming token through TokenPassthrough.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device

class UserMapper(val source: LoginDependencies, val device: Device, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        0 -> source.userRepository.updateLanguage(device.language)
        else -> source.userRepository.authenticateDevice(device)
                .map(TokenPassthrough(value as AuthenticationToken, 2))
    }
}
