package com.galraro.data.user.model

import com.google.gson.annotations.SerializedName

/**
 * The user's settings for this application (users/{id}/settings): download and offline limits and
 * which extras the player may show.
 */
data class Settings(
    @SerializedName("MaxDownloadLimit") val maxDownloadLimit: Int,
    @SerializedName("OfflineMaximumDuration") var offlineMaximumDuration: Long,
    @SerializedName("AllowLyrics") val allowLyrics: Boolean,
    @SerializedName("AllowChordCharts") val allowChordCharts: Boolean
)
