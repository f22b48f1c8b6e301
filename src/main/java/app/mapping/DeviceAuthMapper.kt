/*
 * Rx mapping step that turns a User into an auth token request for one fixed device. Type 0
 * requests a token by the device's unique id and pairs the result with the user through
 * UserPairMapper. Any other type recreates the token from the device id, device token and the
 * user's logins, then pairs it through PairingMapper.
 */
package app.mapping

import com.galraro.data.device.model.Device
import com.galraro.data.user.model.User
import app.single.zip.FlatMapObservable

import io.reactivex.rxjava3.functions.Function

class DeviceAuthMapper (val userRepository: StartupChecker,
        val device: Device,
        val type: Int

) : Function<Any, Any> {


    override fun apply(t: Any): Any {
        return when (type) {
            0 -> {
                val user = t as User
                val uniqueId = device.uniqueId
                val token = device.token
                // Unique id and token are read once, so the request and the fallback both use the
                // same device values.
                val tokenRequest = userRepository.authTokenRepository.requestToken(uniqueId, false)
                val fallback = TokenFallbackProvider(userRepository, uniqueId, token, user)
                // mode 2: continue with the fallback when the token request fails
                FlatMapObservable(tokenRequest, fallback, 2).map(UserPairMapper(user, 2))
            }

            else -> {


                val user = t as User
                userRepository.authTokenRepository.recreateToken(device.uniqueId, device.token, user.logins).map(PairingMapper(user, 3))
            }
        }
    }
}
