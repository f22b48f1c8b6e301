/*
 * Holds a UserRepository for callers and has no behaviour of its own.
 */
package app.mapping

import com.galraro.data.user.UserRepository

class UserRepoHolder(val userRepository: UserRepository)
