/*
 * Carries the track, user and live channel clients together with AppConfig as one
 * constructor-supplied bundle, with no behaviour of its own.
 */
package app.mapping

import adex.config.AppConfig
import com.galraro.data.live.LiveChannelClient
import com.galraro.data.track.TrackRepository

class RepositoryHolder(
        val trackRepository: TrackRepository,
        val userRepository: com.galraro.data.user.UserRepository,
        val liveRepository: LiveChannelClient,

        val config: AppConfig
)
