package app.auto.browser

import app.history.recentlyPlayed
import app.interceptors.SortOrder
import app.mapping.ArtistSyncHandler
import app.mapping.AudiobookUseCases
import app.mapping.CatalogRepositoryHub
import app.mapping.DownloadManager
import app.mapping.PodcastEpisodeLoader
import app.settings2.PlayerSettings
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.download.model.SortOption
import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.station.StationRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.user.UserRepository
import io.reactivex.rxjava3.core.Single

// The facades' members under the names the Android Auto browse loader reads them by.

/** Offline only: the player is in offline mode, so only what is stored on the device can play. */
fun PlayerSettings.isOfflineOnly(): Boolean = isOfflineMode()

val UserRepository.user get() = currentUser

val DownloadManager.downloadSettings: PlayerSettings get() = settingRepository

/** Albums stored on the device, read in offline mode. */
val DownloadManager.offlineAlbumRepository get() = productRepository

val ArtistSyncHandler.playbackSettings: PlayerSettings get() = settingRepository

/** The artist's most popular tracks. */
fun ArtistSyncHandler.getTopTracks(artistId: Int) = loadPopularTracks(artistId)

/** The artist's latest songs, the section that follows the popular ones. */
fun ArtistSyncHandler.getAlbums(artistId: Int) = loadNewReleases(artistId)

fun PlaylistRepository.getArtistPlaylists(artistId: Int) = getUserPlaylists(artistId)

/** The first page of stations the artist appears in. */
fun StationRepository.getArtistStations(artistId: Int) = getStationsForArtist(artistId, 1)

/** A page of the artist's own albums in the given order. */
fun ArtistRepository.getReleases(artistId: Int, sortOrder: SortOrder?, offset: Int, limit: Int) =
    getAlbums(artistId, sortOrder, offset, limit)

/** Every release the artist appears on, in the given order. */
fun ArtistRepository.getAllReleases(artistId: Int, sortOrder: SortOrder?) = getReleases(artistId, sortOrder)

val AudiobookUseCases.playbackSettings: PlayerSettings get() = settingRepository

/** The audiobook's chapters in order, every page of them. */
fun AudiobookUseCases.getAudiobook(audiobookId: Int) =
    audiobookRepository.getChapters(audiobookId, 1, SortOption.DATE_ASCENDING, ArrayList())

val PodcastEpisodeLoader.playbackSettings: PlayerSettings get() = settingRepository

/** The podcast's episodes, from the device in offline mode. */
fun PodcastEpisodeLoader.getPodcast(podcastId: Int) = getPodcastEpisodes(podcastId)

fun CatalogRepositoryHub.isOfflineOnly(): Boolean = settingRepository.isOfflineMode()

/**
 * The products of one list type, or null for a type this browser has no list of. The library
 * screen asks only for the user's playlists.
 */
fun CatalogRepositoryHub.getProductList(
    offset: Int,
    type: ProductListType,
    tag: String?,
    refresh: Boolean,
    sortOrder: SortOrder?
): Single<List<Product>>? = when (type) {
    ProductListType.MY_PLAYLISTS -> getFollowedPlaylists()
    else -> null
}

/** The first page of artists with the tag. */
fun TagRepository.getArtists(offset: Int, count: Int, tag: String) = getTagArtists(offset, count, tag)

fun TagRepository.getAlbums(offset: Int, count: Int, tag: String, sortType: String?) =
    getTagAlbums(offset, count, tag, sortType)

/** The tag's playlists, locked by the user's content tier. */
fun app.mapping.TagContentSource.getPlaylists(offset: Int, count: Int, tag: String) = tracksByTag(offset, count, tag)

/** The tag's stations, locked by the user's content tier. */
fun app.mapping.TagContentSource.getStations(offset: Int, count: Int, tag: String) = contentByTag(offset, count, tag)

/** The user's own playlists, the first 99; none when the server answers 404, as it does for a user with none. */
fun PlaylistRepository.getUserPlaylists() = getTracksByType(1, 99, com.galraro.data.track.model.request.TrackRequestType.ALL)
    .onErrorResumeNext { if (it is retrofit2.HttpException && it.code() == 404) Single.just(emptyList()) else Single.error(it) }

val app.mapping.ProductPairer.playbackSettings: PlayerSettings get() = settingRepository

/** The store of the products played on this device, which the history screen lists. */
val app.mapping.ProductPairer.favouritesRepository get() = realmRepository

/** The play history of products (albums, artists, playlists, stations, podcasts, audiobooks), newest first. */
fun repository.RealmRepository.getFavourites() = recentlyPlayed()

/** The playlist as the server has it now, read again after tracks were added to it. */
fun app.resources.ResourceUtils.getPlaylistTrackMap(repository: PlaylistRepository, playlistId: Int) =
    repository.getPlaylist(playlistId)
