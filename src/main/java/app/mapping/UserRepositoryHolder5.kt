/*
 * Holds one UserRepository, exposed as a JVM field for direct access.
 */
package app.mapping

import com.galraro.data.user.UserRepository

class UserRepositoryHolder5(
    @JvmField val userRepository: UserRepository
)
