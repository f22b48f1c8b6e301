/*
 * Combines a fixed user with each value a stream emits, and the mode chosen at construction
 * decides whether a pair is built or the user alone is returned.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.station.model.TrackExtras
import com.galraro.data.user.model.Settings
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Function

class PairingMapper(val user: User, val mode: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (mode) {
            0 -> {
                // Modes 0 and 5 both put the user first and the Boolean second.
                Pair(user, value as Boolean)
            }
            1 -> {
                // Only mode 1 puts the value first, as TrackExtras, and the user second.
                Pair(value as TrackExtras, user)
            }
            2 -> {
                // The bare cast is the only use of the value in modes 2, 3, 4 and above: a value
                // of another type throws ClassCastException, and otherwise the user passes
                // through.
                value as Settings
                user
            }
            3 -> {
                value as AuthenticationToken
                user
            }
            4 -> {
                value as AuthenticationToken
                user
            }
            5 -> {
                Pair(user, value as Boolean)
            }
            else -> {
                value as Settings
                user
            }
        }
    }
}
