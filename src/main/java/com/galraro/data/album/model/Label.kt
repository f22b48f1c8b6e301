/*
 * Holds a release's record label as Gson reads it; id and name may be null.
 */
package com.galraro.data.album.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Label(
    @SerializedName("LabelId") val id: Int?,
    @SerializedName("Name") val name: String?
) : Parcelable
