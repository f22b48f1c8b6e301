/*
 * Declares more Retrofit read endpoints for finding playlists and reading their contents, each as
 * a Single that emits once.
 */
package com.galraro.data.playlist

import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.data.util.PagedResults
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PlaylistQueryApi {

    /**
     * Paged like the other list reads: offset and count select the page, and productType goes out
     * as the type value.
     */
    @GET("playlists/trending")
    fun fetchTrendingPlaylists(@Query("offset") offset: Int, @Query("count") count: Int, @Query("type") productType: String): io.reactivex.rxjava3.core.Single<PagedResults<Playlist>>

    @GET("playlists/by-verified-user")
    fun fetchVerifiedUserPlaylists(@Query("userId") userId: Int ,@Query("offset") offset: Int, @Query("count") count: Int): io.reactivex.rxjava3.core.Single<PagedResults<Playlist>>

    /**
     * Returns a page of tracks, not playlists, for the playlist whose id is in the path.
     */
    @GET("playlists/{id}/tracks")
    fun fetchPlaylistTracks(@Path("id") playlistId: Int, @Query("offset") offset: Int, @Query("count") count: Int): io.reactivex.rxjava3.core.Single<PagedResults<Track>>

    /**
     * Not paged: all of an artist's playlists come back in one response.
     */
    @GET("artists/{id}/playlists")
    fun fetchArtistPlaylists(@Path("id") artistId: Int): io.reactivex.rxjava3.core.Single<List<Playlist>>
}
