/*
 * Groups the authentication manager, player settings, user repository, version manager and app
 * config into one value, so session code can take them as a single argument.
 */
package app.mapping

import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.version.VersionManager
import adex.config.AppConfig
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings

class AppSessionDependencies(val authenticationTokenRepository: AuthenticationManager,
                             val settingRepository: PlayerSettings,
                             val userRepository: UserRepository,
                             val versionRepository: VersionManager,
                             val config: AppConfig)
