// LoginAction's kind that only other versions of the app built: no constructor call in this version
// passes a kind other than 0 (FacebookLoginCallback builds the Facebook login step), and this branch
// calls a login helper that exists nowhere here. The lines stand as they were in LoginAction.
package app.mapping

import app.authentication.LoginDefaults
import io.reactivex.rxjava3.functions.Function as Function3
import com.galraro.data.device.model.Device
import com.galraro.data.user.model.User

/**
 * `kind` 0 logs in with the Facebook login type. Every other value goes through `LoginDefaults`
 * with the same token and identifier.
 */
class LoginActionOtherVersionKinds(
        val session: LoginDependencies,
        val context: Device,
        val authToken: String?,
        val identifier: String?,
        val kind: Int
) : Function3<Any?, Any?> {
    override fun apply(user: Any?): Any? {
        when (kind) {
            else -> {
                user as User
                val repository = session.authenticationTokenRepository
                val uniqueId = context.uniqueId
                val token = identifier
                return LoginDefaults.loginWithDefaults(
                        repository,
                        uniqueId,
                        authToken,
                        token)
            }
        }
    }
}
