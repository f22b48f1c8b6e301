package com.galraro.data.artist.model.response

import com.google.gson.annotations.SerializedName

/** The signed-in user's relation to an artist. */
data class ArtistContext(
    @SerializedName("IsFollowing")
    var isFollowing: Boolean
)
