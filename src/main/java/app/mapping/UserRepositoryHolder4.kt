package app.mapping

import com.galraro.data.user.UserRepository

/**
 * Wraps one private user repository; nothing here reads or exposes it.
 */
class UserRepositoryHolder(
    private val userRepository: UserRepository
)
