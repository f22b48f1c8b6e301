package app.mapping

import app.cache2.MediaCacheManager
import app.cacheops.CacheOperations
import adex.config.AppConfig
import app.product.ProductRepository
import com.galraro.data.adex.AdexRepository
import com.galraro.data.device.DeviceRepository
import com.galraro.data.playlist.PlaylistRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.profile.ProfileRepository
import com.galraro.data.realm.model.ProductType
import com.galraro.data.track.model.Track
import com.galraro.data.adex.PlaylistFollowRequest
import com.galraro.data.playlist.PlaylistSyncStep
import com.galraro.data.product.model.ProductDownloadState
import com.galraro.data.user.UserRepository as UserRepositoryImpl

/**
 * Manager for track-related operations.
 *
 * Handles playlist track loading and track annotations (cache, download status).
 */
class TrackManager(
    val playlistRepository: PlaylistRepository,
    val settingRepository: PlayerSettings,
    val deviceRepository: DeviceRepository,
    val realmRepository: RealmRepository,
    val userRepository: UserRepository,
    val authenticationTokenRepository: AuthenticationManager,
    profileRepository: ProfileRepository,
    val adexRepository: AdexRepository,
    val cacheRepository: MediaCacheManager,
    val config: AppConfig
) {

    /** The connectivity the playlist's download check reads (Wi-Fi only when mobile downloads are off). */
    val connectivity: app.network.NetworkMonitor by lazy { app.network.NetworkMonitor(deviceRepository) }

    /**
     * Get the current user's content tier, or 0 when there is no user.
     */
    fun getUserContentTier(): Int = (userRepository as UserRepositoryImpl).currentUser?.contentTier ?: 0

    /**
     * Load tracks for a playlist.
     *
     * In download-only mode the tracks come from the stored playlist product,
     * otherwise from [PlaylistRepositoryImpl].
     *
     * @param playlistId The playlist ID.
     * @return Track list.
     */
    fun loadPlaylistTracks(
        playlistId: Int,
        minSpeed: Int,
        sortCriteria: Int
    ): io.reactivex.rxjava3.core.Single<*> {
        // Download-only mode is read from the offline setting on each call.
        val trackSource: io.reactivex.rxjava3.core.Single<*> = if (isDownloadOnlyMode()) {
            val type = ProductType.PLAYLIST.value
            // In this mode minSpeed and sortCriteria are ignored, and the track ids come from the
            // stored playlist product.
            val productTrackIds = (realmRepository as ProductRepository)
                .queryProduct(playlistId, type)
                .map(ProductMapper2.TRACK_PRODUCT_IDS)
            app.single.zip.FlatMapObservable(productTrackIds, TrackIdsFetcher(this, 0), 0)
        } else {
            (playlistRepository as PlaylistRepositoryImpl).getTracksPage(playlistId, minSpeed, sortCriteria)
        }
        // Both sources go through the same CallbackWrapper kind 11, so callers get one result
        // shape either way.
        return trackSource.map(CallbackWrapper(this, 11))
    }

    /**
     * Returns the explicit-content setting. The offline flag is read by isDownloadOnlyMode.
     */
    fun isOfflineModeEnabled(): Boolean = settingRepository.isExplicitContentEnabled

    /**
     * Check if download-only mode is enabled.
     */
    fun isDownloadOnlyMode(): Boolean = settingRepository.isOffline

    /**
     * Annotate tracks with cache and download status.
     */
    fun annotateTracks(tracks: List<*>): ArrayList<Track> =
        ArrayList(tracks.map { item ->
            val track = item as Track
            val id = track.id
            // A track counts as cached only when the cache manager has a file for it.
            track.isCached = cacheRepository.getFileUri(id, false, false) != null
            // These flags are written onto the Track objects passed in. The returned list holds
            // those same instances, not copies.
            track.isDownloaded = CacheOperations.isTrackDownloaded(cacheRepository, track.id, 6)

            // In download only mode, disable streaming of non-downloaded tracks
            if (isDownloadOnlyMode() && !track.isDownloaded) {
                // allowStream is only ever set to false here, never back to true. Downloaded
                // tracks keep whatever value they had.
                track.allowStream = false
            }

            track
        })

    /** The token store under the name the playlist screen reads it by. */
    val authenticationManager: AuthenticationManager
        get() = authenticationTokenRepository

    /** The signed-in user's content tier (0 with no user). */
    fun contentTier(): Int = getUserContentTier()

    /** Offline (download-only) mode, read from the settings on each call. */
    fun isOfflineMode(): Boolean = isDownloadOnlyMode()

    /** The playlist as the server has it now. */
    fun refreshPlaylist(playlistId: Int): io.reactivex.rxjava3.core.Single<com.galraro.data.playlist.model.Playlist> =
        (playlistRepository as PlaylistRepositoryImpl).servicesApi.fetchPlaylist(playlistId)

    /** One page of the playlist's tracks, each marked cached/downloaded as [annotateTracks] does. */
    fun getPlaylistTracks(playlistId: Int, offset: Int, count: Int): io.reactivex.rxjava3.core.Single<List<Track>> =
        (playlistRepository as PlaylistRepositoryImpl).getTracksPage(playlistId, offset, count)
            .map { annotateTracks(it) }

    /** The same marking as [annotateTracks], on tracks already loaded. */
    fun filterTracks(tracks: List<Track>): ArrayList<Track> = annotateTracks(tracks)

    /**
     * Removes the entries from the playlist on the server. The server keys them by their playlist
     * entry ids (as updatePlaylistTracks removes them); [trackIds] name the same tracks and are
     * not sent, since one track may stand in a playlist more than once.
     */
    fun removeTracks(playlistId: Int, playlistTrackIds: List<Int>, trackIds: List<Int>): io.reactivex.rxjava3.core.Single<Any> =
        (playlistRepository as PlaylistRepositoryImpl).servicesApi.removeTracks(playlistId, playlistTrackIds)

    /**
     * Follows the playlist when it is not in the user's collection, else unfollows it: the
     * server's collection flag decides, so a tap always turns the current state over.
     */
    fun toggleFollowPlaylist(playlistId: Int): io.reactivex.rxjava3.core.Single<Any> {
        val api = (playlistRepository as PlaylistRepositoryImpl).servicesApi
        return api.fetchPlaylistContext(playlistId).flatMap { context ->
            if (context.isFavourited) api.deleteFromCollection(playlistId) else api.addToCollection(playlistId)
        }
    }

    /** Removes the playlist's cover image (the collage is left to the server's default). */
    fun deletePlaylistCover(playlistId: Int): io.reactivex.rxjava3.core.Single<Any> =
        (playlistRepository as PlaylistRepositoryImpl).servicesApi.deleteCoverImage(playlistId, "en")

    /** The player settings under the name the screens read them by. */
    val preferences: PlayerSettings
        get() = settingRepository

    /** The Realm store as the product store it is (downloads and stored products). */
    val productRepository: ProductRepository
        get() = realmRepository as ProductRepository

    /** The rewarded offline time left, in milliseconds (zero or less when it has run out). */
    fun remainingOfflineTime(): Long = settingRepository.evriNoRemaining

    /** In download-only mode streaming is restricted: only downloaded tracks play. */
    fun isStreamingRestricted(): Boolean = isDownloadOnlyMode()

    /**
     * The playlist's download state from its stored product (RealmRepository.downloadState).
     */
    fun getPlaylistDownloadState(playlistId: Int): io.reactivex.rxjava3.core.Single<ProductDownloadState> =
        realmRepository.downloadState(playlistId, ProductType.PLAYLIST.value)

    /** Stores the playlist as a product of these tracks, added now; the sync service downloads its files. */
    fun downloadPlaylist(playlist: com.galraro.data.playlist.model.Playlist, tracks: List<Track>): io.reactivex.rxjava3.core.Single<Any> =
        realmRepository.saveProduct(playlist.id, ProductType.PLAYLIST.value, tracks.map { it.id }, System.currentTimeMillis())

    /** Checks the stored playlist product against the stored songs and reads it back (PlaylistSyncStep mode 2). */
    fun syncPlaylistProduct(playlistId: Int): io.reactivex.rxjava3.core.Single<*> =
        PlaylistSyncStep(playlistRepository as PlaylistRepositoryImpl, playlistId, 2).apply(playlistId) as io.reactivex.rxjava3.core.Single<*>

    /** Tells Adex that the user followed the playlist, as the artist page does for artists. */
    fun trackFollowedPlaylist(title: String): io.reactivex.rxjava3.core.Single<*> = trackPlaylistFollow(title, 0)

    /** Tells Adex that the user unfollowed the playlist. */
    fun trackUnfollowedPlaylist(title: String): io.reactivex.rxjava3.core.Single<*> = trackPlaylistFollow(title, 1)

    // The event goes out under the signed-in user's id, with the device's advertising id.
    private fun trackPlaylistFollow(title: String, mode: Int): io.reactivex.rxjava3.core.Single<*> =
        com.bumptech.glide.c_2.k(userRepository, false, 3).flatMap { user ->
            val adex = adexRepository
            app.single.zip.FlatMapObservable(adex.advertisingId(), PlaylistFollowRequest(adex, title, user.userId, mode), 0)
        }

    /**
     * Uploads the new cover for the playlist (the form field is named after the file, as user
     * images are sent); [tempUrl] is the local copy the screen shows meanwhile and is not sent.
     */
    fun uploadPlaylistCover(playlistId: Int, image: ByteArray, fileName: String, tempUrl: String): io.reactivex.rxjava3.core.Single<*> =
        app.utils.ResourceUtils.uploadCoverImage(playlistRepository, playlistId, image, fileName, tempUrl)

    /** The playlist that a car's content shelf links to (its tracks are listed once it is browsed). */
    fun loadTracksForPlaylist(playlistId: Int): io.reactivex.rxjava3.core.Single<com.galraro.data.playlist.model.Playlist> = refreshPlaylist(playlistId)

    /**
     * Whether every track may be played in order: a user whose plays are not limited may, and so
     * may one whose token carries the sequential playback right (missing settings count as limited).
     */
    fun canPlayAll(): Boolean =
        authenticationTokenRepository.loadStoredToken()?.hasSequentialPlaybackRight == true ||
            !((userRepository as UserRepositoryImpl).getSettings()?.limitPlays ?: true)
}
