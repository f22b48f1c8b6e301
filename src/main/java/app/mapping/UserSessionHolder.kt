/*
 * Carries one user repository, fixed when built, to whoever receives it.
 */
package app.mapping

import com.galraro.data.user.UserRepository

class UserSessionHolder(val userRepository: UserRepository)
