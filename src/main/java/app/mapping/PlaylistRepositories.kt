package app.mapping

import adex.config.AppConfig
import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.user.UserRepository
import repository.RealmRepository

/**
 * The playlist settings sheet's repositories (TaggedHolder's kind 18 builds it); no behaviour of
 * its own.
 */
class PlaylistRepositories(
    val userRepository: UserRepository,
    val playlistRepository: PlaylistRepository,
    val realmRepository: RealmRepository,
    val config: AppConfig
)
