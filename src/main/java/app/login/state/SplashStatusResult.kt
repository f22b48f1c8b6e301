/*
 * Pairs a LoginState with an optional message from the status request.
 */
package app.login.state

class SplashStatusResult(val status: LoginState, val message: String?)
