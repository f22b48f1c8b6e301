package app.mapping

import app.repository.UserRepository

/**
 * Holds a user repository only and has no behaviour.
 */
class UserRepositoryHolder3(val userRepository: UserRepository)
