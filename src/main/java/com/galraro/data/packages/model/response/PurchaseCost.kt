/*
 * Holds the outcome of a purchase request read from JSON by Gson.
 */
package com.galraro.data.packages.model.response

import com.google.gson.annotations.SerializedName

/**
 * The ResponseDescription key is stored as message.
 */
data class PurchaseCost(
        @SerializedName("TransactionId")
        var transactionId: String,
        @SerializedName("ResponseCode")
        var responseCode: String,
        @SerializedName("ResponseDescription")
        var message: String

)
