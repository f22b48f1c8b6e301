/*
 * Groups the profile, user and tag repositories with the app config, and holds nothing more.
 */
package app.mapping

import com.galraro.data.profile.ProfileRepository
import com.galraro.data.tag.TagRepository
import adex.config.AppConfig
import com.galraro.data.user.UserRepository

class ProfileTagUseCases(
    val profileRepository: ProfileRepository,
    val userRepository: UserRepository,
    val tagRepository: TagRepository,
    val config: AppConfig
)
