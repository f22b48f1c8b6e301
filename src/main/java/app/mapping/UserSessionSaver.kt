/*
 * Serves as both the Consumer and the Function of a user session chain over SessionDependencies5.
 * As a Consumer it logs out on an error or records a signed-in User. As a Function it refetches a
 * User.
 */
package app.mapping

import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.product.ProductRepository

class UserSessionSaver(
    private val parent: SessionDependencies5,
    private val variant: Int
) : Consumer<Any>, Function<Any, Any> {
    override fun accept(value: Any) {
        when (variant) {
            0 -> {
                value as Throwable
                parent.logoutManager.logout()
            }
            else -> {
                // The steps run in this order: the realm active user, then the observer
                // notification, then the user repository's current id.
                val user = value as User
                (parent.realmRepository as ProductRepository).setActiveUser(user.userId)
                parent.sessionObserver.onUserLoggedIn()
                (parent.userRepository as UserRepositoryImpl).setCurrentUserId(user.userId)
            }
        }
    }

    override fun apply(value: Any): Any {
        val user = value as User
        return (parent.userRepository as UserRepositoryImpl).fetchUser(user.userId).map(UserMapper2(user, 2))
    }

}
