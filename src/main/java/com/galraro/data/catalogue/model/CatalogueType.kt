/*
 * Catalogue kinds, each carrying the string used both as the validate path segment and as the Gson
 * name; PODCAST maps to "Channel" and AUDIOBOOKS to "Books".
 */
package com.galraro.data.catalogue.model

import com.google.gson.annotations.SerializedName

enum class CatalogueType(val value: String) {

    @SerializedName("Album")
    ALBUM("Album"),

    @SerializedName("Mix")
    MIX("Mix"),

    @SerializedName("Playlist")
    PLAYLIST("Playlist"),

    @SerializedName("Channel")
    PODCAST("Channel"),

    @SerializedName("Episode")
    EPISODE("Episode"),

    @SerializedName("Books")
    AUDIOBOOKS("Books"),

    @SerializedName("Chapter")
    CHAPTER("Chapter")

}
