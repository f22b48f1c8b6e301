package auth

/**
 * Holder for a login status.
 */
data class LoginStatus(val status: SplashStep)
