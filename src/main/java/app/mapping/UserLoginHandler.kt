/*
 * Runs the startup login steps chosen by kind. As a consumer it stores the user in the user
 * repository. As a function it checks subscription state, maps a user to a splash login status,
 * fetches the user again, or refreshes a user by the token's id.
 */
package app.mapping

import io.reactivex.rxjava3.core.Single
import auth.LoginStatus
import auth.SplashStep
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.user.model.User

class UserLoginHandler(val owner: StartupChecker, val kind: Int) :
    Function<Any, Any>, Consumer<Any> {
    override fun accept(p0: Any) {
        this.owner.userRepository.setUser(p0 as User)
    }

    override fun apply(p0: Any): Any = when (kind) {
        0 -> (p0 as Pair<*, *>).let {
            val user = it.first as User
            val token = it.second as AuthenticationToken
            // Sub-profiles skip the check. A main profile whose token has a null or blank cost id
            // triggers onSubscriptionRequired, but the user is still emitted.
            if (!user.isSubProfile) {
                if (token.costId.isNullOrBlank()) {
                    this.owner.config.onSubscriptionRequired()
                }
            }
            Single.just(user)
        }

        1 -> (p0 as User).let {
            if (it.isSubProfile) {
                LoginStatus(SplashStep.FAMILY_PROFILE_LOGIN_SUCCESS)
            } else {
                if (!it.hasActiveSub) {
                    this.owner.config.onSubscriptionRequired()
                }
                LoginStatus(SplashStep.LOGIN_SUCCESS)
            }
        }

        2 -> (p0 as User).let {
            this.owner.userRepository.fetchUser(it.userId).map(UserMapper2(it, 2))
        }

        else -> (p0 as AuthenticationToken).let {
            val userRepository = this.owner.userRepository
            // A token without a user id ends this step with a NullPointerException, and no refresh
            // is made.
            val userId = it.userId ?: throw NullPointerException("failed to get userID")
            userRepository.refreshUserById(userId, false)
        }
    }
}
