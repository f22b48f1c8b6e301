/*
 * Declares the Retrofit endpoints that fetch a user's terms and conditions and accept them, each
 * returning a Single.
 */
package com.galraro.data.terms

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single
import com.galraro.data.terms.model.TermsAndConditions

interface TermsApi {

    @GET("users/{id}/terms")
    fun fetchTerms(@Path("id") userId: Int): Single<TermsAndConditions>

    @GET("users/{id}/acceptterms")
    fun acceptTerms(@Path("id") userId: Int): Single<Boolean>
}
