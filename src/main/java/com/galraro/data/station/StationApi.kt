/*
 * Declares Retrofit GET endpoints for station metadata, each returning an RxJava Single that runs
 * the request when subscribed. Calls taking an id put it in the {id} path segment; the two paged
 * calls send offset and count as query parameters and return PagedResults, while the others return
 * plain lists or a single Station.
 */
package com.galraro.data.station

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

import com.galraro.data.station.model.Station
import com.galraro.data.station.model.StationIdentifier
import com.galraro.data.util.PagedResults

interface StationApi {

    @GET("stations/trending")
    fun getTrendingStations(): Single<List<Station>>

    @GET("artists/{id}/stations")
    fun getArtistStations(@Path("id") artistId: Int): Single<List<Station>>

    @GET("stations/{id}")
    fun getStation(@Path("id") stationId: Int): Single<Station>

    @GET("stations/{id}/identifiers")
    fun getStationIdentifiers(
        @Path("id") stationId: Int
    ): Single<List<StationIdentifier>>

    @GET("stations/{id}/similar")
    fun getSimilarStations(@Path("id") stationId: Int): Single<List<Station>>

    /** A page of the stations a verified user (a profile's page) put out. */
    @GET("stations/by-verified-user")
    fun getVerifiedUserStations(@Query("userId") userId: Int?, @Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Station>>

    /**
     * The number of stations already loaded is sent as the offset, so successive calls with the
     * same pageSize walk through the list page by page.
     */
    @GET("stations")
    fun getStationsPage(
        @Query("offset") dataLoaded: Int,
        @Query("count") pageSize: Int
    ): Single<PagedResults<Station>>
}
