/*
 * Acts as an RxJava mapping step that takes an AuthenticationToken, makes a device call and then
 * emits that same token again, discarding the call's own result. Kind 0 authenticates the device
 * through the user repository. Any other kind calls c_2.a with the user repository and the
 * device's unique id and token.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import io.reactivex.rxjava3.functions.Function

class DeviceTokenMapper(val repository: DeviceInteractor, val device: Device, val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        when (kind) {
            0 -> {
                val response = t as AuthenticationToken
                return repository.userRepository.authenticateDevice(device)
                        .map {
                            response
                        }
            }
            else -> {
                val response = t as AuthenticationToken
                return com.bumptech.glide.c_2.a(repository.userRepository, device.uniqueId, device.token)
                        .map {
                            response
                        }
            }
        }

    }

}
