/*
 * Holds whether a track is in the collection, read from the "IsInCollection" JSON key.
 */
package com.galraro.data.track.model.response

import com.google.gson.annotations.SerializedName

data class TrackContext(
    @SerializedName("IsInCollection")
    var isFavourited: Boolean
)
