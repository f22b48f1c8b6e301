package app.mapping

import app.settings2.PlayerSettings
import com.galraro.data.album.AlbumRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.search.SearchRepository
import com.galraro.data.user.UserRepository

/**
 * A plain holder that passes seven dependencies as one value. It has no logic, and every field is
 * fixed at construction.
 */
class RepositoryBundle3(
    val searchRepository: SearchRepository,
    val userRepository: UserRepository,
    val trackRepository: TrackRepository,
    val podcastRepository: PodcastRepository,
    val albumRepository: AlbumRepository,
    val authenticationTokenRepository: AuthenticationManager,
    val settingRepository: PlayerSettings,
)
