package com.galraro.data.user.model

import com.google.gson.annotations.SerializedName

/** One way a user signs in: type is a LoginType value, value the name, number or device id. */
data class Login(
    @SerializedName("Type") val type: String,
    @SerializedName("Value") val value: String
)
