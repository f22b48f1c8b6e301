package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import functions.Function3

class TokenPassthrough(
    private val token: AuthenticationToken,
    private val variant: Int
) : Function3<Any, Any> {
    // Every variant ignores the flag and hands back the token.
    override fun apply(value: Any): Any {
        // The cast still throws ClassCastException when the incoming value is not a Boolean.
        value as Boolean
        return token
    }
}
