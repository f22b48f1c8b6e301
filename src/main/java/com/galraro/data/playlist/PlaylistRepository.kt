package com.galraro.data.playlist

import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import io.reactivex.rxjava3.core.Single

/**
 * The playlist calls of the API, with the playlists they return stored locally;
 * PlaylistRepositoryImpl is the implementation.
 */
interface PlaylistRepository {
    fun loadMoreTracks(loadedTracks: ArrayList<Track>, playlistId: Int, page: Int): Single<ArrayList<Track>>
    fun getTracksByType(offset: Int, limit: Int, type: TrackRequestType): Single<List<Playlist>>
    fun getTracksPage(playlistId: Int, offset: Int, amount: Int): Single<List<Track>>
    fun getPlaylistPreview(playlistId: Int): Single<Int>
    fun getPlaylistsPage(playlistId: Int, offset: Int): Single<List<Playlist>>
    fun loadPlaylist(albumId: Int): Single<Any>
    fun deletePlaylist(playlistId: Int): Single<Any>
    fun getPlaylistTracks(offset: Int, limit: Int, artistId: Int?): Single<List<Playlist>>
    fun getTracksByTypePage(playlistId: Int, offset: Int, type: TrackRequestType): Single<List<Playlist>>
    fun getUserPlaylists(artistId: Int): Single<List<Playlist>>
    fun updatePlaylistTracks(playlistId: Int, playlistTrackIds: List<Int>, trackIds: List<Int>): Single<Playlist>
    fun setPlaylistPublic(playlistId: Int, isPublic: Boolean): Single<Playlist>
    /** The playlist from the API, stored locally; a refresh asks the API as a first load does. */
    fun getPlaylist(playlistId: Int, refresh: Boolean = false): Single<Playlist>
}
