/*
 * Bundles the user repository and session manager; it has no methods.
 */
package app.mapping

import com.galraro.data.user.UserRepository
import com.galraro.data.user.UserSessionManager

class LogoutUseCase(val userRepository: UserRepository,
                    val logoutManager: UserSessionManager)
