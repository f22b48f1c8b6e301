/*
 * Gson fills these three counts from the JSON keys Threshold, DailyCap and ListeningSeconds,
 * matched by SerializedName rather than by property name; toString prints the Kotlin names with
 * their values.
 */
package com.galraro.data.reward.model

import com.google.gson.annotations.SerializedName

data class ListeningRewardStatus(

    @SerializedName("Threshold")
    var thresholdSeconds : Int,

    @SerializedName("DailyCap")
    var dailyCapSeconds : Int,

    @SerializedName("ListeningSeconds")
    var listeningSeconds : Int
) {
    override fun toString(): String {
        return "ListeningRewardStatus(thresholdSeconds=$thresholdSeconds, " +
                "dailyCapSeconds=$dailyCapSeconds, listeningSeconds=$listeningSeconds)"
    }
}
