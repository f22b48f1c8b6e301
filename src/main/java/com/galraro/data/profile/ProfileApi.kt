/*
 * Retrofit endpoint that fetches a profile, where the path segment is either a numeric id or a
 * username.
 */
package com.galraro.data.profile

import retrofit2.http.GET
import retrofit2.http.Path

import io.reactivex.rxjava3.core.Single

import com.galraro.data.profile.model.Profile

interface ProfileApi {

    @GET("users/{id}/profile")
    fun getProfile(@Path("id") id: String): Single<Profile>
}
