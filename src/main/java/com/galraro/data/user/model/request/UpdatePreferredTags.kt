package com.galraro.data.user.model.request

import com.google.gson.annotations.SerializedName

/** The body of users/{id}/preferred-tags: the names of the tags the user picked. */
data class UpdatePreferredTags(
    @SerializedName("Tags") val tags: ArrayList<String>
)
