/*
 * Bundles the playlist and user repositories so both travel as one argument.
 */
package app.mapping

import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.user.UserRepository

class PlaylistUserRepositories(
    val playlistRepository: PlaylistRepository,
    val userRepository: UserRepository
)
