/*
 * Holds the repositories, caches, settings and config that track and album code needs, and loads
 * an album's tracks either from local storage when offline or from the album API otherwise. Loaded
 * tracks can then be flagged as cached, downloaded or not streamable from the media cache and the
 * offline setting. Other classes in this package, such as DownloadLimitCheck, read its public
 * repository fields directly and cast them to the concrete store types they need.
 */
package app.mapping

import app.cache2.MediaCacheManager
import app.cacheops.CacheOperations as CacheLookups
import com.galraro.data.album.AlbumRepository
import com.galraro.data.album.model.Album
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.track.TrackRepository
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import adex.config.AppConfig
import app.tuned.handlers.MultiTypeHandler
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.core.Single
import app.product.ProductRepository
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import app.mapping.ResponseMappers as ShowEmptyStateRunnable

class DownloadManager(val albumRepository: AlbumRepository, val trackRepository: TrackRepository,
                      val userRepository: UserRepository, val deviceRepository: DeviceRepository, val settingRepository: PlayerSettings, val cacheRepository: MediaCacheManager, val authenticationTokenRepository: AuthenticationManager,
                      val realmRepository: RealmRepository, val config: AppConfig) {
    /**
     * Reads the explicit-content setting, not a cache setting.
     */
    val isCacheEnabled: Boolean
        get() = settingRepository.isExplicitContentEnabled
    val isOfflineMode: Boolean
        get() = settingRepository.isOffline

    /**
     * The ids are used only on the offline path; online, the tracks come from the album's primary
     * release.
     */
    fun fetchAlbumTracks(album: Album, ids: List<Int>): Single<*> {
        var observable: Single<*>
        // Both sources are typed as Single<*>, so either can feed the same mapping chain below.
        observable = if (settingRepository.isOffline) (realmRepository as ProductRepository).queryTracks(ids) else albumRepository.getReleaseTracks(album.primaryRelease.id, TrackRequestType.AUDIO)
        // Both paths go through MultiTypeHandler built with this manager and 20, then through
        // TRACK_MAPPER, so offline and online results end up in the same shape.
        return observable.map(MultiTypeHandler(this, 20)).map(ShowEmptyStateRunnable.TRACK_MAPPER)
    }

    /**
     * Returns a new list holding the same Track objects, each changed in place; an empty input
     * gives an empty list.
     */
    fun markTracksCacheState(tracks: List<Track>): ArrayList<Track> {
        return tracks.mapTo(ArrayList(tracks.size)) { track: Track ->
            track.isCached = cacheRepository.getFileUri(track.id, false, false) != null
            // The downloaded check uses lookup type 6, separate from the file-URI check that sets
            // isCached.
            track.isDownloaded = CacheLookups.isDownloaded(cacheRepository, track.id, 6)
            // Only offline mode with no download turns streaming off; in every other case
            // allowStream keeps its current value.
            if (isOfflineMode && !track.isDownloaded) {
                track.allowStream = false
            }
            track
        }
    }

    /** Whether the user has favourited the album, or with [isPlaylist] the playlist, [sourceId] (the HP player's favourite check). */
    fun loadTracks(sourceId: Int, isPlaylist: Boolean): Single<Boolean> =
        if (isPlaylist) ((trackRepository.context.applicationContext as com.galraro.application.TunedApplication).component()
            .playlistRepositoryProvider.get().playlistRepository as com.galraro.data.playlist.PlaylistRepositoryImpl)
            .api.fetchPlaylistContext(sourceId).map { it.isFavourited }
        else albumRepository.getAlbumContext(sourceId).map { it as Boolean }

    /** The Realm store as the product store it is (downloads and stored products). */
    val productRepository: ProductRepository
        get() = realmRepository as ProductRepository

    /** The connectivity these checks last saw: a download refused off Wi-Fi refreshes it, as the other screens' facades do. */
    val network: app.network.NetworkMonitor by lazy { app.network.NetworkMonitor(deviceRepository) }
}
