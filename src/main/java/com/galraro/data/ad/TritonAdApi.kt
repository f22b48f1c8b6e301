/*
 * Retrofit endpoint that POSTs a Triton ad request and returns the campaign response.
 */
package com.galraro.data.ad

import io.reactivex.rxjava3.core.Single
import com.galraro.data.ad.model.request.TritonAdRequest
import com.galraro.data.ad.model.response.CampaignAd
import retrofit2.http.Body
import retrofit2.http.POST

interface TritonAdApi {

    @POST("users/gettritonad")
    fun requestTritonAd(@Body request: TritonAdRequest): Single<CampaignAd>

}
