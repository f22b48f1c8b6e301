/*
 * Holds one user repository, set at construction and never replaced.
 */
package app.mapping

import com.galraro.data.user.UserRepository

class UserRepositoryHolder(val userRepository: UserRepository)
