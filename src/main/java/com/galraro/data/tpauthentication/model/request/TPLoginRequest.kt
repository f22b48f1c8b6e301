/*
 * Login request body with every field nullable and defaulting to null, so a caller sets only the
 * fields one login uses.
 */
package com.galraro.data.tpauthentication.model.request

import com.google.gson.annotations.SerializedName

data class TPLoginRequest(
        @SerializedName("FBtoken")
        var token: String? = null,
        @SerializedName("Msisdn")
        var msisdn: String? = null,
        @SerializedName("Email")
        var email: String? = null,
        @SerializedName("CountryCallingCode")
        var countryCode: Int? = null,
        @SerializedName("Password")
        var password: String? = null
)
