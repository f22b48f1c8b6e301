/*
 * Gathers the configuration, authentication token store, session manager and the device, Realm and
 * user repositories into one object that does nothing with them itself.
 */
package app.mapping

import adex.config.AppConfig
import analytics.AnalyticsTracker
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserSessionManager
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository

/**
 * analytics has no val, so it is only a constructor parameter and no property keeps it.
 */
class LogoutPolicy(
    val config: AppConfig,
    analytics: AnalyticsTracker,
    val authenticationTokenRepository: AuthenticationManager,
    val logoutManager: UserSessionManager,
    val deviceRepository: DeviceRepository,
    val realmRepository: RealmRepository,
    val userRepository: UserRepository)
