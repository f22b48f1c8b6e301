/*
 * Retrofit interface for the two activity endpoints. Language goes in a Language header and is
 * left out when null, and a null count is likewise left out.
 */
package com.galraro.data.feed

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.galraro.data.feed.model.response.FeedItem

internal interface FeedService {
    @GET("users/me/activity")
    fun getMyActivity(@Header("Language") language: String?,
                      @Query("count") count: Int?): Single<List<FeedItem>>

    @GET("users/{id}/activity")
    fun getUserActivity(@Header("Language") language: String?, @Path("id") id: String): Single<List<FeedItem>>
}
