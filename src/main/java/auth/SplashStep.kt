package auth

/**
 * Where the splash login flow leaves a user before the route is chosen.
 */
enum class SplashStep {
    BOARDING_REQUIRED,
    LANGUAGE_SELECTION_REQUIRED,
    TERMS_REQUIRED,
    OTP_REQUIRED,
    SUB_REQUIRED,
    LOGIN_SUCCESS,
    FAMILY_PROFILE_LOGIN_SUCCESS,
    DEVICE_LOGIN_SUCCESS
}
