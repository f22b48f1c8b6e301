/*
 * Acts as one step in an RxJava device login chain, chosen by kind. Kind 0 calls c_2.a with the
 * user repository and the device's unique id and token, then maps that result back to the incoming
 * AuthenticationToken. Other kinds return the user repository's language update for the device's
 * language.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Function

class DeviceLanguageMapper(val repository: DeviceInteractor, val device: Device, val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        when (kind) {
            0 -> {
                val token = t as AuthenticationToken
                return com.bumptech.glide.c_2.a(repository.userRepository, device.uniqueId, device.token)
                    .map {
                        token
                    }
            }
            1 -> return repository.userRepository.updateLanguage(device.language)
            else -> {
                t as User
                return repository.userRepository.updateLanguage(device.language)
            }
        }

    }

}
