/*
 * Rx mapping step that decides whether a fixed device must be authenticated for a user. Type 0
 * ignores its input and checks the user's device list. Any other type takes the previous Boolean
 * and, when the user has logins, replaces it with the result of c_2.a.
 */
package app.mapping

import com.bumptech.glide.c_2
import com.galraro.data.device.model.Device
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.functions.Function

class DeviceLoginMapper (
        val user: User,
        val userRepository: StartupChecker,
        val device: Device,
        val type: Int
) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        return when (type) {
            0 -> {
                // all is true for an empty list, so a user with no devices authenticates this one.
                // If any device has the same unique id, false is emitted and no request is made.
                if (user.devices.all { it.uniqueId != device.uniqueId })
                    userRepository.userRepository.authenticateDevice(device).map(HistoryTrackMapper.TRUE_ON_USER_A)
                else
                    Single.just(false)
            }
            else -> {
                // Null or empty logins pass the incoming Boolean through unchanged.
                val mappedToTrue = it as Boolean
                if (user.logins.isNullOrEmpty()) {
                    Single.just(mappedToTrue)
                } else {
                    c_2.a(userRepository.userRepository, device.uniqueId, device.token).map(HistoryTrackMapper.TRUE_ON_USER_B)
                }
            }
        }
    }
}
