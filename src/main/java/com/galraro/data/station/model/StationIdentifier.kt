/*
 * Gson model of a station identifier; each @SerializedName binds a capitalized JSON key to a
 * mutable property.
 */
package com.galraro.data.station.model

import com.google.gson.annotations.SerializedName

data class StationIdentifier(

    @SerializedName("StationIdentifierId")
    var identifierId: Int,

    @SerializedName("StationId")
    var stationId: Int,

    @SerializedName("Name")
    var name: String,

    @SerializedName("IdentifierType")
    var type: IdentifierType,

    @SerializedName("Frequency")
    var frequency: Int,

    @SerializedName("PlayOnce")
    var playOnce: Boolean,

    @SerializedName("AudioAsset")
    var assetLocation: String?,

    @SerializedName("Enabled")
    var enabled: Boolean
) {
    /**
     * Gson matches the JSON strings "Intro" and "Callout" to these constants by annotation, not by
     * constant name.
     */
    enum class IdentifierType {
        @SerializedName("Intro")
        INTRO,
        @SerializedName("Callout")
        CALLOUT
    }
}
