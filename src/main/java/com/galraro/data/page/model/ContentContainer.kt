/*
 * Gson model of a content entry: its value text, share permission and content type.
 */
package com.galraro.data.page.model

import com.google.gson.annotations.SerializedName

data class ContentContainer(
    @SerializedName("Value") var value: String,
    @SerializedName("AllowShare") var allowShare: Boolean,
    @SerializedName("ContentType") var contentType: String)
