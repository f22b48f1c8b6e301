package app.mapping

import com.galraro.data.device.model.Device
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Function

/**
 * The steps that bring a returning user's session up to date before the login goes on: mode 0
 * reloads the user's settings, mode 1 sends the device's language and asks for a fresh user
 * (true) once the language is stored.
 */
class SessionSyncStep(val user: User, val owner: StartupChecker, val device: Device, val mode: Int) :
    Function<Any, Any> {

    override fun apply(value: Any): Any = when (mode) {
        0 -> owner.userRepository.fetchUser(user.userId)
        else -> owner.userRepository.updateLanguage(device.language).map { true }
    }
}
