/*
 * Wraps raw lyric text that Gson reads from the "Value" JSON key.
 */
package com.galraro.data.track.model.response

import com.google.gson.annotations.SerializedName

data class RawLyricString(
    @SerializedName("Value")
    var raw: String
)
