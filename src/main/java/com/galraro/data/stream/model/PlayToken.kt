/*
 * Gson model that holds the single value read from the JSON key "Token".
 */
package com.galraro.data.stream.model

import com.google.gson.annotations.SerializedName

data class PlayToken(

    @SerializedName("Token")
    var token: String

)
