/*
 * Holds the body of a profile-creation request: the new profile's name, optional birth year and
 * password, plus the application id and a description of the calling device. Gson serializes each
 * property under the capitalized key in its annotation. Renaming a Kotlin property leaves the wire
 * format unchanged, but editing a key changes it. birthYear is the only nullable field.
 */
package com.galraro.data.fenririx.model.request

import com.google.gson.annotations.SerializedName

data class CreateProfileRequest(@SerializedName("Name") val name: String,
                                @SerializedName("BirthYear") val birthYear: Int?,
                                @SerializedName("Password") val password: String,
                                @SerializedName("ApplicationId") val applicationId: Int,
                                @SerializedName("DeviceType") val deviceType: String,
                                @SerializedName("DisplayName") val displayName: String,
                                @SerializedName("UniqueId") val uniqueId: String,
                                @SerializedName("DeviceOS") val deviceOs: String,
                                @SerializedName("LastOSVersion") val lastOsVersion: String,
                                @SerializedName("LastAppVersion") val lastAppVersion: String,
                                @SerializedName("DeviceManufacturer") val deviceManufacturer: String,
                                @SerializedName("Carrier") val carrier: String,
                                @SerializedName("Description") val description: String,
                                @SerializedName("DeviceCategory") val deviceCategory: String)
