/*
 * Returns the user it was built with, whatever the input. Kind 1 first casts the input to Settings
 * and the other kinds to AuthenticationToken, so an input of another type throws
 * ClassCastException.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.user.model.Settings
import com.galraro.data.user.model.User

class UserConstantMapper(val user: User, val kind: Int) : Function<Any, Any> {
    override fun apply(p0: Any): Any = when(kind){
        0 -> {
            this.user
        }
        1 -> {
            p0 as Settings
            this.user
        }
        else ->  {
            p0 as AuthenticationToken
            this.user
        }
    }
}
