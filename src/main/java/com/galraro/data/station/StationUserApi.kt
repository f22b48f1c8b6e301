/*
 * Declares Retrofit endpoints for a signed-in user's station data: their collection,
 * recommendations, track fetching, votes, track extras and stakkars. Every call returns an RxJava
 * Single that sends the request only when subscribed. Mutations use PUT and DELETE on shared
 * paths, so one path both adds and removes, and deleteVotes is overloaded to clear either all of a
 * station's votes or one track's.
 */
package com.galraro.data.station

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

import com.galraro.data.station.model.LikedTrack
import com.galraro.data.station.model.Station
import com.galraro.data.station.model.StationTrack
import com.galraro.data.station.model.StationVote
import com.galraro.data.station.model.Vote
import com.galraro.data.station.model.Stakkar
import com.galraro.data.station.model.response.StationContext
import com.galraro.data.station.model.TrackExtras
import com.galraro.data.util.PagedResults

interface StationUserApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null userID sends only
     * offset and count.
     */
    @GET("collection/stations")
    fun getCollectionStations(
        @Query("offset") offset: Int,
        @Query("count") count: Int,
        @Query("userId") userID: Int?
    ): Single<PagedResults<Station>>

    @GET("stakkars/{id}")
    fun getStakkar(@Path("id") id: Int): Single<Stakkar>

    /**
     * A null nextTrackId or previousTrackId is omitted from the query; the response's ads arrive
     * paired with their XML, which ResponseMapper type 5 merges.
     */
    @GET("stations/{id}/trackextras")
    fun getTrackExtras(
        @Path("id") stationId: Int,
        @Query("deviceId") deviceId: Int,
        @Query("nextTrackId") nextTrackId: Int?,
        @Query("previousTrackId") previousTrackId: Int?,
        @Query("includeAds") includeAds: Boolean,
        @Query("adProvider") adProvider: String,
        @Query("tritonLsid") tritonLsid: String
    ): Single<TrackExtras>

    @GET("users/me/recommendedstations")
    fun getRecommendedStations(
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): Single<PagedResults<Station>>

    @GET("stations/{id}/tracks")
    fun getLikedTracks(
        @Path("id") id: Int,
        @Query("userId") userID: Int,
        @Query("voteType") voteType: String
    ): Single<List<LikedTrack>>

    /**
     * A POST with no request body: the count, and the optional trackHash when not null, go in the
     * query string; the returned List<StationTrack> is the shape ResponseMapper's track types
     * expect.
     */
    @POST("stations/{id}/gettracks")
    fun getTracks(
        @Path("id") stationId: Int,
        @Query("count") count: Int,
        @Query("trackHash") trackHash: String?
    ): Single<List<StationTrack>>

    @POST("stations/{id}/getsynctracks")
    fun getSyncTracks(@Path("id") stationId: Int): Single<List<StationTrack>>

    @GET("stations/{id}/context")
    fun getStationContext(@Path("id") stationId: Int): Single<StationContext>

    /**
     * The votes are serialized as a JSON array in the request body; the returned List<StationVote>
     * is the shape ResponseMapper's FIRST_VOTE reads.
     */
    @PUT("stations/{id}/vote")
    fun submitVotes(
        @Path("id") stationId: Int,
        @Body body: List<Vote>
    ): Single<List<StationVote>>

    /**
     * With no query parameters, this form clears every vote on the station.
     */
    @DELETE("stations/{id}/votes")
    fun deleteVotes(@Path("id") stationId: Int): Single<Any>

    /**
     * PUT on this path adds the station to the collection, and the DELETE below on the same path
     * removes it; both ignore the response body's type.
     */
    @PUT("collection/stations/{id}")
    fun addStationToCollection(@Path("id") stationId: Int): Single<Any>

    @DELETE("collection/stations/{id}")
    fun removeStationFromCollection(@Path("id") id: Int): Single<Any>

    /**
     * Creates a station from a seed, sending the seed's id and type as query parameters, and
     * returns the new Station.
     */
    @POST("stations/addbyseed")
    fun addStationBySeed(
        @Query("id") id: Int,
        @Query("type") type: String
    ): Single<Station>

    /**
     * Clears the votes of one track of the category given, unlike the form above, which clears
     * all of the station's votes.
     */
    @DELETE("stations/{id}/votes")
    fun deleteVotes(
        @Path("id") stationId: Int,
        @Query("trackId") trackId: Int,
        @Query("category") category: String
    ): Single<Any>
}
