/*
 * Holds whether a playlist is in the user's collection, read by Gson from the JSON key
 * IsInCollection.
 */
package com.galraro.data.playlist.model.response

import com.google.gson.annotations.SerializedName

data class PlaylistContext(@field:SerializedName("IsInCollection") var isFavourited: Boolean)
