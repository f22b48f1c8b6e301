package app.mapping

import com.galraro.data.profile.ProfileRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.user.UserRepository

/**
 * Keeps user, profile and tag repositories private; the class declares no methods.
 */
class UserProfileTagHolder(
    private val userRepository: UserRepository,
    private val profileRepository: ProfileRepository,
    private val tagRepository: TagRepository
)
