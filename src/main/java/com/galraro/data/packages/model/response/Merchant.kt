package com.galraro.data.packages.model.response

import P6.b_2

/**
 * The id is an Int, not a String; both fields are required.
 */
data class Merchant(
    @b_2("Name") var name: String,
    @b_2("MerchantId") var id: Int
)
