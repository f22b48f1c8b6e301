/*
 * Gathers the app's data repositories, settings, cache and config behind the bottom-sheet product
 * facade, and builds the Single streams that load a product's tracks for download.
 * getTracksForDownload picks the source from the picker type. For albums and playlists in offline
 * mode, it reads the local realm store instead of the network.
 */
package app.mapping

import bottomsheet.BottomSheetProductFacade
import app.cache2.MediaCacheManager
import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.profile.ProfileRepository
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.StationRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.track.model.request.TrackRequestType
import adex.config.AppConfig
import app.single.zip.FlatMapObservable as TransformedSingle
import bottomsheet.ProductPickerType
import io.reactivex.rxjava3.core.Single
import com.galraro.data.device.DeviceRepository
import com.galraro.data.playlist.PlaylistRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings

class ProductTracksRepository(

        val stationRepository: StationRepository,
        val artistRepository: ArtistRepository,
        val albumRepository: AlbumRepository,
        val playlistRepository: PlaylistRepository,
        val trackRepository: TrackRepository,
        val userRepository: UserRepository,
        val deviceRepository: DeviceRepository,
        val settingRepository: PlayerSettings,
        val cacheRepository: MediaCacheManager,
        val realmRepository: RealmRepository,
        val authenticationTokenRepository: AuthenticationManager,
        val profileRepository: ProfileRepository,
        val podcastRepository: PodcastRepository,
        val audiobookRepository: AudiobookRepository,
        val config: AppConfig) : BottomSheetProductFacade {

    /**
     * Falls back to 0 when there is no current user or the user has no tier.
     */
    val contentTier: Int
        get() = userRepository.currentUser?.contentTier ?: 0

    /** The connectivity the product picker last saw; a download tap without a network reads it again. */
    val network: app.network.NetworkMonitor by lazy { app.network.NetworkMonitor(deviceRepository) }

    /**
     * limitDownloads is read once, when this method is called rather than when the Single is
     * subscribed, and counts as false when there are no settings. SubscriberFactory receives this
     * repository, the track id and kind 1.
     */
    fun getDownloadableTracks(trackId: Int) = TransformedSingle(
            Single.just(userRepository.getSettings().let { it != null && it.limitDownloads }),
            SubscriberFactory(this, trackId, 1),
            0)

    fun getTracksForDownload(id: Int, type: ProductPickerType): Single<*> {
        // Branches on the enum ordinal, so reordering ProductPickerType changes which source each
        // product type uses.
        when (type.ordinal) {
            0 -> {
                // Offline mode reads the tracks from the local realm store
                val tracks: Single<*> = if (settingRepository.isOffline) {
                    // The realm result goes through RealmConverter kind 0. Both the offline and
                    // online results are then mapped by TRACK_LIST, so callers get the same shape
                    // either way.
                    TransformedSingle(realmRepository.convert(id, ProductType.ALBUM.value), RealmConverter(this, 0), 0)
                } else {
                    albumRepository.getReleaseTracks(id, TrackRequestType.AUDIO)
                }
                return tracks.map(ResponseMappers.TRACK_LIST)
            }
            // Station likes have no offline branch and skip the TRACK_LIST mapping.
            4 -> return stationRepository.getStationLikes(id)
            5, 7, 8, 9, 6 -> {
                if (settingRepository.isOffline) {
                    // Ordinals 5 through 9 share this path. Offline, the realm playlist result
                    // goes through CategoryTrackListener kind 1.
                    return TransformedSingle(realmRepository.convert(id, ProductType.PLAYLIST.value), CategoryTrackListener(this, 1), 0)
                }
                return playlistRepository.loadMoreTracks(ArrayList(), id, 1)
            }
            else -> return com.appsflyer.internal.h_2.g("Cannot get tracks for this product", "error(...)")
        }
    }
}
