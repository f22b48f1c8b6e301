/*
 * Gson model mapping a JSON Action field to action.
 */
package com.galraro.data.user.model

import com.google.gson.annotations.SerializedName

data class PromoCode(

    @SerializedName("Action")
    var action: String

)
