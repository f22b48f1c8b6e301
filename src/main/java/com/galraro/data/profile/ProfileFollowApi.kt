/*
 * Retrofit endpoints on the current user's following list: PUT adds the id and DELETE removes it.
 * GET users/{id} returns the ProfileContext from which the follow state is read.
 */
package com.galraro.data.profile

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

import io.reactivex.rxjava3.core.Single

import com.galraro.data.profile.model.response.ProfileContext

interface ProfileFollowApi {

    @PUT("users/me/following/{id}")
    fun followUser(@Path("id") id: Int): Single<Any>

    @DELETE("users/me/following/{id}")
    fun unfollowUser(@Path("id") id: Int): Single<Any>

    @GET("users/{id}")
    fun getProfileContext(@Path("id") id: Int): Single<ProfileContext>
}
