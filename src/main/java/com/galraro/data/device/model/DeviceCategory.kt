/*
 * Device kinds whose Gson names match their values; current is a getter that returns MOBILE on
 * every read.
 */
package com.galraro.data.device.model

import com.google.gson.annotations.SerializedName

enum class DeviceCategory(val value: String) {

    @SerializedName("Mobile")
    MOBILE("Mobile"),

    @SerializedName("TV")
    TV("TV"),

    @SerializedName("Wearable")
    WEARABLE("Wearable");

    companion object {
        val current: DeviceCategory
            get() = MOBILE
    }
}
