/*
 * Returns the user given at construction whatever the input, after casting it: types 0 and 1
 * expect an AuthenticationToken, while type 2 and every other type expect Settings. Type 3 instead
 * pairs that user with the token.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.user.model.Settings
import com.galraro.data.user.model.User

// The type selects which of the mappings below apply performs.
class UserMapper2(val user: User, val type: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        return when (type) {
            0 -> {
                value as AuthenticationToken
                user
            }
            1 -> {
                value as AuthenticationToken
                user
            }
            2 -> {
                value as Settings
                user
            }
            3 -> Pair(user, value as AuthenticationToken)
            else -> {
                value as Settings
                user
            }
        }
    }
}
