/*
 * Login types Gson maps by the listed JSON names; unlisted names read as null, not UNKNOWN.
 */
package com.galraro.data.tpauthentication.model

import com.google.gson.annotations.SerializedName

enum class TPLoginType {
    @SerializedName("Email")
    EMAIL,
    @SerializedName("Msisdn")
    MSISDN,
    @SerializedName("Facebook")
    FACEBOOK,
    @SerializedName("Unknown")
    UNKNOWN
}
