/*
 * Maps any Boolean result to the authentication token given at construction, discarding the
 * Boolean.
 */
package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken

class TokenPassthrough2(val token: AuthenticationToken, val mode: Int) : io.reactivex.rxjava3.functions.Function<Boolean, AuthenticationToken> {
    override fun apply(t: Boolean) = token
}
