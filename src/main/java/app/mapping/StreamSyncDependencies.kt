package app.mapping

import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.stream.StreamRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.device.DeviceRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.stream.model.StreamProvider
import com.galraro.data.stream.model.StreamType
import com.galraro.data.track.model.Track
import extensions.ModelUtils
import io.reactivex.rxjava3.core.Single

/**
 * Groups the repositories and authentication manager as read-only properties.
 */
class StreamSyncDependencies(
    val userRepository: UserRepository,
    val deviceRepository: DeviceRepository,
    val streamRepository: StreamRepository,
    val trackRepository: TrackRepository,
    val authenticationTokenRepository: AuthenticationManager
) {

    /** The token manager under the name the premium video player reads it. */
    val authenticationRepository: AuthenticationManager get() = authenticationTokenRepository

    /** The stream of a video for this device, from the given provider (the premium video player's asset request). */
    fun getMediaAsset(video: Track, sessionId: String, provider: StreamProvider): Single<MediaAsset> {
        val deviceId = userRepository.user?.let { ModelUtils.deviceId(deviceRepository.uniqueId, it.devices) }
        return streamRepository.getStream(deviceId, video.id, sessionId, StreamType.Music, provider)
    }
}
