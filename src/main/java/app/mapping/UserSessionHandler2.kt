/*
 * Provides one class that acts as a Consumer for side effects on a signed-in User and as a
 * Function that turns an AuthenticationToken into a user lookup. In accept, the kind picks the
 * effect: a Facebook register log with guest id removal, a realm backup, or restore plus session
 * reset. In apply, a token without a user id fails.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.user.UserSessionManager
import com.galraro.data.user.model.User

class UserSessionHandler2(
    val owner: LoginDependencies,
    val kind: Int
) : io.reactivex.rxjava3.functions.Consumer<Any>, io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun accept(v: Any) {
        // The cast happens before the kind switch, so every kind needs a User input.
        val user = v as User
        when (kind) {
            0 -> {
                owner.analytics.logFacebookRegister()
                // The "guest_user_id" preference is removed after a Facebook registration.
                owner.userRepository.preferences.remove("guest_user_id")
            }
            1 -> {
                owner.realmRepository.backupRealm(user.userId, false)
            }
            2 -> {
                // The backup is restored for this user before the session state is reset and
                // cleared.
                owner.realmRepository.restoreRealmBackup(user.userId)
                owner.analytics.logFacebookLogin()
                UserSessionManager.resetState(owner.logoutManager, 2)
                owner.logoutManager.clearSession(false)
            }
            else -> {
                owner.realmRepository.backupRealm(user.userId, false)
            }
        }
    }

    override fun apply(v: Any): Any {
        val token = v as AuthenticationToken
        val userId = token.getUserId()
        if (userId != null) {
            return com.bumptech.glide.c_2.l(owner.userRepository, userId)
        }
        // A token with a null user id throws here, which fails the stream with this message.
        throw NullPointerException("failed to get userID")
    }
}
