/*
 * Gson model for a search response artist, keyed by "ArtistId" and "Name".
 */
package com.galraro.data.search.model.response

import com.google.gson.annotations.SerializedName

data class ElasticArtistInfo(
    @SerializedName("ArtistId")
    var id: Int,
    @SerializedName("Name")
    var name: String?
)
