/*
 * Declares the Retrofit calls that each return an AccessToken. The three form-encoded POSTs take
 * their full address through @Url, supplied by AuthenticationManager.requestToken, and send
 * UniqueId and ApplicationId as headers. Social login and code exchange instead use paths relative
 * to the Retrofit base URL and send their values as query parameters.
 */
package com.galraro.data.authentication

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single
import com.galraro.data.authentication.model.response.AccessToken

interface AuthenticationService {

    @FormUrlEncoded
    @POST
    fun loginWithPassword(
        @Url url: String,
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Header("UniqueId") uniqueId: String,
        @Header("ApplicationId") application: Int
    ): Single<AccessToken>

    /**
     * Retrofit leaves a null otp_provider or code out of the form body rather than sending it
     * empty.
     */
    @FormUrlEncoded
    @POST
    fun loginWithOtp(
        @Url url: String,
        @Field("grant_type") grantType: String,
        @Field("otp_provider") otpProvider: String?,
        @Field("skip_decryption") skipDecryption: Boolean,
        @Field("msisdn") msisdn: String,
        @Field("code") code: String?,
        @Header("UniqueId") uniqueId: String,
        @Header("ApplicationId") application: Int
    ): Single<AccessToken>

    /**
     * This call is not form-encoded: every value, including uniqueId and applicationId, goes in
     * the query string.
     */
    @PUT("users/sociallogin")
    fun loginWithSocial(
        @Query("type") type: String,
        @Query("token") token: String,
        @Query("uniqueId") uniqueId: String,
        @Query("applicationId") application: Int,
        @Query("secret") secret: String
    ): Single<AccessToken>

    @FormUrlEncoded
    @POST
    fun refreshToken(
        @Url url: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Header("UniqueId") uniqueId: String,
        @Header("ApplicationId") application: Int
    ): Single<AccessToken>

    @POST("users/jwttoken-code")
    fun exchangeJwtCode(@Query("code") code: String): Single<AccessToken>

}
