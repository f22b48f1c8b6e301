/*
 * Declares the Retrofit endpoints for the user's track collection: a paged listing, adding and
 * removing by id, a track's context and recommendations. Add and remove emit an untyped Any body,
 * which callers use only as a success signal.
 */
package com.galraro.data.track

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

import com.galraro.data.track.model.Track
import com.galraro.data.track.model.response.TrackContext
import com.galraro.data.util.PagedResults

/**
 * API for all track collection related actions.
 */
internal interface TrackCollectionApi {

    /**
     * offset and count page through the results; TrackRepository asks for offset 1 and count 1
     * when it needs only the total.
     */
    @GET("collection/tracks")
    fun getCollectionTracks(
        @Query("offset") offset: Int,
        @Query("count") count: Int,
        @Query("type") trackType: String
    ): Single<PagedResults<Track>>

    @PUT("collection/tracks/{id}")
    fun addToCollection(@Path("id") trackId: Int): Single<Any>

    @DELETE("collection/tracks/{id}")
    fun removeFromCollection(@Path("id") trackId: Int): Single<Any>

    @GET("tracks/{id}/context")
    fun getTrackContext(@Path("id") trackId: Int): Single<TrackContext>

    @GET("users/me/iq-recommendations/tracks")
    fun getIqRecommendations(): Single<List<Track>>
}
