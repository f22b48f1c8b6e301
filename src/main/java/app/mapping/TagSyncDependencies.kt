/*
 * Bundles the user and tag repositories into one constructor-injected holder.
 */
package app.mapping

import com.galraro.data.tag.TagRepository
import com.galraro.data.user.UserRepository

class TagSyncDependencies(
    val userRepository: UserRepository,
    val tagRepository: TagRepository
)
