package mapping

import app.settings2.PlayerSettings
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserRepository

/**
 * Groups the user repository, the player settings and the authentication manager as read-only
 * references (ProviderFactory's last kind).
 */
class SettingsAuthHolder(val userRepository: UserRepository,
                         val settingRepository: PlayerSettings,
                         val authenticationManager: AuthenticationManager) {
    /** The authentication manager under the name the queue sheet's save button reads the token from. */
    val authenticationTokenRepository: AuthenticationManager get() = authenticationManager
}
