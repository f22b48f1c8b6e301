/*
 * Ad network identifiers as Gson reads and writes them.
 */
package com.galraro.data.ad.model

import com.google.gson.annotations.SerializedName

enum class AdProvider {

    @SerializedName("None", alternate = ["NONE"])
    NONE,

    @SerializedName("Triton", alternate = ["TRITON"])
    TRITON,

    /**
     * Gson writes the first name, "AdMob", and reads all three alternates as ADMOB.
     */
    @SerializedName("AdMob", alternate = ["ADMOB", "Admob"])
    ADMOB,

    @SerializedName("Tuned", alternate = ["TUNED"])
    TUNED

}
