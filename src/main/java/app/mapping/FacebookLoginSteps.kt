package app.mapping

/*
 * The steps of the Facebook login chains, under the names the login screens' Facebook callback
 * builds them by. Each name is the session step that does that work for the screen's
 * dependencies (the kind the callback passes picks the branch).
 */

// Login selection (LoginDependencies): kind 1 backs the signed-in user's Realm up before the
// login, kind 2 restores the new user's backup and logs the Facebook login.
typealias PlernLoginAction = UserSessionHandler2

// The user of the new token, read by its id.
typealias PlernLoginFunction = AuthTokenUserIdMapper

// Kind 0 sends the device's language for the user.
typealias PlernDeviceSync = UserMapper

// Startup selection (SessionDependencies5): kind 1 registers the device and passes the token on.
typealias StartupDeviceAction = DeviceAuthFlow

// Kind 1 signs the device in with its unique id and token and passes the token on.
typealias StartupDeviceRegistration = DeviceLanguageResolver

// Kind 2 reads the user of the token.
typealias StartupLoginFunction = UserSyncAction

// Kind 2 sends the device's language for the user.
typealias StartupDeviceSync = DeviceLoginMapper4

// Kind 3 stores the signed-in user.
typealias StartupLoginAction = UserSyncAction

// Rich login selection (SessionDependencies4): kind 0 registers the device and passes the token on.
typealias RichDeviceAction = DeviceLanguageFlow

// The user of the token, read by its id.
typealias RichLoginFunction = SessionUserSaver

// Kind 0 restores the user's Realm backup and logs the Facebook login.
typealias RichLoginAction = UserSessionStore

// Kind 0: on a 404 the device registers again and logs in with the Facebook credentials.
typealias RichFacebookLoginFallback = LoginErrorHandler
