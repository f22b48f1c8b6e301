/*
 * Kinds of content an ad request is tied to, with Gson names.
 */
package com.galraro.data.ad.model

import com.google.gson.annotations.SerializedName

enum class AdSourceType {

    /**
     * Writes "None" and reads either "None" or "NONE".
     */
    @SerializedName("None", alternate = ["NONE"])
    NONE,

    @SerializedName("Station", alternate = ["STATION"])
    STATION,

    @SerializedName("Album", alternate = ["ALBUM"])
    ALBUM,

    @SerializedName("Playlist", alternate = ["PLAYLIST"])
    PLAYLIST

}
