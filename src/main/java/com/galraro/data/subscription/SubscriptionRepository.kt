/*
 * Builds the purchase API from the services Retrofit, then wraps a product code string in a
 * ProductCode body and posts it as a purchase request.
 */
package com.galraro.data.subscription

import analytics.AnalyticsTracker
import com.galraro.data.subscription.model.request.ProductCode
import io.reactivex.rxjava3.core.Single
import retrofit2.Retrofit

class SubscriptionRepository(servicesRetrofit: Retrofit, analytics: AnalyticsTracker) {

    private val api: InAppPurchaseApi = servicesRetrofit.create(InAppPurchaseApi::class.java)

    fun purchaseInAppProduct(productCode: String): Single<Any> =
        ProductCode(productCode).let { api.postInAppPurchase(it) }


}
