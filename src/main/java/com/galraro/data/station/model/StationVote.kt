/*
 * Vote result wrapper; success lacks @SerializedName, so Gson matches the key "success" as
 * written.
 */
package com.galraro.data.station.model

import com.google.gson.annotations.SerializedName

data class StationVote(

    @SerializedName("Vote")
    var vote: Vote,

    var success: Boolean
)
