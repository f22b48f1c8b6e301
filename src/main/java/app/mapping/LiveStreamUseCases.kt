/*
 * Groups the stream, user, device, track, settings, authentication and live-channel repositories
 * as constructor properties. It declares no methods, so every use reads these properties directly.
 */
package app.mapping

import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.live.LiveChannelClient as LiveRepository
import com.galraro.data.stream.StreamRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.device.DeviceRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings

class LiveStreamUseCases(
    val streamRepository: StreamRepository,
    val userRepository: UserRepository,
    val deviceRepository: DeviceRepository,
    val trackRepository: TrackRepository,
    val settingRepository: PlayerSettings,
    val authenticationTokenRepository: AuthenticationManager,
    val liveRepository: LiveRepository
)
