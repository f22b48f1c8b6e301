/*
 * Turns a logged-in User into the LoginStatus that drives the splash flow and, when used as a
 * consumer, saves that user through the repository held by the startup checker.
 */
package app.mapping

import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.User
import auth.LoginStatus
import auth.SplashStep

class LoginResultMapper(@JvmField val dependencies: StartupChecker) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun apply(o: Any): Any {
        val user = o as User
        return when {
            user.isSubProfile -> LoginStatus(SplashStep.FAMILY_PROFILE_LOGIN_SUCCESS)
            else -> {
                // A main profile without an active subscription still gets LOGIN_SUCCESS; the
                // config is only told that a subscription is needed.
                if (!user.hasActiveSub) {
                    dependencies.config.onSubscriptionRequired()
                }
                LoginStatus(SplashStep.LOGIN_SUCCESS)
            }
        }
    }

    override fun accept(o: Any) {
        dependencies.userRepository.saveUser(o as User)
    }
}
