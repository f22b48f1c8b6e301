package app.mapping

import repository.UserRepository

class UserRepositoryHolder5(
    @JvmField val userRepository: UserRepository
)
