package app.mapping

import app.settings2.PlayerSettings
import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.station.StationRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserRepository
import repository.RealmRepository

/**
 * Holds the catalogue, user, token, settings and realm repositories that the artist's albums page
 * reads, as read-only references.
 */
class AlbumFacade(val stationRepository: StationRepository,
                  val playlistRepository: PlaylistRepository,
                  val albumRepository: AlbumRepository,
                  val artistRepository: ArtistRepository,
                  val trackRepository: TrackRepository,
                  val userRepository: UserRepository,
                  val podcastRepository: PodcastRepository,
                  val authenticationTokenRepository: AuthenticationManager,
                  val settingRepository: PlayerSettings,
                  val realmRepository: RealmRepository,
                  val audiobookRepository: AudiobookRepository)
