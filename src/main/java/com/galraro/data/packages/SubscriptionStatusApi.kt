package com.galraro.data.packages

import retrofit2.http.GET
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

interface SubscriptionStatusApi {
    /**
     * Relative path, so it resolves against the Retrofit instance's base URL.
     */
    @GET("packages/checksubscriptionstatus")
    fun checkSubscriptionStatus(
        @Query("transactionId") transactionId: String
    ): Single<Any>
}
