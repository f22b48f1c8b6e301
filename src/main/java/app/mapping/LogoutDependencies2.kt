/*
 * Bundles the user, authentication, device, realm and session-manager collaborators, with no
 * behaviour of its own. The authentication manager is exposed under the name
 * authenticationTokenRepository.
 */
package app.mapping

import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserSessionManager

class LogoutDependencies2(val userRepository: UserRepository,
                         val authenticationTokenRepository: AuthenticationManager,
                         val deviceRepository: DeviceRepository,
                         val realmRepository: RealmRepository,
                         val logoutManager: UserSessionManager)
