/*
 * Holds eight repositories (feed, station, artist, album, playlist, profile, track and user) as
 * read-only constructor properties. It has no behavior of its own, so whoever builds it decides
 * which instances are shared.
 */
package app.mapping

import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.feed.FeedRepository
import com.galraro.data.profile.ProfileRepository
import com.galraro.data.station.StationRepository
import com.galraro.data.track.TrackRepository

class RepositoryBundle2(
        val feedRepository: FeedRepository,
        val stationRepository: StationRepository,
        val artistRepository: ArtistRepository,
        val albumRepository: AlbumRepository,
        val playlistRepository: PlaylistRepository,
        val profileRepository: ProfileRepository,
        val trackRepository: TrackRepository,
        val userRepository: UserRepository
)
