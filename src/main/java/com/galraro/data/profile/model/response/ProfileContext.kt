/*
 * Holds a single flag read by Gson from the JSON key IsFollowing, and the flag can be changed
 * after parsing.
 */
package com.galraro.data.profile.model.response

import com.google.gson.annotations.SerializedName

data class ProfileContext(
    @field:SerializedName("IsFollowing") var isFollowing: Boolean
)
