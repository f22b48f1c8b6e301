/*
 * Runs one login step chosen by kind. Kind 0 updates the user's language from the device and
 * ignores its input. Any other kind logs in with the token's uniqueName as an MSISDN login and
 * maps the result back to that token.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.user.model.LoginType

class MsisdnLoginMapper(val source: LoginDependencies, val device: Device, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> source.userRepository.updateLanguage(device.language)
            else -> {
                val token = value as AuthenticationToken
                // A null or blank uniqueName throws, so the stream ends with an error instead of
                // logging in.
                if (token.uniqueName.isNullOrBlank()) throw NullPointerException("failed to get msisdn")
                else source.userRepository.login(token.uniqueName!!, device.token, LoginType.MSISDN)
                        .map(TokenMapper(token, 3))
            }
        }
    }

}
