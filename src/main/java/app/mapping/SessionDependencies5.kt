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
 * stored privately.
 */
class SessionDependencies5(
    private val config: AppConfig,
    private val analytics: AnalyticsTracker,
    private val authenticationTokenRepository: AuthenticationManager,
    private val logoutManager: UserSessionManager,
    private val deviceRepository: DeviceRepository,
    private val realmRepository: RealmRepository,
    private val userRepository: UserRepository
)
