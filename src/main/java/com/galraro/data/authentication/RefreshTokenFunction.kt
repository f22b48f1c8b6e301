/*
 * Builds the request that requestToken runs when getAccessToken needs a new access token, posting
 * grant type refresh_token to the token URL.
 */
package com.galraro.data.authentication

import io.reactivex.rxjava3.core.Single
import com.galraro.data.authentication.model.response.AccessToken

internal class RefreshTokenFunction(
    val manager: AuthenticationManager,
    val uniqueId: String
): (String) -> Single<AccessToken> {

    /**
     * manager.token is read when this runs, not when it is built, and must be non-null at that
     * point; getAccessToken builds this only after checking that a token is held.
     */
    override fun invoke(url: String) =
        manager.service.refreshToken(
            url,
            "refresh_token",
            manager.token!!.refreshToken,
            uniqueId,
            manager.config.applicationId
        )
}
