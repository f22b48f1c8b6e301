/*
 * Gson model of a device linked to the account, mapping capitalized JSON keys such as DeviceId
 * onto properties.
 */
package com.galraro.data.user.model

import com.google.gson.annotations.SerializedName

data class AssociatedDevice(

    @SerializedName("DeviceId")
    var deviceId: Int,

    @SerializedName("UniqueId")
    var uniqueId: String,

    @SerializedName("DisplayName")
    var displayName: String,

    @SerializedName("LastSeen")
    var lastSeen: String

)
