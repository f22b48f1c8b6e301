package com.galraro.data.track.model

import com.galraro.data.util.PagedResults
import com.google.gson.annotations.SerializedName

/**
 * Wraps a Track that Gson reads from the JSON key PrimaryTrack.
 */
data class PrimaryTrack(
    @SerializedName("PrimaryTrack")
    var primaryTrack: Track
)

/** A page's tracks, each taken out of its wrapper (an artist's songs come so). */
val PagedResults<PrimaryTrack>.primaryTracks: List<Track> get() = results.map { it.primaryTrack }
