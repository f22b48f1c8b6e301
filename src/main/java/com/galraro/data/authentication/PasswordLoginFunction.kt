package com.galraro.data.authentication

import Ya.k_2
import com.galraro.data.authentication.model.response.AccessToken

internal class PasswordLoginFunction(
    val manager: AuthenticationManager,
    val username: String,
    val password: String,
    val uniqueId: String
): (String) -> k_2<AccessToken> {

    /**
     * Sends grant type "password" to the token URL that requestToken builds from config.
     */
    override fun invoke(url: String) =
        manager.service.loginWithPassword(
            url,
            "password",
            username,
            password,
            uniqueId,
            manager.config.application
        )
}
