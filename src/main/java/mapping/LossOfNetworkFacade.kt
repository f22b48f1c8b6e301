package mapping

import adex.config.AppConfig
import app.settings2.PlayerSettings
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserRepository
import com.galraro.data.version.VersionManager

/**
 * What the loss-of-network dialog reads to decide whether to offer offline mode: the config's
 * offline switches, the user's settings and subscription, and the player settings' force-online
 * and reward-offline state, and the version manager's lock flag (ProviderFactory's offline kind);
 * its Go offline reads the token's offline right and keeps the offline duration in the player settings.
 */
class LossOfNetworkFacade(val config: AppConfig,
                          val userRepository: UserRepository,
                          val settingRepository: PlayerSettings,
                          val versionRepository: VersionManager,
                          val authRepository: AuthenticationManager) {
    val downloadRepository: PlayerSettings get() = settingRepository
}
