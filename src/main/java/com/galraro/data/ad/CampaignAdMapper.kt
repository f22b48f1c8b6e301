/*
 * Maps a Triton campaign response to its Ad, copying the raw VAST XML onto it.
 */
package com.galraro.data.ad

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.ad.model.Ad
import com.galraro.data.ad.model.response.CampaignAd

object CampaignAdMapper : Function<CampaignAd, Ad> {

    /**
     * Mutates the Ad held by the response and returns that same instance, not a copy.
     */
    override fun apply(it: CampaignAd): Ad {
        var ad = it.ad
        ad.vast = it.xml
        return ad
    }

}
