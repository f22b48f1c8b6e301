/*
 * Holds the two vote outcomes; Gson maps "Liked" and "Disliked" to them, and type holds the same
 * text.
 */
package com.galraro.data.station.model

import com.google.gson.annotations.SerializedName

enum class Rating(val type: String) {
    @SerializedName("Liked")
    LIKED("Liked"),
    @SerializedName("Disliked")
    DISLIKED("Disliked")
}
