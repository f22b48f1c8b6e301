package app.mapping

import app.repository.UserRepository

/**
 * Wraps a single UserRepository, fixed at construction.
 */
class ProfileRepoHolder
constructor(val userRepository: UserRepository) {
}
