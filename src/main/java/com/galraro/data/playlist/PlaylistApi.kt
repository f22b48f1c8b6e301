/*
 * Declares the Retrofit endpoints for reading and changing playlists, their tracks, cover images
 * and the user's collection, each returning an RxJava Single that emits once. Paged reads take
 * offset and count query values and return PagedResults, and calls on one playlist put its id into
 * the {id} path segment. Calls whose reply carries nothing needed are typed Single<Any>.
 */
package com.galraro.data.playlist

import com.galraro.data.playlist.model.Playlist
import com.galraro.data.playlist.model.request.PlaylistInfo
import com.galraro.data.playlist.model.response.PlaylistContext
import com.galraro.data.util.LocalisedString
import com.galraro.data.util.PagedResults
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface PlaylistApi {

    /**
     * Reads a page of the current user's recommended playlists.
     */
    @GET("users/me/recommendedplaylists")
    fun getTracksByType2(@Query("offset") offset: Int, @Query("count") count: Int): io.reactivex.rxjava3.core.Single<PagedResults<Playlist>>

    /**
     * productType is sent as given in the type query value.
     */
    @GET("playlists")
    fun fetchPlaylists(@Query("offset") offset: Int, @Query("count") count: Int, @Query("type") productType: String): io.reactivex.rxjava3.core.Single<PagedResults<Playlist>>

    @GET("playlists/{id}")
    fun fetchPlaylist(@Path("id") playlistId: Int): io.reactivex.rxjava3.core.Single<Playlist>

    @GET("playlists/{id}/context")
    fun fetchPlaylistContext(@Path("id") playlistId: Int): io.reactivex.rxjava3.core.Single<PlaylistContext>

    @POST("playlists")
    fun createPlaylist(@Body playlistInfo: PlaylistInfo): io.reactivex.rxjava3.core.Single<Playlist>

    /**
     * PATCH sends the PlaylistInfo as a partial update, and the reply is the playlist as the
     * server returns it.
     */
    @PATCH("playlists/{id}")
    fun updatePlaylist(@Path("id") playlistId: Int, @Body playlistInfo: PlaylistInfo): io.reactivex.rxjava3.core.Single<Playlist>

    @DELETE("playlists/{id}")
    fun deletePlaylist(@Path("id") playlistId: Int): io.reactivex.rxjava3.core.Single<Any>

    /**
     * The track ids travel as the request body list, and the reply is the updated playlist.
     */
    @POST("playlists/{id}/tracks")
    fun addTracks(@Path("id") playlistId: Int, @Body trackIds: List<Int>): io.reactivex.rxjava3.core.Single<Playlist>

    @HTTP(method = "DELETE", path = "playlists/{id}/tracks", hasBody = true)
    fun removeTracks(@Path("id") playlistId: Int, @Body trackIds: List<Int>): io.reactivex.rxjava3.core.Single<Any>

    /**
     * Moves one entry, addressed by its playlistTrackId rather than a track id, to the position
     * given by toPosition.
     */
    @PATCH("playlists/{id}/tracks")
    fun moveTrack(@Path("id") id: Int, @Query("playlistTrackId") playlistTrackId: Int, @Query("toPosition") to: Int): io.reactivex.rxjava3.core.Single<Any>

    @PUT("playlists/{id}/image/cover")
    @Multipart
    fun uploadCoverImage(@Path("id") productId: Int, @Query("language") language: String, @Part body: MultipartBody.Part): io.reactivex.rxjava3.core.Single<LocalisedString>

    @DELETE("playlists/{id}/image/cover")
    fun deleteCoverImage(@Path("id") productId: Int, @Query("language") language: String): io.reactivex.rxjava3.core.Single<Any>

    @POST("playlists/{id}/download-to-cloud")
    fun downloadToCloud(@Path("id") productId: Int): io.reactivex.rxjava3.core.Single<Any>

    /**
     * Reads a page of playlists from the onboarding tag preferences resource.
     */
    @GET("playlists/onboarding-tag-preferences")
    fun getAlbumsByType(@Query("offset") offset: Int, @Query("count") count: Int): io.reactivex.rxjava3.core.Single<PagedResults<Playlist>>

    @GET("collection/fav-playlists")
    fun fetchFavouritePlaylists(@Query("offset") offset: Int, @Query("count") count: Int): io.reactivex.rxjava3.core.Single<PagedResults<Playlist>>

    /**
     * Adding and removing a collection entry use PUT and DELETE on the same path.
     */
    @PUT("collection/playlists/{id}")
    fun addToCollection(@Path("id") playlistId: Int): io.reactivex.rxjava3.core.Single<Any>

    @DELETE("collection/playlists/{id}")
    fun deleteFromCollection(@Path("id") playlistId: Int): io.reactivex.rxjava3.core.Single<Any>
}
