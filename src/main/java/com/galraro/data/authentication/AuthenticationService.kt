package com.galraro.data.authentication

import Cc.c_2
import Cc.e_2
import Cc.i_2
import Cc.o_2
import Cc.p_2
import Cc.t_2
import Cc.y_2
import Ya.k_2
import com.galraro.data.authentication.model.response.AccessToken

internal interface AuthenticationService {

    @e_2
    @o_2
    fun loginWithPassword(
        @y_2 url: String,
        @c_2("grant_type") grantType: String,
        @c_2("username") username: String,
        @c_2("password") password: String,
        @i_2("UniqueId") uniqueId: String,
        @i_2("ApplicationId") application: Int
    ): k_2<AccessToken>

    @e_2
    @o_2
    fun loginWithOtp(
        @y_2 url: String,
        @c_2("grant_type") grantType: String,
        @c_2("otp_provider") otpProvider: String?,
        @c_2("skip_decryption") skipDecryption: Boolean,
        @c_2("msisdn") msisdn: String,
        @c_2("code") code: String?,
        @i_2("UniqueId") uniqueId: String,
        @i_2("ApplicationId") application: Int
    ): k_2<AccessToken>

    /**
     * No url parameter here, so this call uses the fixed "users/sociallogin" path instead of the
     * oauth2/token URL.
     */
    @p_2("users/sociallogin")
    fun loginWithSocial(
        @t_2("type") type: String,
        @t_2("token") token: String,
        @t_2("uniqueId") uniqueId: String,
        @t_2("applicationId") application: Int,
        @t_2("secret") secret: String
    ): k_2<AccessToken>

    /**
     * grant_type must be "refresh_token", and refresh_token must come from the token stored
     * earlier.
     */
    @e_2
    @o_2
    fun refreshToken(
        @y_2 url: String,
        @c_2("grant_type") grantType: String,
        @c_2("refresh_token") refreshToken: String,
        @i_2("UniqueId") uniqueId: String,
        @i_2("ApplicationId") application: Int
    ): k_2<AccessToken>

    /**
     * The result of this exchange is mapped but never passed through saveToken, so it is neither
     * stored nor broadcast.
     */
    @o_2("users/jwttoken-code")
    fun exchangeJwtCode(@t_2("code") code: String): k_2<AccessToken>

}
