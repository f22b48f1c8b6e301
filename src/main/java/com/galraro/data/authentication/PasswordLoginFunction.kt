/*
 * Adapts a username and password login to requestToken's request-function shape, posting grant
 * type password to the given token URL with the unique id and the configured application id.
 */
package com.galraro.data.authentication

import io.reactivex.rxjava3.core.Single
import com.galraro.data.authentication.model.response.AccessToken

internal class PasswordLoginFunction(
    val manager: AuthenticationManager,
    val username: String,
    val password: String,
    val uniqueId: String
): (String) -> Single<AccessToken> {

    override fun invoke(url: String) =
        manager.service.loginWithPassword(
            url,
            "password",
            username,
            password,
            uniqueId,
            manager.config.applicationId
        )
}
