/*
 * Carries a username, password and login type for Gson under the keys Username, Password and
 * LoginType; UserId may stay null.
 */
package com.galraro.data.user.model.request

import com.google.gson.annotations.SerializedName

data class UsernamePasswordType(
    @field:SerializedName("Username")
    var username: String,
    @field:SerializedName("Password")
    var password: String,
    @field:SerializedName("LoginType")
    var loginType: String,
    @field:SerializedName("UserId")
    var userId: Int? = null
)
