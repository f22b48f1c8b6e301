package com.galraro.data.audiobook.model.response

import com.google.gson.annotations.SerializedName

/** The cover image URL of an audiobook. */
data class AudiobookCover(
    @SerializedName("Cover") val cover: String
)
