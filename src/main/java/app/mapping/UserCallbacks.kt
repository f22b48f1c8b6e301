/*
 * Realm backup callbacks for a User, plus a track query. As a consumer, type 1 backs up the user's
 * Realm data. Any other type restores the backup and then logs out. apply ignores type and queries
 * tracks for the incoming list.
 */
package app.mapping

import com.galraro.data.user.model.User
import app.product.ProductRepository

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class UserCallbacks (
        val owner: OfflineSyncDependencies,
        val type: Int

) : Consumer<Any>, Function<Any, Any> {

    override fun accept(user: Any) {
        when (type) {
            1 -> {
                (owner.realmRepository as ProductRepository).backupRealm((user as User).userId, false)
            }
            else  -> {
                // The backup is restored first and logout(false, true) runs after it, so the
                // restore happens while the user is still signed in.
                val user0 = user as User
                (owner.realmRepository as ProductRepository).restoreRealmBackup(user0.userId)

                owner.logoutManager.logout(false, true)
            }
        }
    }

    override fun apply(it: Any): Any {
        return (owner.realmRepository as ProductRepository).queryTracks(it as List<*>)
    }
}
