/*
 * Handles session steps for [SessionDependencies], chosen by [kind]. accept clears a user's
 * downloads and then tells the session listener. apply with kind 0 pairs the user with a status
 * result, which is fetched only when the config enables the check; other kinds call c_2.k.
 */
package app.mapping

import app.errors.ErrorFallback
import app.product.ProductRepository
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.User

// Session/identity operations of [SessionDependencies]; [kind] selects what apply runs.
class UserSessionHandler(
    val owner: SessionDependencies,
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(item: Any) {
        val user = item as User
        val realmRepository = owner.realmRepository
        val userId = user.userId
        (realmRepository as ProductRepository).clearDownloadsForUser(userId)
        // The listener is notified only after clearDownloadsForUser has returned.
        owner.sessionListener.onUserSynced()
    }

    override fun apply(item: Any): Any = when (kind) {
        0 -> {
            val user = item as User
            if (owner.config.userStatusCheckEnabled) {
                val status = (owner.userRepository as UserRepositoryImpl).checkUserStatus()
                    .e(SessionMappers.USER_STATUS)
                // A failed status check is replaced through ErrorFallback(20) instead of failing
                // the chain.
                val withFallback: io.reactivex.rxjava3.core.Single<Any> = io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn(status, ErrorFallback(20), null)
                withFallback.e(UserPairMapper(user, 5))
            } else {
                // With the check disabled, the pair's flag is always false.
                io.reactivex.rxjava3.core.Single.just(Pair(user, false))
            }
        }
        else -> com.bumptech.glide.c_2.k(owner.userRepository, true, 2)
    }
}
