/*
 * Passes each package call straight to a SubscriptionStatusApi built from the given authenticated
 * Retrofit. It returns that call's Single unchanged, with no caching or mapping, so a request is
 * sent only when a caller subscribes to it.
 */
package com.galraro.data.packages

import io.reactivex.rxjava3.core.Single

import android.content.Context

import retrofit2.Retrofit

class SubscriptionStatusRepository(
    context: Context,
    authenticatedRetrofit: Retrofit
) {
    /**
     * Created once per repository; every method shares this one proxy.
     */
    private val api: SubscriptionStatusApi = authenticatedRetrofit.create(SubscriptionStatusApi::class.java)

    fun checkSubscriptionStatus(transactionId: String): Single<Any> {
        return api.checkSubscriptionStatus(transactionId)
    }

    fun getPackages() = api.getPackages()

    fun getSubscriptions() = api.getSubscriptions()

    fun subscribe(costId: Int, msisdn: String?) = api.subscribe(costId, msisdn)

    fun confirm(transactionId: String, otp: String) = api.confirm(transactionId, otp)

    fun unsubscribe(costId: Int) = api.unsubscribe(costId)
}
