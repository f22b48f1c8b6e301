/*
 * Gson model for an album in a search response, read from capitalized JSON keys.
 */
package com.galraro.data.search.model.response

import com.google.gson.annotations.SerializedName

data class ElasticAlbumInfo(
    @SerializedName("Id")
    var id: Int,
    @SerializedName("Image")
    var image: String?,
    @SerializedName("Title")
    var title: String?
)
