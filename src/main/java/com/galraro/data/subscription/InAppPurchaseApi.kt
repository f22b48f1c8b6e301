/*
 * Retrofit POST that sends a product code as the request body and leaves the response untyped as
 * Any.
 */
package com.galraro.data.subscription

import com.galraro.data.subscription.model.request.ProductCode
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

internal interface InAppPurchaseApi {

    @POST("subscription/new/in-app-purchase")
    fun postInAppPurchase(@Body productCode: ProductCode): Single<Any>

}
