/*
 * Mode 0 pairs a String input with the user, and mode 2 pairs the user with a token. Other modes
 * return the user alone.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.user.model.User

class UserPairMapper(val user: User, val mode: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(t: Any): Any = when (mode) {
        0 -> Pair(t as String, user)
        1 -> user
        2 -> Pair(user, t as AuthenticationToken)
        else -> user
    }
}
