/*
 * Retrofit declarations for the signed-in user's artist collection: recommendations, per-artist
 * context, followed artists, and the follow, unfollow and vote-clearing writes. Write calls return
 * Single<Any>, so callers learn only whether the call succeeded or failed, not a typed body.
 */
package com.galraro.data.artist

import com.galraro.data.artist.model.Artist
import com.galraro.data.artist.model.response.ArtistContext
import com.galraro.data.artist.model.response.ArtistProfile
import com.galraro.data.util.PagedResults
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

interface ArtistCollectionApi {

    @GET("users/me/recommendedartist")
    fun getRecommendedArtistsPage(@Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Artist>>

    @GET("users/me/iq-recommendations/artists")
    fun getRecommendedArtists(): Single<List<ArtistProfile>>

    @GET("artists/{id}/context")
    fun getArtistContext(@Path("id") artistId: Int): Single<ArtistContext>

    /**
     * userId may be null, in which case Retrofit omits it from the query.
     */
    @GET("collection/followedartists")
    fun getFollowedArtists(@Query("offset") offset: Int, @Query("count") count: Int, @Query("userId") userId: Int?): Single<PagedResults<Artist>>

    @DELETE("collection/followedartists/{id}")
    fun deleteFollowedArtist(@Path("id") artistId: Int): Single<Any>

    @PUT("collection/followedartists/{id}")
    fun followArtist(@Path("id") artistId: Int): Single<Any>

    /**
     * Follows several artists in one request, sending the id list in the body.
     */
    @PUT("collection/follow-artists")
    fun followArtists(@Body ids: List<Int>): Single<Any>

    @HTTP(method = "DELETE", path = "collection/unfollow-artists", hasBody = true)
    fun unfollowArtists(@Body ids: List<Int>): Single<Any>

    @POST("stations/clearartistvotes")
    fun clearArtistVotes(@Query("artistId") artistId: Int, @Query("voteType") voteType: String): Single<Any>
}
