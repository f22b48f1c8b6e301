package com.galraro.data.device.model

import P6.b_2

enum class DeviceCategory(val value: String) {

    @b_2("Mobile")
    MOBILE("Mobile"),

    @b_2("TV")
    TV("TV"),

    @b_2("Wearable")
    WEARABLE("Wearable");

    companion object {
        /**
         * The getter always returns MOBILE, whatever device runs it.
         */
        val current: DeviceCategory
            get() = MOBILE
    }
}
