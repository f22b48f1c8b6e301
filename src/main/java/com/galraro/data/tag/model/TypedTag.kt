/*
 * Holds a tag's type, name and localised display names, read by Gson under the given JSON keys and
 * able to travel in a Parcel.
 */
package com.galraro.data.tag.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.galraro.data.util.LocalisedString

import kotlinx.parcelize.Parcelize

@Parcelize
data class TypedTag(
  @SerializedName("TagType")
  var type: TagType,
  @SerializedName("TagName")
  var name: String,
  @SerializedName("DisplayNames")
  var displayName: List<LocalisedString>
) : Parcelable
