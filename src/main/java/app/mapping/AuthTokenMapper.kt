/*
 * An RxJava function whose kind picks the step. Kind 0 takes an authentication token and any other
 * kind takes a user, and each returns a stream built from the held repositories and device.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.user.model.User

class AuthTokenMapper(
    val repositories: RepositoryContainer,
    val device: Device,
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(arg: Any): Any {
        when (kind) {
            0 -> {
                val authToken = arg as AuthenticationToken
                // The device update's own result is dropped, and map re-emits the token so that
                // later steps still receive it.
                return repositories.userRepository.updateDevice(device).map {
                    authToken
                }
            }
            else -> {
                val user = arg as User
                // The user's logins go with this device's uniqueId and token to request a token.
                return repositories.authenticationTokenRepository.requestToken(
                    device.uniqueId,
                    device.token,
                    user.logins
                )
            }
        }
    }
}
