/*
 * Runs the post-login device steps for StartupChecker. Case 0 takes a (User, AuthenticationToken)
 * pair and authenticates the device. It maps that result through TokenPassthrough and
 * UserPairMapper so the token and user travel on. Any other case takes a User and sends the
 * device's language to the user repository.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.user.model.User

class UserLanguageMapper(
    val owner: StartupChecker,
    val device: Device,
    val caseIndex: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(level: Any): Any {
        return when (caseIndex) {
            0 -> {
                val value = level as Pair<User, AuthenticationToken>
                val user = value.first
                val authentication = value.second
                return owner.userRepository.authenticateDevice(device)
                    .map(TokenPassthrough(authentication, 2))
                    .map(UserPairMapper(user, 2))
            }

            else -> {
                level as User
                owner
                    .userRepository
                    .updateLanguage(device.language)
            }
        }
    }
}
