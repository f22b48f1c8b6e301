/*
 * Request body carrying a required JWT under JwtToken and an optional Env value.
 */
package com.galraro.data.tpauthentication.model.request

import com.google.gson.annotations.SerializedName

data class TPTrueLoginRequest(
        @SerializedName("JwtToken")
        var token: String,
        @SerializedName("Env")
        var env: String? = null
)
