/*
 * Retrofit endpoint for Adex requests keyed by customer and tag id.
 */
package com.galraro.data.adex

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AdexApi {

    /**
     * Because the result type wraps Response, non-2xx statuses arrive as values and not as errors.
     * AdexResponseUnwrapper turns them into errors.
     */
    @GET("ifa/c/{customerId}/t/{tagId}/request")
    fun requestAdex(
        @Path("customerId") customerId: String,
        @Path("tagId") tagId: String,
        @Query("ua") ua: String,
        @Query("ifa_type") ifaType: String,
        @Query("ifa") ifa: String,
        @Query("kv") kv: String,
        @Query("axd_mfi") axdMfi: String
    ): Single<Response<Any>>

}
