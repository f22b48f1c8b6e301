package com.galraro.data.user.model.request

import P6.b_2

/**
 * Only userId may be left out; it defaults to null.
 */
data class UsernamePasswordType(
    @field:b_2("Username")
    var username: String,
    @field:b_2("Password")
    var password: String,
    @field:b_2("LoginType")
    var loginType: String,
    @field:b_2("UserId")
    var userId: Int? = null
)
