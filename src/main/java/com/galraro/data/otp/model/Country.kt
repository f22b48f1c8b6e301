/*
 * Country entry read by Gson: JSON "name" fills countryName, "dial_code" fills prefix, and
 * msisdnLength defaults to null.
 */
package com.galraro.data.otp.model

import com.google.gson.annotations.SerializedName

data class Country(
    val code: String,
    @SerializedName("name")
    val countryName: String,
    @SerializedName("dial_code")
    val prefix: String,
    val msisdnLength: List<Int>? = null
)
