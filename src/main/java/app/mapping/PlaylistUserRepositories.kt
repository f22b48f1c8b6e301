package app.mapping

import app.repository.PlaylistRepository
import app.repository.UserRepository

/**
 * Holds the playlist and user repositories together so they can be passed as one value.
 */
class PlaylistUserRepositories(
    val playlistRepository: PlaylistRepository,
    val userRepository: UserRepository
)
