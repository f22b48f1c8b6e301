/*
 * Serves playlist data by joining two Retrofit APIs with local storage in a Realm repository and a
 * media cache. Most reads run a network call, unwrap its results list, and pass it through
 * savePlaylists so callers receive what was stored. Collection changes update a local playlist
 * count only after the server call succeeds. Track lists come either one page at a time or through
 * a recursive loader that collects every page into one shared list.
 */
package com.galraro.data.playlist

import android.content.Context
import app.cache2.MediaCacheManager
import com.galraro.data.playlist.model.request.PlaylistInfo
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import io.reactivex.rxjava3.core.Single
import repository.RealmRepository
import retrofit2.Retrofit

/**
 * Two Retrofit instances are taken: servicesRetrofit backs the collection and edit calls, and
 * metadataRetrofit backs the track and playlist queries.
 */
class PlaylistRepositoryImpl(val context: Context,
                             servicesRetrofit: Retrofit,
                             metadataRetrofit: Retrofit,
                             val realmRepository: RealmRepository,
                             val cacheRepository: MediaCacheManager): PlaylistRepository {

  val servicesApi = servicesRetrofit.create(PlaylistApi::class.java)
  private val metadataApi = metadataRetrofit.create(PlaylistQueryApi::class.java)

  /** The services API under the name the shelf and product sheet callers use. */
  val api: PlaylistApi get() = servicesApi

  /** The playlist lists the browse shelves page through (summaries and items), under the name their facade uses. */
  val playlistService: PlaylistRepositoryImpl get() = this

  /** A page of the user's own playlists, each shown as a summary. */
  fun getPlaylistSummaries(offset: Int, count: Int) = servicesApi.fetchPlaylists(offset, count, TrackRequestType.ALL.value)

  /** A page of the playlists in the user's collection. */
  fun getPlaylistItems(offset: Int, count: Int) = servicesApi.fetchFavouritePlaylists(offset, count)

  // Keeps loading pages until all tracks are in; on failure the tracks loaded so far are returned
  override fun loadMoreTracks(loadedTracks: ArrayList<Track>, playlistId: Int, page: Int): Single<ArrayList<Track>> =
    metadataApi.fetchPlaylistTracks(playlistId, page, 99)
      .flatMap { result ->
        loadedTracks.addAll(result.results)
        // loadedTracks is filled in place and passed down, so each level sees every earlier page;
        // with a total of 250 the loads go 99, 198, 250, and the next request's page grows by 99
        // each time.
        if (loadedTracks.size < result.total) loadMoreTracks(loadedTracks, playlistId, page + 99)
        else Single.just(loadedTracks)
      }
      .doOnSuccess { cacheRepository.cachePlaylistTracks(context, playlistId, it) }
      .onErrorResumeNext { Single.just(loadedTracks) }


  /**
   * After the save step, every playlist emitted is marked isOwner = true.
   */
  override fun getTracksByType(offset: Int,
                               limit: Int,
                               type: TrackRequestType) =
    servicesApi.fetchPlaylists(offset, limit, type.value)
      .map { it.results }
      .flatMap { realmRepository.savePlaylists(it) }
      .map { playlists -> playlists.onEach { it.isOwner = true } }



  override fun getTracksPage(playlistId: Int,
                             offset: Int,
                             amount: Int) =
    metadataApi.fetchPlaylistTracks(playlistId, offset, amount)
      .map { it.results }

  /**
   * Requests a page of one playlist only to read the total count, and emits just that count.
   */
  override fun getPlaylistPreview(playlistId: Int) =
    metadataApi.fetchVerifiedUserPlaylists(playlistId, 1, 1)
      .map { it.total }

  /**
   * The page size is fixed at 10 playlists per call.
   */
  override fun getPlaylistsPage(playlistId: Int,
                                offset: Int) =
    metadataApi.fetchVerifiedUserPlaylists(playlistId, offset, 10)
      .map { it.results }
      .flatMap { realmRepository.savePlaylists(it) }


  /**
   * The local playlist count is raised only after the server accepts the add; an error leaves it
   * unchanged.
   */
  override fun loadPlaylist(albumId: Int) =
    servicesApi.addToCollection(albumId)
      .doOnSuccess { realmRepository.incrementPlaylistCount() }


  override fun deletePlaylist(playlistId: Int) =
    servicesApi.deleteFromCollection(playlistId)
      .doOnSuccess { realmRepository.decrementPlaylistCount() }


  /**
   * Saves the collection page, then drops any playlist whose id equals artistId.
   */
  override fun getPlaylistTracks(offset: Int,
                                 limit: Int,
                                 artistId: Int?) =
    servicesApi.fetchFavouritePlaylists(offset, limit)
      .map { it.results }
      .flatMap { realmRepository.savePlaylists(it) }
      .map { playlists -> playlists.filter { it.id != artistId } }


  override fun getTracksByTypePage(playlistId: Int,
                                   offset: Int,
                                   type: TrackRequestType) =
    metadataApi.fetchTrendingPlaylists(playlistId, offset, type.value)
      .map { it.results }
      .flatMap { realmRepository.savePlaylists(it) }


  override fun getUserPlaylists(artistId: Int) =
    metadataApi.fetchArtistPlaylists(artistId)
      .flatMap { realmRepository.savePlaylists(it) }


  /**
   * Removal runs first and the add starts only after it succeeds, so a failed removal means no
   * tracks are added.
   */
  override fun updatePlaylistTracks(playlistId: Int,
                                    playlistTrackIds: List<Int>,
                                    trackIds: List<Int>) =
    servicesApi.removeTracks(playlistId, playlistTrackIds)
      .flatMap { servicesApi.addTracks(playlistId, trackIds) }


  /**
   * Sends a PlaylistInfo with only isPublic set, then emits the server's playlist once the local
   * save finishes, not the value the save emits.
   */
  override fun setPlaylistPublic(playlistId: Int, isPublic: Boolean) =
    servicesApi.updatePlaylist(playlistId, PlaylistInfo(isPublic = isPublic))
      .flatMap { playlist -> realmRepository.savePlaylist(playlist).map { playlist } }

  /**
   * The playlist emitted is the one fetched from the server, and it comes out only after
   * savePlaylist finishes.
   */
  override fun getPlaylist(playlistId: Int, refresh: Boolean) =
    servicesApi.fetchPlaylist(playlistId)
      .flatMap { playlist -> realmRepository.savePlaylist(playlist).map { playlist } }
}
