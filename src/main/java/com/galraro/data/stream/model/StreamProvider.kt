/*
 * Stream sources. Gson writes the capitalized form and also accepts the all-caps alternate, which
 * matches the enum name.
 */
package com.galraro.data.stream.model

import com.google.gson.annotations.SerializedName

enum class StreamProvider {
    @SerializedName(value = "Tuned", alternate = ["TUNED"])
    TUNED,

    @SerializedName(value = "External", alternate = ["EXTERNAL"])
    EXTERNAL
}
