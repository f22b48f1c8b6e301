package com.galraro.data.packages

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.galraro.data.packages.model.response.PackageCost
import com.galraro.data.packages.model.response.PurchaseCost

import io.reactivex.rxjava3.core.Single

interface SubscriptionStatusApi {
    /**
     * Relative path, so it resolves against the Retrofit instance's base URL.
     */
    @GET("packages/checksubscriptionstatus")
    fun checkSubscriptionStatus(
        @Query("transactionId") transactionId: String
    ): Single<Any>

    /** The carrier packages on offer. */
    @GET("packages")
    fun getPackages(): Single<List<PackageCost>>

    /** The packages the signed-in user is subscribed to through the carrier. */
    @GET("packages/subscriptions")
    fun getSubscriptions(): Single<List<PackageCost>>

    /** Starts a subscription to the package: the carrier sends an OTP to the number. */
    @POST("packages/{costId}/subscribe")
    fun subscribe(@Path("costId") costId: Int, @Query("msisdn") msisdn: String?): Single<PurchaseCost>

    /** Confirms a started subscription with the OTP the carrier sent. */
    @POST("packages/confirm")
    fun confirm(@Query("transactionId") transactionId: String, @Query("otp") otp: String): Single<PurchaseCost>

    @POST("packages/{costId}/unsubscribe")
    fun unsubscribe(@Path("costId") costId: Int): Single<Any>
}
