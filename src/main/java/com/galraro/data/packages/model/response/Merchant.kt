/*
 * Gson maps JSON "Name" and "MerchantId" onto name and the integer id.
 */
package com.galraro.data.packages.model.response

import com.google.gson.annotations.SerializedName

data class Merchant(
    @SerializedName("Name") var name: String,
    @SerializedName("MerchantId") var id: Int
)
