package auth

/**
 * The third-party authentication store (its "_tp_authentication_preferences" file, Gson and
 * AuthenticationApi are set up by AppServiceProvider kind 6); AppComponent's searchRepository.
 */
class AuthenticationPreferences
