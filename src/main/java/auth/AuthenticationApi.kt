package auth

/**
 * The third-party authentication API that AppServiceProvider kind 6 creates on the services
 * Retrofit; the build calls none of its endpoints.
 */
interface AuthenticationApi
