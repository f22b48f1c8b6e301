/*
 * Carries the app's version and update data as parsed by Gson, with each property filled from the
 * JSON key in its SerializedName annotation.
 */
package com.galraro.data.version.model

import com.google.gson.annotations.SerializedName

data class VersionInfo(
    @field:SerializedName("CurrentVersion")
    val currentVersion: String,
    @field:SerializedName("MinVersion")
    val minVersion: String,
    @field:SerializedName("MinOSVersion")
    val minOperatingSystemVersion: String,
    @field:SerializedName("UpdateURL")
    val updateURL: String,
    @field:SerializedName("UpdateSizeMB")
    val updateSizeMB: String,
    @field:SerializedName("WearCurrentVersion")
    val wearCurrentVersion: String,
    @field:SerializedName("WearMinVersion")
    val wearMinVersion: String,
    @field:SerializedName("TvCurrentVersion")
    val tvCurrentVersion: String,
    @field:SerializedName("TvMinVersion")
    val tvMinVersion: String
) {
    /**
     * Both OS-specific getters return the phone values as they are; the wear and TV fields are
     * never consulted here.
     */
    val currentVersionForOS: String
        get() = currentVersion

    val minVersionForOS: String
        get() = minVersion
}
