/*
 * Chooses by variant what follows a sign-in step: recreating the token from the User's logins for
 * this device, or updating the device language.
 */
package app.mapping

import com.galraro.data.device.model.Device
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Function

class DeviceLoginMapper4(
    private val parent: SessionDependencies5,
    private val device: Device,
    private val variant: Int
) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (variant) {
        // Variant 0 ignores its input entirely, so it accepts any value type, unlike the else
        // branch.
        0 -> parent.userRepository.updateLanguage(device.language)
        1 -> {
            val user = value as User
            parent.authenticationTokenRepository.recreateToken(
                device.uniqueId,
                device.token,
                user.logins
            ).map(UserMapper2(user, 1))
        }
        else -> {
            value as User
            parent.userRepository.updateLanguage(device.language)
        }
    }
}
