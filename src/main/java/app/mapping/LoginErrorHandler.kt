/*
 * Recovers from a failed login, or performs the login, by mode. Mode 0 takes the error: a 404
 * HttpException signs out and returns a new chain that creates a device, registers by it, logs in
 * again through a mode-1 handler and runs the session steps. Any other throwable logs out and is
 * returned as Single.error. Mode 1 logs in with the stored username and password as a FACEBOOK
 * login.
 */
package app.mapping

import com.galraro.data.user.model.LoginType
import retrofit2.HttpException

class LoginErrorHandler(val sessionDeps: SessionDependencies4,
                        val username: String,
                        val password: String,
                        val mode: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> {
                val error = o as Throwable
                with(sessionDeps) {
                    // on 404: sign out, register this device and log in again
                    if (error is HttpException && error.code() == 404) {
                        logoutManager.signOut()
                        // return@with leaves the with block, so the 404 path never reaches
                        // logout() below. The created device is used both for registration and for
                        // DeviceLanguageFlow.
                        return@with deviceRepository.createDevice().let { device ->
                            val registered = app.single.zip.FlatMapObservable(userRepository.registerByDevice(device),
                                    LimitCheckStep(4, sessionDeps, device), 0)
                            // The mode-1 handler ignores what it receives and calls login with
                            // this handler's username and password.
                            val loggedIn = app.single.zip.FlatMapObservable(registered,
                                    LoginErrorHandler(
                                            sessionDeps,
                                            username,
                                            password,
                                            1
                                    ), 0)
                            val shuffled = app.single.zip.FlatMapObservable(loggedIn,
                                    ArtistShuffleMapper(sessionDeps, 11), 0)
                            val saved = app.single.zip.DoOnSubscribeObservable(shuffled,
                                    SessionUserSaver(sessionDeps), 2)
                            val withLanguage = app.single.zip.FlatMapObservable(saved, DeviceLanguageFlow(sessionDeps, device, 1), 0)
                            // In mode 1, UserSessionStore restores the user's realm backup and
                            // then logs a register event followed by a login event.
                            val mapped = app.single.zip.DoOnSubscribeObservable(withLanguage,
                                    UserSessionStore(
                                            sessionDeps,
                                            1
                                    ), 2)
                                    .map(HistoryTrackMapper.USER_PLACEHOLDER_B)
                            app.single.zip.DoOnSubscribeObservable(mapped, SwitchedTask(sessionDeps, 6), 0)
                        }
                    }
                    // Other errors, including non-HTTP throwables, log out before the error is
                    // returned through io.reactivex.rxjava3.core.Single.b.
                    logoutManager.logout()
                    return@with io.reactivex.rxjava3.core.Single.error(error)
                }
            }
            else -> sessionDeps.userRepository.login(username, password, LoginType.FACEBOOK)
        }
    }
}
