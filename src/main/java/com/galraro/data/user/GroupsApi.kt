/*
 * Retrofit endpoints under groups/ that read the terms, the content languages and the OTP
 * provider, each as a one-shot RxJava Single.
 */
package com.galraro.data.user

import com.galraro.data.otp.model.response.OtpProviderResponse
import com.galraro.data.user.model.ContentLanguage
import com.galraro.data.util.LocalisedString

interface GroupsApi {

    @retrofit2.http.GET("groups/terms")
    fun terms(): io.reactivex.rxjava3.core.Single<List<LocalisedString>>

    @retrofit2.http.GET("groups/contentlanguages")
    fun contentLanguages(): io.reactivex.rxjava3.core.Single<List<ContentLanguage>>

    /**
     * The response's otpProvider may be null, and ValueMapper kind 7 reads a null one as "None".
     */
    @retrofit2.http.GET("groups/otpprovider")
    fun otpProviders(): io.reactivex.rxjava3.core.Single<OtpProviderResponse>
}
