/*
 * Only trackRepository is a property. The user, device, stream, cache, authentication and config
 * arguments are plain constructor parameters that instances do not keep.
 */
package app.mapping

import adex.config.AppConfig
import app.cache2.MediaCacheManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.stream.StreamRepository
import com.galraro.data.track.TrackRepository

class TrackDependencies(
    val trackRepository: TrackRepository,
    userRepository: UserRepository,
    deviceRepository: DeviceRepository,
    streamRepository: StreamRepository,
    cacheRepository: MediaCacheManager,
    authenticationTokenRepository: AuthenticationManager,
    config: AppConfig
)
