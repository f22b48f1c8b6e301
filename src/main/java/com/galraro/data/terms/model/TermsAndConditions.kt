/*
 * Gson model pairing localised terms text with a flag saying whether these terms are the latest.
 */
package com.galraro.data.terms.model

import com.google.gson.annotations.SerializedName
import com.galraro.data.util.LocalisedString

data class TermsAndConditions(
        @SerializedName("IsLatest")
        var isLatest: Boolean,
        @SerializedName("Terms")
        var terms: LocalisedString
)
