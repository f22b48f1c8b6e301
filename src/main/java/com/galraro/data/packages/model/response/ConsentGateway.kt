package com.galraro.data.packages.model.response

import P6.b_2

/**
 * All three URLs are mutable, non-nullable Strings with no defaults.
 */
data class ConsentGateway(
    @b_2("CGUrl") var consentUrl: String,
    @b_2("SuccessRedirectUrl") var successUrl: String,
    @b_2("FailureRedirectUrl") var failureUrl: String
)
