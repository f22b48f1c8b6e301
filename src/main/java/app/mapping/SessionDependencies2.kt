/*
 * Bundles the user, device and authentication repositories with the app configuration as public
 * fields that are passed around together.
 */
package app.mapping

import adex.config.AppConfig
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.user.UserRepository

class SessionDependencies2(
    @JvmField val userRepository: UserRepository,
    @JvmField val deviceRepository: DeviceRepository,
    @JvmField val authenticationTokenRepository: AuthenticationManager,
    @JvmField val config: AppConfig
)
