/*
 * Gson-mapped podcast response part holding whether the podcast is in the collection.
 */
package com.galraro.data.podcast.model.response

import com.google.gson.annotations.SerializedName

class PodcastContext(
        @SerializedName("IsInCollection") val isFavourited: Boolean
)
