/*
 * Handles the user and token after device login for StartupChecker. As a consumer, it clears
 * stored user data through logoutManager whenever a Throwable arrives.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.user.model.User

class UserTokenMapper(
    val owner: StartupChecker,
    val caseIndex: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        t as Throwable
        owner.logoutManager.clearUserData()
    }

    override fun apply(value: Any): Any {
        return when (caseIndex) {
            0 -> {
                val authentication = value as Pair<User, AuthenticationToken>
                val user = authentication.first
                // Only main profiles are checked. A null or blank costId triggers
                // config.onSubscriptionRequired, but the user is emitted either way, so login
                // continues.
                if (!user.isSubProfile()) {
                    val authenticationToken = authentication.second
                    val costumerId = authenticationToken.costId
                    if (costumerId.isNullOrBlank()) {
                        owner.config.onSubscriptionRequired()
                    }
                }
                io.reactivex.rxjava3.core.Single.just(user)
            }

            else -> {
                // Non-zero cases, such as the 2 used by DeviceLoginMapper3, reload the user by
                // userId and map the fetched result with UserMapper2 case 4.
                val user = value as User;
                owner
                    .userRepository
                    .fetchUser(user.userId)
                    .map(UserMapper2(user, 4))
            }
        }

    }
}
