package com.galraro.data.station.model.request

import com.google.gson.annotations.SerializedName

/** A playback event of a live show; created is in epoch seconds. */
data class LivePlaybackState(
    @SerializedName("ProductId") val productId: String,
    @SerializedName("Name") val name: String,
    @SerializedName("State") val state: String,
    @SerializedName("Created") val created: Long,
    @SerializedName("ProductType") val productType: String,
    @SerializedName("ParentId") val parentId: String?,
    @SerializedName("FileSource") val fileSource: String,
    @SerializedName("Debug") val debug: String?
)
