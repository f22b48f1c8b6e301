/*
 * Groups the user, artist and tag repositories into one object so they can be passed around
 * together.
 */
package app.mapping

import com.galraro.data.artist.ArtistRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.user.UserRepository

class ArtistSyncDependencies(
    val userRepository: UserRepository,
    val artistRepository: ArtistRepository,
    val tagRepository: TagRepository
)
