package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken
import io.reactivex.rxjava3.functions.Function

class TokenPassthrough(
    private val token: AuthenticationToken,
    private val variant: Int
) : Function<Any, Any> {
    // Every variant ignores the flag and hands back the token.
    override fun apply(value: Any): Any {
        // The cast still throws ClassCastException when the incoming value is not a Boolean.
        value as Boolean
        return token
    }
}
