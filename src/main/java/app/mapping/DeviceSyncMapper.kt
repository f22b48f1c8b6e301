/*
 * Rx step used both as a consumer and as a mapper during offline sync. accept schedules
 * DispatchRunnable(owner, 14) on the main thread. apply either queries tracks for a list, for type
 * 0, or, for other types, authenticates a newly created device when the incoming flag is true.
 */
package app.mapping

import android.os.Handler
import android.os.Looper
import app.product.ProductRepository
import app.ui.DispatchRunnable
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.device.DeviceRepository as DeviceStore
import app.callbacks.TextHelpers

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class DeviceSyncMapper (val owner: OfflineSyncDependencies, val type: Int) : Function<Any, Any>, Consumer<Any> {

    override fun accept(t: Any) {
        // The value is ignored; each call creates a Handler on the main looper and posts after a
        // 100 ms delay.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(owner, 14), 100L)
    }

    override fun apply(t: Any): Any {
        return when (type) {
            // Throws ClassCastException if the realm repository is not a ProductRepository or the
            // input is not a List.
            0 -> (owner.realmRepository as ProductRepository).queryTracks(t as List<*>)
            else -> {
                val user = t as Boolean
                // False skips authentication and returns TextHelpers.createEmptyBean("just(...)")
                // instead.
                if (user)
                owner.userRepository.authenticateDevice(owner.deviceRepository.createDevice())
                else TextHelpers.createEmptyBean("just(...)")
            }
        }
    }
}
