/*
 * Groups the user and tag repositories and declares no behavior.
 */
package app.mapping

import com.galraro.data.tag.TagRepository
import com.galraro.data.user.UserRepository

class UserTagHolder(
    val userRepository: UserRepository,
    val tagRepository: TagRepository
)
