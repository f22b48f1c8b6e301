package com.galraro.data.user.model

import com.google.gson.annotations.SerializedName

/**
 * Provider of a subscription.
 */
enum class SourceType {

    /**
     * The subscription was attained through RevenueCat.
     */
    @SerializedName("RevenueCat")
    REVENUE_CAT,

    /**
     * The subscription was attained through Recurly.
     */
    @SerializedName("Recurly")
    RECURLY,

    /**
     * The subscription was attained through Stripe.
     */
    @SerializedName("Stripe")
    STRIPE,

    /**
     * Unlike the other constants, FREE carries no provider comment and names no provider.
     */
    @SerializedName("Free")
    FREE
}
