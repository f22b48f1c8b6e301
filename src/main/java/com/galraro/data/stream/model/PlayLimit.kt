/*
 * Gson model of a play-limit reply. cachedTimestamp has no annotation, so it maps by field name
 * and starts at 0.
 */
package com.galraro.data.stream.model

import com.google.gson.annotations.SerializedName

data class PlayLimit(

    @SerializedName("HasPlayLimit")
    val hasPlayLimit: Boolean,

    @SerializedName("RemainingPlay")
    val playsRemaining: Int?,

    var cachedTimestamp: Long = 0

)
