package mapping

import adex.config.AppConfig
import app.cache2.MediaCacheManager
import com.galraro.data.user.UserRepository

/**
 * Groups the user repository, the media cache and the config as read-only references
 * (ProviderFactory kind 7).
 */
class UserCacheHolder(val userRepository: UserRepository,
                      val cacheRepository: MediaCacheManager,
                      val config: AppConfig)
