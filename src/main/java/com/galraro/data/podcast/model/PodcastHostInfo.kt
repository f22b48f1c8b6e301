/*
 * Parcelable podcast host record that Gson fills from the JSON keys AuthorId, Name, Role and
 * Image; only image may be null.
 */
package com.galraro.data.podcast.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PodcastHostInfo(
        @SerializedName("AuthorId") val id: Int,
        @SerializedName("Name") val name: String,
        @SerializedName("Role") val role: String,
        @SerializedName("Image") val image: String?) : Parcelable
