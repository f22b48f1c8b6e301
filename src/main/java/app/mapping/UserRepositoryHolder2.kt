/*
 * Holds a UserRepository in a public read-only property for other code.
 */
package app.mapping

import com.galraro.data.user.UserRepository

class UserRepositoryHolder2(val userRepository: UserRepository)
