package com.galraro.data.user

import Cc.t_2
import com.galraro.data.user.model.User
import com.galraro.data.user.model.request.ForgotPasswordRequest
import com.galraro.data.user.model.request.RegisterByType

interface UserAuthApi {

    /**
     * Phone and email are both nullable. The language and provider strings are always required.
     */
    @Cc.f_2("users/requestotp")
    fun requestOtp(
            @t_2("msisdn") phone: String?,
            @t_2("email") email: String?,
            @t_2("language") language: String,
            @t_2("otpprovider") provider: String
    ): Ya.k_2<Any>

    @Cc.f_2("users/validateotp")
    fun validateOtp(
            @t_2("msisdn") phone: String?,
            @t_2("email") email: String?,
            @t_2("otp") otp: String
    ): Ya.k_2<Any>

    /**
     * The Authorization token is passed apart from the body and may be null.
     */
    @Cc.p_2("users/registerbydevice")
    fun registerByDevice(
            @Cc.i_2("Authorization") token: String?,
            @Cc.a_2 request: RegisterByType
    ): Ya.k_2<User>

    @Cc.o_2("users/forgot-password")
    fun forgotPassword(@Cc.a_2 request: ForgotPasswordRequest): Ya.k_2<Any>

    /**
     * The code comes back as a raw String.
     */
    @Cc.f_2("users/generate-code")
    fun generateCode(@Cc.i_2("Authorization") token: String?): Ya.k_2<String>
}
