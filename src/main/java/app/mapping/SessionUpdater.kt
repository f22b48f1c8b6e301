/*
 * Chooses the action by mode. Mode 0 stores the received value as the current User; any other mode
 * ignores it and logs out.
 */
package app.mapping

import com.galraro.data.user.model.User

class SessionUpdater(val deps: SessionDependencies5, val mode: Int): io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(it: Any) {
        when (mode) {
            0 -> deps.userRepository.setUser(it as User)
            else -> deps.logoutManager.logout()
        }
    }
}
