/*
 * Gson model holding whether an album sits in the user's collection.
 */
package com.galraro.data.album.model.response

import com.google.gson.annotations.SerializedName

data class AlbumContext (
    @SerializedName("IsInCollection")
    var isFavourited: Boolean
)
