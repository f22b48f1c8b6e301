package com.galraro.data.user.model

/** Which picture of the user an upload replaces; type is the API's name for it. */
enum class UserImageType(val type: String) {
    PROFILE("Profile"),
    BACKGROUND("Background")
}
