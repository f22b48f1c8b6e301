/*
 * Retrofit declarations for artist reads: profile, similar and trending artists, play counts,
 * songs, albums and appearances. Each returns an RxJava Single that sends the request when
 * subscribed. Paged lists take an offset and a count, and any nullable query value passed as null
 * is left out of the URL, as Retrofit does.
 */
package com.galraro.data.artist

import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.artist.model.ArtistPlayCount
import com.galraro.data.artist.model.response.ArtistProfile
import com.galraro.data.track.model.PrimaryTrack
import com.galraro.data.util.PagedResults
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

interface ArtistApi {

    @GET("artists/{id}")
    fun getArtistProfile(@Path("id") artistId: Int): Single<ArtistProfile>

    @GET("artists/{id}/similar")
    fun getSimilarArtists(@Path("id") artistId: Int): Single<List<Artist>>

    /** A page of the artists a verified user (a profile's page) put out. */
    @GET("artists/by-verified-user")
    fun getVerifiedUserArtists(@Query("userId") userId: Int?, @Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Artist>>

    @GET("artists/trending")
    fun getTrendingArtistsPage(@Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Artist>>

    /**
     * Served from the stations path, with the artist id sent as the id query parameter rather than
     * in the path; it returns a plain list, not a page.
     */
    @GET("stations/stationtrendingartists")
    fun getTrendingArtists(@Query("id") artistId: Int): Single<List<Artist>>

    @GET("artists/{id}/counts")
    fun getArtistPlayCounts(@Path("id") artistId: Int): Single<ArtistPlayCount>

    /**
     * type, sortType and releasedInDays are optional filters; any of them passed as null is
     * dropped from the query.
     */
    @GET("artists/{id}/songs")
    fun getArtistSongs(@Path("id") artistId: Int, @Query("offset") offset: Int, @Query("count") count: Int, @Query("type") type: String?, @Query("sortType") sortType: String?,
                       @Query("releasedInDays") releasedInDays: Int?): Single<PagedResults<PrimaryTrack>>

    @GET("artists/{id}/albums")
    fun getArtistAlbums(
        @Path("id") artistId: Int,
        @Query("sortType") sortType: String?,
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): Single<PagedResults<Album>>

    /**
     * Sends no offset or count, so the page size is left to the server; getArtistAppearancesPage
     * calls the same path with paging.
     */
    @GET("artists/{id}/appearson")
    fun getArtistAppearances(@Path("id") artistId: Int, @Query("sortType") sortType: String?): Single<PagedResults<Album>>

    /** One page of the appears-on releases, paged by offset and count as the other artist lists are. */
    @GET("artists/{id}/appearson")
    fun getArtistAppearancesPage(@Path("id") artistId: Int, @Query("sortType") sortType: String?,
                                 @Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Album>>
}
