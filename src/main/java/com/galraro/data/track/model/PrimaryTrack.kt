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

/** The tracks of a page of wrapped tracks (an artist's songs or videos). */
val PagedResults<PrimaryTrack>.primaryTracks: List<Track> get() = results.map { it.primaryTrack }
