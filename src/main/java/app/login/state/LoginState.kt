package app.login.state

/**
 * Result of the splash flow: the first five are answered by a dialog, the others by a route.
 */
enum class LoginState {
    NO_NETWORK,
    SERVICE_STOPPED,
    SERVICE_NOT_AVAILABLE,
    REQUIRE_UPDATE,
    SUGGEST_UPDATE,
    REQUIRE_ON_BOARDING,
    REQUIRE_LANGUAGE,
    REQUIRE_TERMS,
    REQUIRE_OTP,
    SUB_REQUIRED,
    LOGIN_SUCCESS,
    FAMILY_PROFILE_LOGIN_SUCCESS,
    DEVICE_LOGIN_SUCCESS
}
