/*
 * Switches to the profile with fenriRix.id. As a Consumer, it restores that id's realm backup and
 * then clears user data. As a Function, it ignores the token and refreshes the user with that id.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.fenririx.model.FenriRix

/**
 * Family profile switcher.
 */
class FenriRixSwitcher(val deps: AuthDependencies,
                            val fenriRix: FenriRix) : io.reactivex.rxjava3.functions.Consumer<Any>, io.reactivex.rxjava3.functions.Function<AuthenticationToken, Any> {
    override fun accept(it: Any) {
        with(deps) {
            realmRepository.restoreRealmBackup(fenriRix.id)
            logoutManager.clearUserData(false, true)
        }
    }

    override fun apply(token: AuthenticationToken): Any {
        return deps.userRepository.refreshUserById(fenriRix.id, false)
    }
}
