package app.mapping

import com.galraro.data.authentication.model.AuthenticationToken

class TokenPassthrough2(val token: AuthenticationToken, val mode: Int) : bb.f_2<Boolean, AuthenticationToken> {
    /**
     * Returns the token given at construction, whatever Boolean arrives.
     */
    override fun apply(t: Boolean) = token
}
