/*
 * Ignores the incoming Boolean and always emits the token it was built with, whatever the kind.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken

class TokenMapper(val tk: AuthenticationToken, val kind: Int): io.reactivex.rxjava3.functions.Function<Boolean, AuthenticationToken> {
    override fun apply(t: Boolean): AuthenticationToken {
        return tk
    }
}
