/*
 * Bundles eight session collaborators as read-only properties so the session step functions can
 * share one object. SessionErrorStep reads the logout manager, config, device repository and user
 * repository from it. No logic runs here; every property simply returns the instance given at
 * construction.
 */
package app.mapping

import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.packages.SubscriptionStatusRepository
import com.galraro.data.user.UserSessionManager
import analytics.AnalyticsTracker
import adex.config.AppConfig
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository

class SessionDependencies(
    authenticationTokenRepository: AuthenticationManager,
    deviceRepository: DeviceRepository,
    userRepository: com.galraro.data.user.UserRepository,
    realmRepository: RealmRepository,
    packageRepository: SubscriptionStatusRepository,
    logoutManager: UserSessionManager,
    config: AppConfig,
    analytics: AnalyticsTracker
) {
    /**
     * Each constructor parameter is copied into a val of the same name, so callers get exactly the
     * instances they passed in.
     */
    val authenticationTokenRepository = authenticationTokenRepository
    val deviceRepository = deviceRepository
    val userRepository = userRepository
    val realmRepository = realmRepository
    val packageRepository = packageRepository
    val logoutManager = logoutManager
    val config = config
    val analytics = analytics

    /** The user repository under the name the subscription screens read the session by. */
    val userSession get() = userRepository
}
