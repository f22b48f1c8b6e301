package com.galraro.data.user.model

import P6.b_2

/**
 * Provider of a subscription.
 */
enum class SourceType {

    /**
     * The subscription was attained through RevenueCat.
     */
    @b_2("RevenueCat")
    REVENUE_CAT,

    /**
     * The subscription was attained through Recurly.
     */
    @b_2("Recurly")
    RECURLY,

    /**
     * The subscription was attained through Stripe.
     */
    @b_2("Stripe")
    STRIPE,

    /**
     * Unlike the other constants, FREE carries no provider comment and names no provider.
     */
    @b_2("Free")
    FREE
}
