/*
 * Groups player settings with the user repository so both travel as one value.
 */
package app.mapping

import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings

class RepositoryHolder2(
    val settingRepository: PlayerSettings,
    val userRepository: UserRepository
)
