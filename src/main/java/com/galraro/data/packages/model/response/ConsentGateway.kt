/*
 * Gson maps the capitalized JSON keys CGUrl, SuccessRedirectUrl and FailureRedirectUrl onto these
 * three mutable URL fields.
 */
package com.galraro.data.packages.model.response

import com.google.gson.annotations.SerializedName

data class ConsentGateway(
    @SerializedName("CGUrl") var consentUrl: String,
    @SerializedName("SuccessRedirectUrl") var successUrl: String,
    @SerializedName("FailureRedirectUrl") var failureUrl: String
)
