/*
 * Bundles the player settings and the user repository as two public values, with no behavior.
 */
package app.mapping

import app.settings2.PlayerSettings
import com.galraro.data.user.UserRepository

class UserSettingsSource(
    val settingRepository: PlayerSettings,
    val userRepository: UserRepository
)
