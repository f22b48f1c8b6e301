package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.user.model.User
import reactive.Consumer2
import reactive.Function3

class UserSessionHandler3(
    private val dependencies: LoginDependencies
) : Function3<AuthenticationToken, Any>, Consumer2<User> {
    /**
     * A token without a user id throws NullPointerException, so the chain fails instead of
     * continuing with a null id.
     */
    override fun apply(authToken: AuthenticationToken): Any = com.bumptech.glide.c_2
        .l(dependencies.userRepository, authToken.userId ?: throw NullPointerException("failed to get userID"))

    override fun accept(user: User) {
        dependencies.realmRepository.restoreRealmBackup(user.userId)
    }
}
