package com.galraro.data.track.model

import com.google.gson.annotations.SerializedName

/**
 * Wraps a Track that Gson reads from the JSON key PrimaryTrack.
 */
data class PrimaryTrack(
    @SerializedName("PrimaryTrack")
    var primaryTrack: Track
)
