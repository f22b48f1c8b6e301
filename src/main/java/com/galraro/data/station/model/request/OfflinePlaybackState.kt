package com.galraro.data.station.model.request

import com.google.gson.annotations.SerializedName
import java.util.Date

/** A playback event kept while offline, with the time it happened. */
data class OfflinePlaybackState(
    @SerializedName("Time") val time: Date,
    @SerializedName("State") val state: PlaybackState
)
