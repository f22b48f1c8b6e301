/*
 * Lists three audio quality levels, each tied to a display string resource; Gson maps NORMAL to
 * "low", HIGH to "high", LOSSLESS to "flac".
 */
package com.galraro.data.setting.model

import androidx.annotation.StringRes

import com.google.gson.annotations.SerializedName
import com.galraro.R

enum class AudioQuality(@StringRes val stringRes: Int) {

    @SerializedName("low")
    NORMAL(R.string.normal),

    @SerializedName("high")
    HIGH(R.string.high),

    @SerializedName("flac")
    LOSSLESS(R.string.lossless)
}
