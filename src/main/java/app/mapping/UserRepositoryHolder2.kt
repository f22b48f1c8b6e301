package app.mapping

import repository.UserRepository

class UserRepositoryHolder(val userRepository: UserRepository)
