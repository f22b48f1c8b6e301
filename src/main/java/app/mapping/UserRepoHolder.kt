package app.mapping

import app.repository.UserRepository

/**
 * Wraps a single UserRepository, fixed at construction.
 */
class UserRepoHolder(val userRepository: UserRepository)
