/*
 * Rx function and consumer for login: one maps a token to a call made with its user id, the other
 * restores a user's Realm backup.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class UserSessionHandler3(
    private val dependencies: LoginDependencies
) : Function<AuthenticationToken, Any>, Consumer<User> {
    /**
     * A token without a userId throws NullPointerException with the message "failed to get
     * userID".
     */
    override fun apply(authToken: AuthenticationToken): Any = com.bumptech.glide.c_2
        .l(dependencies.userRepository, authToken.userId ?: throw NullPointerException("failed to get userID"))

    /**
     * Restores the Realm backup saved under this user's id.
     */
    override fun accept(user: User) {
        dependencies.realmRepository.restoreRealmBackup(user.userId)
    }
}
