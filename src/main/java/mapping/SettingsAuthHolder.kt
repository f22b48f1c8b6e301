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
                         val authenticationManager: AuthenticationManager)
