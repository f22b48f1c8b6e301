/*
 * Chooses session actions by mode. As a Consumer, mode 0 logs out and other modes store the value
 * as the current User. As a Function, mode 1 loads a User's settings, and other modes refresh the
 * user named by a token.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.user.model.User

class UserSyncAction(val deps: SessionDependencies5, val mode: Int) : io.reactivex.rxjava3.functions.Consumer<Any>, io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun accept(it: Any) {
        when (mode) {
            0 -> deps.logoutManager.logout()
            else -> deps.userRepository.setUser(it as User)
        }
    }

    override fun apply(t: Any): Any {
        return when (mode) {
            1 -> {
                val user = t as User
                // UserPairMapper mode 1 returns the user, so the settings value itself is dropped.
                deps.userRepository.getSettings(user.userId).map(UserPairMapper(user, 1))
            }
            else -> {
                val authToken = t as AuthenticationToken
                val userId = authToken.userId ?: throw NullPointerException("failed to get userID")
                deps.userRepository.refreshUserById(userId, false)
            }
        }
    }
}
