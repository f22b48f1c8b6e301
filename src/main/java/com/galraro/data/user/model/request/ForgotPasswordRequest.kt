package com.galraro.data.user.model.request

import com.google.gson.annotations.SerializedName

/** The body of users/forgot-password. */
data class ForgotPasswordRequest(
    @SerializedName("Email") val email: String,
    @SerializedName("Language") val language: String
)
