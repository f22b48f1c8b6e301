package com.galraro.data.device.model

/**
 * This device as it registers with the API: DeviceInfoProvider fills it, UserRepository sends it
 * in users/registerbydevice. token is the device's authorisation token.
 */
data class Device(
    val type: String,
    val uniqueId: String,
    val token: String,
    val displayName: String,
    val operatingSystem: String,
    val operatingSystemVersion: String,
    val appVersion: String,
    val country: String,
    val language: String,
    val manufacturer: String,
    val timezoneOffset: Int,
    val carrier: String,
    val brand: String,
    val referrer: String?
)
