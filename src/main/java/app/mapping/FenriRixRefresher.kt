/*
 * Acts as both an RxJava Function and an RxJava Consumer for one FenriRix profile, using the
 * owner's repositories.
 */
package app.mapping

import app.product.ProductRepository
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.fenririx.model.FenriRix

class FenriRixRefresher(val owner: UserActionHost, val profile: FenriRix) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * Ignores its input and restores the realm backup for the profile's id. Only after that does
     * it clear all user data, without logging out.
     */
    override fun accept(it: Any) {
        (owner.realmRepository as ProductRepository).restoreRealmBackup(profile.id)
        owner.sessionManager.clearUserData(logout = false, clearAll = true)
    }

    override fun apply(`object`: Any): Any {
        `object` as AuthenticationToken
        return com.bumptech.glide.c_2.l(owner.userRepository, profile.id)
    }
}
