package app.mapping

import com.galraro.data.user.UserRepository

/**
 * Holds the user repository, which the reward-offline screen (EvriNoRouter) reads.
 */
class UserRepositoryReference(
    val userRepository: UserRepository
)
