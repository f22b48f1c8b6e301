/*
 * Groups the collaborators that LoginErrorHandler and UserSessionStore read through
 * with(sessionDeps). config is a plain constructor parameter, not a property, so instances do not
 * keep it.
 */
package app.mapping

import adex.config.AppConfig
import analytics.AnalyticsTracker
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserSessionManager

class SessionDependencies4(
    config: AppConfig,
    val analytics: AnalyticsTracker,
    val authenticationTokenRepository: AuthenticationManager,
    val logoutManager: UserSessionManager,
    val deviceRepository: DeviceRepository,
    val realmRepository: RealmRepository,
    val userRepository: UserRepository)
