/*
 * Holds one priced option of a package as read from a JSON response, with Gson matching each
 * capitalised key to a property; the nested Merchant, the localised names and the optional
 * PackageSetting are read from the same object.
 */
package com.galraro.data.packages.model.response

import com.google.gson.annotations.SerializedName
import com.galraro.data.util.LocalisedString

/**
 * Setting is declared in the body rather than the constructor, so the generated equals, hashCode,
 * toString and copy ignore it; allowShare, maxSharedUsers and contentTier may be absent.
 */
data class PackageCost(
        @SerializedName("CostId")
        var costId: Int,
        @SerializedName("Currency")
        var currency: String,
        @SerializedName("Cost")
        var cost: String,
        @SerializedName("MerchantCode")
        var merchantCode: String,
        @SerializedName("MerchantId")
        var merchantId: Int,
        @SerializedName("Merchant")
        var merchant: Merchant,
        @SerializedName("IsAutoRenew")
        var isAutoRenew: Boolean,
        @SerializedName("DurationType")
        var durationType: String,
        @SerializedName("DurationLength")
        var durationLength: Int,
        @SerializedName("Name")
        var name: List<LocalisedString>,
        @SerializedName("AllowShare")
        var allowShare: Boolean?,
        @SerializedName("MaxSharedUsers")
        var maxSharedUsers: Int?,
        @SerializedName("ContentTier")
        var contentTier: Int?
) {
        /** How the carrier takes the subscription: an SMS destination and text, when it is made by SMS. */
        @SerializedName("Setting")
        var setting: PackageSetting? = null
}
