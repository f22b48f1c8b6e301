/*
 * Fetches a Triton ad for a listener session and content item. It builds a TritonAdRequest, posts
 * it through the Retrofit API, and passes the response through CampaignAdMapper so the returned Ad
 * carries its VAST XML.
 */
package com.galraro.data.ad

import io.reactivex.rxjava3.core.Single
import com.galraro.data.ad.model.Ad
import com.galraro.data.ad.model.AdSourceType
import com.galraro.data.ad.model.request.TritonAdRequest
import retrofit2.Retrofit

class TritonAdRepository(servicesRetrofit: Retrofit) {

    /**
     * The API proxy is created once per repository and reused by every fetch.
     */
    private val api = servicesRetrofit.create(TritonAdApi::class.java)

    fun fetchTritonAd(lsid: String, adSourceType: AdSourceType, id: Int): Single<Ad> {
        val request = TritonAdRequest(lsid, adSourceType, id)
        return api.requestTritonAd(request).map(CampaignAdMapper)
    }

}
