package app.mapping

import com.galraro.data.user.UserRepository

/**
 * Stores a single private user repository and declares no members using it.
 */
class UserRepositoryReference(
    private val userRepository: UserRepository
)
