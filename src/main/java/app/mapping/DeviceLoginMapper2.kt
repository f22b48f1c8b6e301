/*
 * Runs the device login steps chosen by kind. Kind 0 loads session data for a (user, token) pair
 * and maps it through LimitCheckStep. Kind 1 ignores its input and sets the user's language from
 * the device. Other kinds recreate the token from the device's ids and the user's logins, then
 * pair the result with the user.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.user.model.User

class DeviceLoginMapper2(val owner: StartupChecker, val device: Device, val kind: Int) : Function<Any, Any> {
    override fun apply(p0: Any): Any = when(kind){
        0 -> {
            val pair = p0 as Pair<*, *>
            val user = pair.first as User
            val token = pair.second as AuthenticationToken
            owner.loadSessionData(this.device, user).map(LimitCheckStep(5, user, token))
        }
        1-> {
            this.owner.userRepository.updateLanguage(this.device.language)
        }
        else ->  {
            val u = p0 as User
            this.owner.authTokenRepository.recreateToken(device.uniqueId, device.token, u.logins).map(PairingMapper(u, 4))
        }
    }
}
