/*
 * Turns an incoming User into a login call on the authentication token repository, sending the
 * device's unique id, the Facebook login type value, and the token string and identifier given at
 * construction.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Function as Function3
import com.galraro.data.device.model.Device
import com.galraro.data.user.model.LoginType
import com.galraro.data.user.model.User

/**
 * `kind` 0 logs in with the Facebook login type (FacebookLoginCallback's login step, the only kind
 * built here).
 */
class LoginAction(
        val session: LoginDependencies,
        val context: Device,
        val authToken: String,
        val identifier: String,
        val kind: Int
) : Function3<Any, Any> {
    override fun apply(user: Any): Any {
        when (kind) {
            0 -> {
                // Only the cast checks the input; no field of the user goes into the login call.
                user as User
                return session.authenticationTokenRepository.login(
                        context.uniqueId,
                        LoginType.FACEBOOK.value,
                        authToken,
                        identifier)
            }
            else -> throw IllegalStateException("LoginAction: no step for kind $kind")
        }
    }
}
