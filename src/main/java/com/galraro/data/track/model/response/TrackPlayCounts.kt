/*
 * Holds a track's global play counts, both total and recent, plus distinct versions of each,
 * mapped by Gson from the matching capitalised keys.
 */
package com.galraro.data.track.model.response

import com.google.gson.annotations.SerializedName

data class TrackPlayCounts(
    @SerializedName("GlobalTotal")
    var globalTotal: Int,
    @SerializedName("GlobalRecent")
    var globalRecent: Int,
    @SerializedName("DistinctGlobalTotal")
    var distinctGlobalTotal: Int,
    @SerializedName("DistinctGlobalRecent")
    var distinctGlobalRecent: Int
)
