package com.galraro.data.album.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One disc of a release: the range of its tracks in the release's track list. */
@Parcelize
data class Volume(
    @SerializedName("FirstTrackIndex") val firstTrackIndex: Int,
    @SerializedName("LastTrackIndex") val lastTrackIndex: Int
) : Parcelable
