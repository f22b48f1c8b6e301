/*
 * Keeps a UserRepository reachable as a public property.
 */
package app.mapping

import com.galraro.data.user.UserRepository

class UserRepositoryHolder6(val userRepository: UserRepository)
