package com.galraro.data.live.model

import com.google.gson.annotations.SerializedName

/**
 * Parcels carry the constant names, not these JSON names.
 */
enum class LiveShowType {

    @SerializedName("Free")
    FREE,
    //Show type serialized as "Sub"
    @SerializedName("Sub")
    SUB_ONLY,
    @SerializedName("PPV")
    PAY_PER_VIEW
}
