package app.mapping

import adex.config.AppConfig
import analytics.AnalyticsTracker
import com.facebook.CallbackManager as FbLoginManager
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserSessionManager

/**
 * LoginFallbackHandler casts deviceRepository to DeviceRepositoryImpl and userRepository to the
 * data UserRepository. config is not kept as a property.
 */
class LoginDependencies(
        val userRepository: UserRepository,
        val authenticationTokenRepository: AuthenticationManager,
        val realmRepository: RealmRepository,
        val deviceRepository: DeviceRepository,
        val fbLoginManager: FbLoginManager,
        val logoutManager: UserSessionManager,
        config: AppConfig,
        val analytics: AnalyticsTracker
 )
