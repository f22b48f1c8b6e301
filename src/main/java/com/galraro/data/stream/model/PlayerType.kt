/*
 * Device kinds, each serialized by Gson under the lowercase name in its annotation, e.g. CAR as
 * "auto".
 */
package com.galraro.data.stream.model

import com.google.gson.annotations.SerializedName

enum class PlayerType {
    @SerializedName("mobile_phone")
    MOBILE,

    @SerializedName("tablet")
    TABLET,

    @SerializedName("auto")
    CAR,

    @SerializedName("watch")
    WATCH,

    @SerializedName("tv")
    TV
}
