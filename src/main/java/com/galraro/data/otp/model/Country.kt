package com.galraro.data.otp.model

import P6.b_2

/**
 * code, countryName and prefix are required; only msisdnLength is nullable and defaults to null.
 */
data class Country(
    val code: String,
    @b_2("name")
    val countryName: String,
    @b_2("dial_code")
    val prefix: String,
    val msisdnLength: List<Int>? = null
)
