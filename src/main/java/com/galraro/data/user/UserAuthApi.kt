/*
 * Retrofit endpoints used around sign-in: requesting and validating an OTP, registering by device,
 * resetting a password and generating a code. Several of them take the Authorization header as a
 * parameter.
 */
package com.galraro.data.user

import retrofit2.http.Query
import com.galraro.data.user.model.User
import com.galraro.data.user.model.request.ForgotPasswordRequest
import com.galraro.data.user.model.request.RegisterByType

interface UserAuthApi {

    /**
     * Phone and email may both be null. Retrofit leaves out a null query parameter, so a caller
     * sends only the one it has.
     */
    @retrofit2.http.GET("users/requestotp")
    fun requestOtp(
            @Query("msisdn") phone: String?,
            @Query("email") email: String?,
            @Query("language") language: String,
            @Query("otpprovider") provider: String
    ): io.reactivex.rxjava3.core.Single<Unit>

    @retrofit2.http.GET("users/validateotp")
    fun validateOtp(
            @Query("msisdn") phone: String?,
            @Query("email") email: String?,
            @Query("otp") otp: String
    ): io.reactivex.rxjava3.core.Single<Any>

    /**
     * A null token leaves the Authorization header out. UserUpdateHandler kind 0 calls this with
     * the token it receives and its RegisterByType argument.
     */
    @retrofit2.http.PUT("users/registerbydevice")
    fun registerByDevice(
            @retrofit2.http.Header("Authorization") token: String?,
            @retrofit2.http.Body request: RegisterByType
    ): io.reactivex.rxjava3.core.Single<User>

    @retrofit2.http.POST("users/forgot-password")
    fun forgotPassword(@retrofit2.http.Body request: ForgotPasswordRequest): io.reactivex.rxjava3.core.Single<Unit>

    /**
     * The response body is read as a plain String.
     */
    @retrofit2.http.GET("users/generate-code")
    fun generateCode(@retrofit2.http.Header("Authorization") token: String?): io.reactivex.rxjava3.core.Single<String>

    /**
     * The content languages read with the given Authorization token (UserResultHandler kind 0).
     */
    @retrofit2.http.GET("groups/contentlanguages")
    fun fetchContentLanguages(@retrofit2.http.Header("Authorization") token: String?): io.reactivex.rxjava3.core.Single<List<com.galraro.data.user.model.ContentLanguage>>
}
