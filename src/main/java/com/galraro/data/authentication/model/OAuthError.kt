package com.galraro.data.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a failed OAuth request (RFC 6749 5.2): the error, which this API sends as a numeric
 * code such as "604", and its description.
 */
data class OAuthError(
    @SerializedName("error") val errorCode: String?,
    @SerializedName("error_description") val errorDescription: String?
)
