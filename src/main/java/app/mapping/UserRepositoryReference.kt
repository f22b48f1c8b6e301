package app.mapping

import repository.UserRepository

/**
 * Stores a single private user repository and declares no members using it.
 */
class UserRepositoryReference(
    private val userRepository: UserRepository
)
