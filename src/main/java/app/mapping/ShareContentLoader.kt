/*
 * Collects the content repositories a shared link may point to, plus settings and config, and
 * builds the observable that loads a shared item by key. The loading path runs through the
 * SessionDependencies3 bundle, not through this class's own repository properties.
 */
package app.mapping

import com.bumptech.glide.c_2
import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.live.LiveChannelClient
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.station.StationRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.track.TrackRepository
import adex.config.AppConfig
import com.galraro.data.device.DeviceRepository
import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import share.ShareRepository
import app.single.zip.FlatMapObservable

class ShareContentLoader(
    deviceRepository: DeviceRepository,
    val stationRepository: StationRepository,
    val artistRepository: ArtistRepository,
    val albumRepository: AlbumRepository,
    val playlistRepository: PlaylistRepository,
    val podcastRepository: PodcastRepository,
    val audiobookRepository: AudiobookRepository,
    val trackRepository: TrackRepository,
    val tagRepository: TagRepository,
    val shareRepository: ShareRepository,
    val loadContentUseCase: SessionDependencies3,
    val authenticationTokenRepository: AuthenticationManager,
    val userRepository: UserRepository,
    val liveRepository: LiveChannelClient,
    val settingRepository: PlayerSettings,
    private val config: AppConfig
) {

    /**
     * The user source is read from loadContentUseCase's userRepository, not this class's own. The
     * key reaches only ChainStep, built with 22 and that bundle, which FlatMapObservable pairs
     * with the user source.
     */
    fun loadSharedContent(key: String) = FlatMapObservable(
        c_2.k(loadContentUseCase.userRepository, false, 2),
        ChainStep(22, loadContentUseCase, key),
        0
    )
}
