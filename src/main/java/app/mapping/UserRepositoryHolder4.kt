package app.mapping

import repository.UserRepository

/**
 * Wraps one private user repository; nothing here reads or exposes it.
 */
class UserRepositoryHolder(
    private val userRepository: UserRepository
)
