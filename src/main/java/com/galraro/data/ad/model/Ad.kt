package com.galraro.data.ad.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the named fields; vast is set afterwards by CampaignAdMapper, not from these keys.
 */
class Ad(
    @SerializedName("Title") val title: String? = null,
    @SerializedName("ImpressionUrl") val impressionUrl: String? = null,
    @SerializedName("Duration") val duration: String? = null,
    @SerializedName("MediaFile") val mediaFile: String? = null,
    @SerializedName("Image") val image: String? = null,
    @SerializedName("ClickUrl") val clickUrl: String? = null,
    var vast: String? = null,
    var isAdMobAd: Boolean = false,
    /** Set on the default ad a listener without a subscription gets when the free tier plays one. */
    var hasFreeAd: Boolean = false
)
