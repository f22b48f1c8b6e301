package com.galraro.data.user.model.request

import com.google.gson.annotations.SerializedName

/** The body of users/me/device: this device, registered to the signed-in user. */
data class AuthDevice(
    @SerializedName("Type") val type: String,
    @SerializedName("DisplayName") val displayName: String,
    @SerializedName("UniqueId") val uniqueId: String,
    @SerializedName("OperatingSystem") val operatingSystem: String,
    @SerializedName("OperatingSystemVersion") val operatingSystemVersion: String,
    @SerializedName("AppVersion") val appVersion: String,
    @SerializedName("Manufacturer") val manufacturer: String,
    @SerializedName("PlatformId") val platformId: Int,
    @SerializedName("Carrier") val carrier: String,
    @SerializedName("DeviceCategory") val deviceCategory: String
)
