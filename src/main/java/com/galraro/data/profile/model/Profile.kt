package com.galraro.data.profile.model

import com.google.gson.annotations.SerializedName

/** A user as others see it: the public profile that users/{id}/profile returns. */
data class Profile(
    @SerializedName("UserId") val id: Int,
    @SerializedName("DisplayName") val name: String,
    @SerializedName("Image") val image: String?
) {
    /** Set on the profiles of a tag's verified list (TagResultMapper). */
    var verified: Boolean = false
}
