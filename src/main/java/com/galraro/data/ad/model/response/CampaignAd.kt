package com.galraro.data.ad.model.response

import com.google.gson.annotations.SerializedName
import com.galraro.data.ad.model.Ad

/**
 * Triton response: ad metadata plus its raw VAST XML.
 */
data class CampaignAd(
    @SerializedName("VastObject") val ad: Ad,
    @SerializedName("VastData") val xml: String
)
