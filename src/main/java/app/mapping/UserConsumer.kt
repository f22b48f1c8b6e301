/*
 * Runs one of three login related side effects on an emitted value, chosen by id, using services
 * reached through the LoginDependencies owner.
 */
package app.mapping

import com.galraro.data.user.LogoutManager
import com.galraro.data.user.model.User
import app.product.ProductRepository

/**
 * id is fixed at construction; any id other than 0 or 1 takes the restore and logout path.
 */
class UserConsumer(
        @JvmField val owner: LoginDependencies,
        @JvmField val id: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(it: Any) {
        when(id) {
            // only fails when the login manager is missing
            0 -> owner.fbLoginManager.javaClass
            // realmRepository is cast to ProductRepository, so any other implementation throws
            // ClassCastException.
            1 -> (it as User).let { user ->
                (owner.realmRepository as ProductRepository).restoreRealmBackup(user.userId)
            }
            else -> (it as User).let { user ->
                (owner.realmRepository as ProductRepository).restoreRealmBackup(user.userId)
                // The backup for this user is restored before the LogoutManager update and the
                // session clear.
                val logoutManager = owner.logoutManager
                LogoutManager.update(logoutManager, 2)
                logoutManager.clearSession(false)
            }
        }
    }
}
