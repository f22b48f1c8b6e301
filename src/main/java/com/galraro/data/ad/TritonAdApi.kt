package com.galraro.data.ad

import Ya.k_2
import com.galraro.data.ad.model.request.TritonAdRequest
import com.galraro.data.ad.model.response.CampaignAd
import retrofit2.http.Body
import retrofit2.http.POST

interface TritonAdApi {

    /**
     * The path is relative, so it resolves against the Retrofit base URL.
     */
    @POST("users/gettritonad")
    fun requestTritonAd(@Body request: TritonAdRequest): k_2<CampaignAd>

}
