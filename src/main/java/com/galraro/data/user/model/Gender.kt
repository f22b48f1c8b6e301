package com.galraro.data.user.model

/**
 * The user's gender, with its text value in [type].
 */
enum class Gender(val type: String) {
    MALE("Male"),
    FEMALE("Female"),
    /**
     * UNSPECIFIED's text value is "Not Specified", with a space.
     */
    UNSPECIFIED("Not Specified")
}
