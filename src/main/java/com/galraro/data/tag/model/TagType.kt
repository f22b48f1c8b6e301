package com.galraro.data.tag.model

import com.google.gson.annotations.SerializedName

/**
 * The kind of a tag; value is the name the API takes in tagType and sends in TagType. Only public
 * types are listed to every user.
 */
enum class TagType(val value: String, val isPublic: Boolean) {
    @SerializedName("Genre") GENRE("Genre", true),
    @SerializedName("PrivateGenre") PRIVATE_GENRE("PrivateGenre", false),
    @SerializedName("Country") COUNTRY("Country", true),
    @SerializedName("Deceased") DECEASED("Deceased", true),
    @SerializedName("TargetTime") TARGET_TIME("TargetTime", true),
    @SerializedName("Users") USERS("Users", false)
}
