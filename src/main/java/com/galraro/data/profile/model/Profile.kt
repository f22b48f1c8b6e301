package com.galraro.data.profile.model

import com.google.gson.annotations.SerializedName

/** A user as others see it: the public profile that users/{id}/profile returns. */
data class Profile(
    @SerializedName("UserId") val id: Int,
    @SerializedName("DisplayName") val name: String,
    /** The user's handle; a shared profile link names the profile by it when it has one. */
    @SerializedName("Username") val username: String? = null,
    @SerializedName("Image") val image: String?,
    /** How many users follow this one (OrderComparator sorts by it, most followed first). */
    @SerializedName("FollowerCount") val followerCount: Int = 0
) {
    /** Set on the profiles of a tag's verified list (TagResultMapper). */
    var verified: Boolean = false
}
