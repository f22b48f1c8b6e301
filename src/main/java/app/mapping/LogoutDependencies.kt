package app.mapping

import analytics.AnalyticsTracker
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserSessionManager
import adex.config.AppConfig
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository

/**
 * Only stores these seven collaborators. The class declares no behaviour; the logout handler reads
 * the config, analytics and realm store.
 */
class LogoutDependencies(
    val config: AppConfig,
    val analytics: AnalyticsTracker,
    private val authenticationTokenRepository: AuthenticationManager,
    private val logoutManager: UserSessionManager,
    val deviceRepository: DeviceRepository,
    val realmRepository: RealmRepository,
    private val userRepository: UserRepository
)
