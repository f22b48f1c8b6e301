/*
 * Adapts OTP and social logins to the request-function shape that requestToken expects. Each one
 * receives the token URL and returns the matching AuthenticationService call, taking applicationId
 * from the manager's config.
 */
package com.galraro.data.authentication

import io.reactivex.rxjava3.core.Single
import com.galraro.data.authentication.model.response.AccessToken

internal class OtpLoginFunction(
    val manager: AuthenticationManager,
    val otpProvider: String?,
    val msisdn: String,
    val code: String?,
    val uniqueId: String
): (String) -> Single<AccessToken> {

    /**
     * Always sends grant type msisdn with skip_decryption set to true.
     */
    override fun invoke(url: String) =
        manager.service.loginWithOtp(
            url,
            "msisdn",
            otpProvider,
            true,
            msisdn,
            code,
            uniqueId,
            manager.config.applicationId
        )
}

internal class SocialLoginFunction(
    val manager: AuthenticationManager,
    val type: String,
    val token: String,
    val uniqueId: String,
    val secret: String
): (String) -> Single<AccessToken> {

    /**
     * The URL argument is ignored, because the social endpoint has a fixed path on the Retrofit
     * base URL.
     */
    override fun invoke(url: String) =
        manager.service.loginWithSocial(
            type,
            token,
            uniqueId,
            manager.config.applicationId,
            secret
        )
}
