/*
 * Runs once a User is obtained. Both modes first restore that user's realm backup. Then mode 0
 * logs a Facebook login, while other modes log a Facebook register followed by a login.
 */
package app.mapping

import com.galraro.data.user.model.User

class UserSessionStore(val sessionDeps: SessionDependencies4, val mode: Int) : io.reactivex.rxjava3.functions.Consumer<User> {
    override fun accept(user: User) {
        with(sessionDeps) {
            when (mode) {
                0 -> {
                    realmRepository.restoreRealmBackup(user.userId)
                    analytics.logFacebookLogin()
                }
                else -> {
                    realmRepository.restoreRealmBackup(user.userId)
                    analytics.logFacebookRegister()
                    analytics.logFacebookLogin()
                }
            }
        }
    }
}
