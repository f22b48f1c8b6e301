/*
 * Holds whether an audiobook is in the user's collection, read from IsInCollection.
 */
package com.galraro.data.audiobook.model.response

import com.google.gson.annotations.SerializedName

data class AudiobookContext(
    @SerializedName("IsInCollection") var isFavourited: Boolean
)
