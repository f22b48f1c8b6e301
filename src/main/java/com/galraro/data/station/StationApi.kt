package com.galraro.data.station

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import Ya.k_2

import com.galraro.data.station.model.Station
import com.galraro.data.station.model.StationIdentifier
import com.galraro.data.util.PagedResults

interface StationApi {

    @GET("stations/trending")
    fun getTrendingStations(): k_2<List<Station>>

    @GET("artists/{id}/stations")
    fun getArtistStations(@Path("id") artistId: Int): k_2<List<Station>>

    @GET("stations/{id}")
    fun getStation(@Path("id") stationId: Int): k_2<Station>

    @GET("stations/{id}/identifiers")
    fun getStationIdentifiers(
        @Path("id") stationId: Int
    ): k_2<List<StationIdentifier>>

    @GET("stations/{id}/similar")
    fun getSimilarStations(@Path("id") stationId: Int): k_2<List<Station>>

    /**
     * The offset is the number of items already loaded, and count is the page size. For example,
     * with 40 loaded and pageSize 20, the next call asks for items 40 to 59.
     */
    @GET("stations")
    fun getStationsPage(
        @Query("offset") dataLoaded: Int,
        @Query("count") pageSize: Int
    ): k_2<PagedResults<Station>>
}
