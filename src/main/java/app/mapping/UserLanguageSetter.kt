/*
 * Ignores the emitted value and kind, and returns the user repository's language update for the
 * given device's language.
 */
package app.mapping

import com.galraro.data.device.model.Device
import com.galraro.data.user.UserRepository

class UserLanguageSetter(val owner: UserActionHost, val device: Device, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(`object`: Any): Any {
        return (owner.userRepository as UserRepository).updateLanguage(device.language)
    }
}
