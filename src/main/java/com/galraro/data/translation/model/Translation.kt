/*
 * Gson-mapped translation entry holding a key, whether its text is HTML, and its localised values.
 */
package com.galraro.data.translation.model

import com.google.gson.annotations.SerializedName
import com.galraro.data.util.LocalisedString

data class Translation(
  @SerializedName("Key") var key: String,
  @SerializedName("HtmlEnabled") var htmlEnabled: Boolean,
  @SerializedName("Values") var values: List<LocalisedString>
)
