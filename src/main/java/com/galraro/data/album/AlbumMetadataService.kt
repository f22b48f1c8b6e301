/*
 * Declares the Retrofit endpoints of the catalogue service: album lookups, contributor credits,
 * release tracks and paged album lists, each returned as an RxJava Single. AlbumRepository builds
 * the implementation from its metadata Retrofit.
 */
package com.galraro.data.album

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.galraro.data.album.model.Album
import com.galraro.data.credits.model.CreditContributor
import com.galraro.data.track.model.Track
import com.galraro.data.util.PagedResults

interface AlbumMetadataService {

    @GET("artists/{id}/albums")
    fun getArtistAlbums(@Path("id") id: Int, @Query("sortType") type: String?): Single<PagedResults<Album>>

    /**
     * offset and count choose the page; the PagedResults wrapper also carries a total.
     */
    @GET("albums/newbydate")
    fun getNewReleases(@Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Album>>

    @GET("albums/{id}/contributors")
    fun getAlbumContributors(@Path("id") id: Int): Single<List<CreditContributor>>

    @GET("albums/{id}")
    fun getAlbum(@Path("id") id: Int): Single<Album>

    /**
     * tracksRequestType is required here; AlbumRepository passes the value of a TrackRequestType.
     */
    @GET("releases/{id}/tracks")
    fun getReleaseTracks(@Path("id") id: Int, @Query("type") tracksRequestType: String): Single<List<Track>>

    @GET("albums/trending")
    fun getTrendingAlbums(@Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Album>>

    /** A page of the albums a verified user (a profile's page) put out. */
    @GET("albums/by-verified-user")
    fun getVerifiedUserAlbums(@Query("userId") userId: Int?, @Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Album>>

}
