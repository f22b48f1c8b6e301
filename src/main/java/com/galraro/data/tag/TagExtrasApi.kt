/*
 * Two GET endpoints that the repository reaches through its services Retrofit: a page of trending
 * playlists for one tag type, and an unpaged list of verified user profiles for a tags string.
 */
package com.galraro.data.tag

import com.galraro.data.playlist.model.Playlist
import com.galraro.data.profile.model.Profile
import com.galraro.data.util.PagedResults
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

internal interface TagExtrasApi {

    @GET("playlists/trending-by-tagtype")
    fun getTrendingPlaylistsByTagType(
        @Query("tagType") tagType: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): Single<PagedResults<Playlist>>

    @GET("users/verified")
    fun getVerifiedUsersByTags(@Query("tags") tags: String): Single<List<Profile>>

}
