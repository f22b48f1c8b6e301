/*
 * Serves as a per-item callback that sets a catalog item's tier lock from the current user's
 * content tier: mode 0 treats the input as a Playlist, and every other mode treats it as a
 * Station.
 */
package app.mapping

import com.galraro.data.playlist.model.Playlist
import com.galraro.data.station.model.Station
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import kotlin.jvm.functions.Function1

class TierLockInitializer(val owner: CatalogRepositoryHub, val mode: Int) : Function1<Any, Unit> {

    override fun invoke(o: Any) {
        when (mode) {
            0 -> {
                val playlist = o as Playlist
                val user = (owner.userRepository as UserRepositoryImpl).currentUser
                // With no logged-in user the tier passed is null, unlike
                // ProductPairer.contentTier, which falls back to 0.
                playlist.initIsTierLocked(user?.contentTier)
            }
            1 -> {
                val station = o as Station
                val user = (owner.userRepository as UserRepositoryImpl).currentUser
                station.initIsTierLocked(user?.contentTier)
            }
            else -> {
                val station = o as Station
                val user = (owner.userRepository as UserRepositoryImpl).currentUser
                station.initIsTierLocked(user?.contentTier)
            }
        }
    }
}
