/*
 * Maps steps of a sign-in flow by kind. Kind 1 turns a user and a policy-updated flag into a
 * SubscriptionState, and every other kind fetches the user for an authentication token. As a
 * Consumer it receives an error and logs the user out.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import subscription.state.SubscriptionState
import subscription.state.SubscriptionStatus

class AuthStateMapper(
    private val provider: SessionDependencies,
    private val kind: Int
) : Function<Any, Any>, Consumer<Any> {

    override fun accept(it: Any) {
        it as Throwable
        provider.logoutManager.logout()
    }

    override fun apply(o: Any): Any {
        // If the token has no userId, a NullPointerException is thrown inside apply, and RxJava
        // delivers it downstream as an error.
        if (kind == 0) {
            return (o as AuthenticationToken).let { authToken ->
                provider.userRepository
                    .getUser(authToken.userId
                    ?: throw NullPointerException("failed to get userID"))
            }
        }else if(kind==1) {
            (o as Pair<User, Boolean>).let { (user, policyUpdated) ->
                return when {
                    // The subscription check is tested first, so it wins: a user with no active
                    // subscription gets SUB_REQUIRED under a subscription-required config even
                    // when the policy was updated.
                    !user.hasActiveSub && provider.config.subscriptionRequired ->
                        SubscriptionState(SubscriptionStatus.SUB_REQUIRED, null)
                    policyUpdated -> SubscriptionState(SubscriptionStatus.ONBOARDING_REQUIRED, null)
                    else -> SubscriptionState(SubscriptionStatus.SUCCESS, null)
                }
            }
        }else {
            return (o as AuthenticationToken).let { authToken ->
                provider.userRepository
                    .getUser(authToken.userId
                        ?: throw NullPointerException("failed to get userID"))
            }
        }
    }
}
