/*
 * Bundles the profile and playlist repositories so they pass as one dependency.
 */
package app.mapping

import com.galraro.data.profile.ProfileRepository
import com.galraro.data.playlist.PlaylistRepository

class ProfilePlaylistRepos(
    val profileRepository: ProfileRepository,
    val playlistRepository: PlaylistRepository
)
