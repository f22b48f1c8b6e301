/*
 * Holds a single user repository as a public read-only property.
 */
package app.mapping

import com.galraro.data.user.UserRepository

class UserRepositoryLink(
    val userRepository: UserRepository
)
