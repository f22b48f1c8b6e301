/*
 * Turns a value into the next reactive step of a device sign-in, chosen by variant: 0 recreates
 * the token for a User, 1 authenticates the device but emits the given token, and others update
 * the device language. Each result is typed Any.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Function

class DeviceAuthFlow(
    private val parent: SessionDependencies5,
    private val device: Device,
    private val variant: Int
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (variant) {
            0 -> {
                val user = value as User
                parent.authenticationTokenRepository.recreateToken(
                    device.uniqueId,
                    device.token,
                    user.logins
                ).map(UserMapper2(user, 0))
            }
            1 -> {
                val token = value as AuthenticationToken
                parent.userRepository.authenticateDevice(device).map(TokenPassthrough(token, 4))
            }
            else -> {
                // The User is only type-checked here, and a value of any other type throws
                // ClassCastException.
                value as User
                parent.userRepository.updateLanguage(device.language)
            }
        }
    }
}
