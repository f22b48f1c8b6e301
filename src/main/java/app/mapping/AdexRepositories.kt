/*
 * Groups the user, artist, album, player settings and Adex repositories into one holder;
 * AdexArtistFunction reads only adexRepository from it.
 */
package app.mapping

import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.adex.AdexRepository
import app.settings2.PlayerSettings
import com.galraro.data.user.UserRepository

class AdexRepositories(
    val userRepository: UserRepository,
    val artistRepository: ArtistRepository,
    val albumRepository: AlbumRepository,
    val settingRepository: PlayerSettings,
    val adexRepository: AdexRepository
)
