/*
 * Bundles the user, media cache, player settings and Realm repositories as read-only properties,
 * so one object can be handed to code that needs them together.
 */
package app.mapping

import app.cache2.MediaCacheManager
import app.settings2.PlayerSettings
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository

class CacheSyncDependencies(
    val userRepository: UserRepository,
    val cacheRepository: MediaCacheManager,
    val settingRepository: PlayerSettings,
    deviceRepository: DeviceRepository,
    val realmRepository: RealmRepository
)
