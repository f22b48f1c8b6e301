/*
 * Drives a phone-number login by kind. Kind 0 logs in with the token's uniqueName as an MSISDN
 * login and maps the result through TokenMapper. Any other kind requests an access token for the
 * device's unique id and the user's country.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.user.model.LoginType
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Function

class LoginMapper(
    private val provider: SessionDependencies,
    private val device: Device,
    private val kind: Int
) : Function<Any, Any> {

    override fun apply(item: Any): Any {
        when (kind) {
            0 -> return (item as AuthenticationToken)
                .let { authToken ->
                    if (authToken.uniqueName.isNullOrBlank()) {
                        throw NullPointerException("failed to get msisdn")
                    } else {
                        provider.userRepository
                            .login(
                                authToken.uniqueName!!,
                                device.token,
                                LoginType.MSISDN
                            )
                            .map(TokenMapper(authToken, 6))
                    }
                }
            else -> {
                val it: User = item as User
                return provider.authenticationTokenRepository
                    .getAccessToken(device.uniqueId, it.country)
            }
        }
    }
}
