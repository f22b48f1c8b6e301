package com.galraro.data.artist.model.response

import com.galraro.data.util.LocalisedString
import com.google.gson.annotations.SerializedName

/**
 * An artist as artists/{id} returns it; content is the artist page as a JSON string, which
 * ArtistRepository reads into a Content.
 */
data class ArtistProfile(
    @SerializedName("Identity")
    val identity: Identity,
    @SerializedName("Image")
    val image: String?,
    @SerializedName("Translations")
    val translations: List<LocalisedString>?,
    @SerializedName("Content")
    val content: String?,
    // The artist's typed tags (countries, genres), as the tag group artists carry them.
    @SerializedName("TypedTags")
    val tags: List<com.galraro.data.tag.model.TypedTag>? = null
) {
    data class Identity(
        @SerializedName("ArtistId")
        val id: Int,
        @SerializedName("Name")
        val name: String
    )
}
