/*
 * Gson maps the EmailAvailable and Country JSON fields onto this email check result.
 */
package com.galraro.data.tpauthentication.model.response

import com.google.gson.annotations.SerializedName

data class EmailVerification(
    @SerializedName("EmailAvailable")
    var isAvailable: Boolean,
    @SerializedName("Country")
    var country: String?
)
