package facade

import app.cache2.MediaCacheManager
import app.settings2.PlayerSettings
import com.galraro.data.user.UserRepository

/**
 * What the settings screen's presenter reaches through: the signed-in user (audio quality,
 * consent), the playback settings (mobile streaming) and the media store whose downloads and cache
 * the screen measures and clears.
 */
class SettingsFacade(
    val userRepository: UserRepository,
    val streamingSettings: PlayerSettings,
    val settingsStore: MediaCacheManager
)
