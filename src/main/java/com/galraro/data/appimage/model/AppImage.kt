/*
 * Gson model for an image entry, with its key, category and a list of localised values.
 */
package com.galraro.data.appimage.model

import com.google.gson.annotations.SerializedName
import com.galraro.data.util.LocalisedString

class AppImage (
    @SerializedName("Key")
    val key: String,

    @SerializedName("Category")
    val category: String,

    @SerializedName("Values")
    val values: List<LocalisedString>
)
