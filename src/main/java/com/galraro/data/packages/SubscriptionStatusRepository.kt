package com.galraro.data.packages

import Ya.k_2

import android.content.Context

import retrofit2.Retrofit

class SubscriptionStatusRepository(
    context: Context,
    authenticatedRetrofit: Retrofit
) {
    /**
     * The proxy is created once per repository, from the authenticated Retrofit passed in.
     */
    private val api: SubscriptionStatusApi = authenticatedRetrofit.create(SubscriptionStatusApi::class.java)

    fun checkSubscriptionStatus(transactionId: String): k_2<Any> {
        return api.checkSubscriptionStatus(transactionId)
    }
}
