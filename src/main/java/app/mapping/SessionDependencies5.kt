package app.mapping

import analytics.AnalyticsTracker
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserSessionManager
import adex.config.AppConfig
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository

/**
 * Holds what the startup selection screen's presenter is handed: the same seven collaborators,
 * which its login steps read.
 */
class SessionDependencies5(
    val config: AppConfig,
    val analytics: AnalyticsTracker,
    val authenticationTokenRepository: AuthenticationManager,
    val logoutManager: UserSessionManager,
    val deviceRepository: DeviceRepository,
    val realmRepository: RealmRepository,
    val userRepository: UserRepository
)
