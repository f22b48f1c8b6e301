package com.galraro.data.artist.model

import com.google.gson.annotations.SerializedName

/** How often an artist's songs were played, as artists/{id}/counts returns it. */
data class ArtistPlayCount(
    @SerializedName("GlobalTotal")
    var globalTotal: Int,
    @SerializedName("GlobalRecent")
    var globalRecent: Int
)
