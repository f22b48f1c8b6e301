package app.mapping

import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.stream.StreamRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.device.DeviceRepository
import com.galraro.data.user.UserRepository

/**
 * Groups the repositories and authentication manager as read-only properties.
 */
class StreamSyncDependencies(
    val userRepository: UserRepository,
    val deviceRepository: DeviceRepository,
    val streamRepository: StreamRepository,
    val trackRepository: TrackRepository,
    val authenticationTokenRepository: AuthenticationManager
)
