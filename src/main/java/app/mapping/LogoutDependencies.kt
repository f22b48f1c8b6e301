package app.mapping

import analytics.AnalyticsTracker
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserSessionManager
import adex.config.AppConfig
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository

/**
 * Only stores these seven collaborators privately. The class declares no behaviour and exposes
 * none of them.
 */
class LogoutDependencies(
    private val config: AppConfig,
    private val analytics: AnalyticsTracker,
    private val authenticationTokenRepository: AuthenticationManager,
    private val logoutManager: UserSessionManager,
    private val deviceRepository: DeviceRepository,
    private val realmRepository: RealmRepository,
    private val userRepository: UserRepository
)
