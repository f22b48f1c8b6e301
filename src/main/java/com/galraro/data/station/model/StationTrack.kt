/*
 * Gson model pairing a Track with its per-station score and a nullable Rating read from the JSON
 * Vote key.
 */
package com.galraro.data.station.model

import com.google.gson.annotations.SerializedName

import com.galraro.data.track.model.Track

data class StationTrack(

    @SerializedName("StationTrackId")
    var stationTrackId: Int,

    @SerializedName("Track")
    var track: Track,

    @SerializedName("Score")
    var score: Double,

    @SerializedName("Vote")
    var vote: Rating?
)
