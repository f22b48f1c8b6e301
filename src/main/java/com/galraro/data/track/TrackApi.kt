/*
 * Declares the Retrofit endpoints for track metadata, and each one returns an RxJava Single that
 * emits one parsed response or an error. Single-track calls put the id in the URL path. Calls for
 * several tracks send the ids in the request body or as repeated query parameters. Lyrics and
 * chord charts live under songs/ instead of tracks/.
 */
package com.galraro.data.track

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

import com.galraro.data.credits.model.CreditContributor
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.response.RawClosedCaptionsString
import com.galraro.data.track.model.response.RawLyricString
import com.galraro.data.track.model.response.TrackPlayCounts

/**
 * API for handling all track requests.
 */
internal interface TrackApi {

    @GET("tracks/{id}")
    fun get(@Path("id") trackId: Int): Single<Track>

    @POST("tracks/get")
    fun getTracksByIds(@Body trackIds: List<Int>): Single<List<Track>>

    @GET("tracks/{id}/closed-captions")
    fun getClosedCaptions(
        @Path("id") trackId: Int,
        @Query("language") language: String
    ): Single<RawClosedCaptionsString>

    @GET("tracks/{id}/contributors")
    fun getContributors(@Path("id") trackId: Int): Single<List<CreditContributor>>

    @GET("tracks/{id}/counts")
    fun getPlayCounts(@Path("id") trackId: Int): Single<TrackPlayCounts>

    @GET("tracks/{id}/similar")
    fun getSimilarTracks(
        @Path("id") trackId: Int,
        @Query("type") trackType: String
    ): Single<List<Track>>

    /**
     * Posts ids and gets a list of ids back; TrackRepository sends at most 200 per call.
     */
    @POST("tracks/validatetracks")
    fun validateTracks(@Body trackIds: List<Int>): Single<List<Int>>

    /**
     * A List query value becomes one ids parameter per element, e.g. ids=1&ids=2.
     */
    @GET("tracks/iq-recommendation")
    fun getIqRecommendedTracks(@Query("ids") trackIds: List<Int>): Single<List<Track>>

    @POST("tracks/recommended")
    fun getRecommendedTracks(@Body trackRequests: List<Int>): Single<List<Track>>

    @GET("songs/{id}/lyrics")
    fun getLyrics(@Path("id") trackId: Int): Single<RawLyricString>

    /**
     * Same path as getLyrics but keyed by a String id; Retrofit leaves out the country parameter
     * when countryCode is null.
     */
    @GET("songs/{id}/lyrics")
    fun getLyricsWithSource(
        @Path("id") lyricFindId: String,
        @Query("country") countryCode: String?,
        @Query("source") source: String
    ): Single<RawLyricString>

    @GET("songs/{id}/chord-chart")
    fun getChordChart(@Path("id") trackId: Int): Single<RawLyricString>
}
