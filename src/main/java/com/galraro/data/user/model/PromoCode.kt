package com.galraro.data.user.model

import P6.b_2

/**
 * Only the promo code's action text is held here.
 */
data class PromoCode(

    @b_2("Action")
    var action: String

)
