/*
 * Keeps one UserRepository as a read-only property and nothing else.
 */
package app.mapping

import com.galraro.data.user.UserRepository

class UserRepositoryHolder3(val userRepository: UserRepository)
