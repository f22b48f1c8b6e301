/*
 * Supplies the next reactive step after a token or a user is emitted, using the device's
 * authentication and language against the user repository from SessionDependencies4.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Function

class DeviceLanguageFlow(
    private val parent: SessionDependencies4,
    private val device: Device,
    private val variant: Int
) : Function<Any, Any> {
    /**
     * Variant 0 expects an AuthenticationToken and hands it to TokenMapper. Any other variant
     * expects a User and updates the language.
     */
    override fun apply(value: Any): Any {
        return when (variant) {
            0 -> {
                // Any other value type throws ClassCastException here. The emitted Boolean goes to
                // a TokenMapper built with this token and 3.
                val token = value as AuthenticationToken
                (parent.userRepository.authenticateDevice(device) as io.reactivex.rxjava3.core.Single<Boolean>).map(TokenMapper(token, 3))
            }
            else -> {
                value as User
                parent.userRepository.updateLanguage(device.language)
            }
        }
    }
}
