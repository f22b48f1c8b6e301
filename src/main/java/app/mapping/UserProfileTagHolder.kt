package app.mapping

import com.galraro.data.profile.ProfileRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.user.UserRepository

/**
 * Holds the user, profile and tag repositories the feed section reads; the class declares no methods.
 */
class UserProfileTagHolder(
    val userRepository: UserRepository,
    val profileRepository: ProfileRepository,
    val tagRepository: TagRepository
)
