/*
 * Holds two app settings that Gson reads and writes under capitalised JSON keys.
 */
package com.galraro.data.setting.model

import com.google.gson.annotations.SerializedName

data class ApplicationSettings(
    @SerializedName("TracksPerPreroll")
    var tracksPerPreroll: Int,
    @SerializedName("EnableDraneraIQ")
    var enableDraneraIQ: Boolean
)
