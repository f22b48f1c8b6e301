/*
 * Holds the playlist and user repositories together so they pass as one dependency.
 */
package app.mapping

import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.user.UserRepository

class PlaylistUserRepos(
    val playlistRepository: PlaylistRepository,
    val userRepository: UserRepository
)
