package com.galraro.data.user.model

/**
 * The type of login, with its text value in [value].
 */
enum class LoginType(val value: String) {
    /**
     * The text values differ in case from the constant names, for example MSISDN and "Msisdn".
     */
    EMAIL("Email"),
    DEVICE("Device"),
    TV("TV"),
    WEARABLE("Wearable"),
    USERNAME("Username"),
    FACEBOOK("Facebook"),
    TWITTER("Twitter"),
    GOOGLE("Google"),
    MSISDN("Msisdn"),
    PUREENERGY("PureEnergy"),
    PLERN_TRUE_ID("PlernTrueID")
}
