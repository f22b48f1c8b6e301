package com.galraro.data.station.model.response

import com.google.gson.annotations.SerializedName

/** Server field IsInCollection maps to isFavourited, as in AlbumContext. */
data class StationContext(
    @SerializedName("IsInCollection")
    var isFavourited: Boolean
)
