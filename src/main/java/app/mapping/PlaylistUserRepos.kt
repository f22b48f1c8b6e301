package app.mapping

import repository.PlaylistRepository
import repository.UserRepository

/**
 * Bundles the playlist and user repositories for passing as one argument.
 */
class PlaylistUserRepos(
    val playlistRepository: PlaylistRepository,
    val userRepository: UserRepository
)
