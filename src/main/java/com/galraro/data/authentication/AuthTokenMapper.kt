/*
 * Turns a server AccessToken into an AuthenticationToken with an absolute expiry time, and offers
 * a check that rejects a token that has already expired; both are RxJava mapping functions.
 */
package com.galraro.data.authentication

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.authentication.model.response.AccessToken

internal class AuthTokenMapper private constructor() : Function<AccessToken, AuthenticationToken> {

    companion object {
        @JvmField val FROM_ACCESS_TOKEN = AuthTokenMapper()
        /**
         * Passes the token through unchanged only while its expiration is still in the future; at
         * or past the current time it throws, which fails the surrounding Single.
         */
        val VALIDATE_EXPIRY = Function<AuthenticationToken, AuthenticationToken> { token ->
            if (token.expiration <= System.currentTimeMillis()) {
                throw IllegalStateException("Updated access token has already expired")
            } else {
                token
            }
        }
    }

    override fun apply(token: AccessToken) =
        AuthenticationToken(
            refreshToken = token.refreshToken,
            expiration = System.currentTimeMillis() +
                token.expiresIn * (1000/*millis*/),
            accessToken = token.accessToken
        )
}
