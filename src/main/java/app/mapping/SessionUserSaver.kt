/*
 * As a Consumer, stores a User in the repository. As a Function, refreshes the user named by a
 * token's userId.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.user.model.User

class SessionUserSaver(val sessionDeps: SessionDependencies4) : io.reactivex.rxjava3.functions.Consumer<User>, io.reactivex.rxjava3.functions.Function<AuthenticationToken, Any> {
    override fun accept(it: User) {
        sessionDeps.userRepository.setUser(it)
    }

    override fun apply(token: AuthenticationToken): Any {
        // A token without a userId throws a NullPointerException, so no refresh is attempted.
        val userId = token.userId ?: throw NullPointerException("failed to get userID")
        return sessionDeps.userRepository.refreshUserById(userId, false)
    }
}
