/*
 * Declares the Retrofit endpoints for family profiles, each returning an RxJava 2 Single. Paths
 * resolve against the base URL of the Retrofit instance that creates the service.
 */
package com.galraro.data.fenririx

import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.fenririx.model.request.CreateProfileRequest
import com.galraro.data.fenririx.model.request.UpdateProfileRequest
import com.galraro.data.user.model.request.UsernamePasswordType
import com.galraro.data.util.LocalisedString
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface FenriRixService {

    @DELETE("users/{id}/profiles/{profileId}")
    fun deleteProfile(@Path("id") id: Int, @Path("profileId") profileId: Int): Single<Any>

    @PATCH("users/{id}/profiles/{profileId}")
    fun updateProfile(@Path("id") id: Int, @Path("profileId") profileId: Int, @Body request: UpdateProfileRequest): Single<Any>

    /**
     * Creation posts to the singular users/{id}/profile, unlike the plural path used for update
     * and delete.
     */
    @POST("users/{id}/profile")
    fun createProfile(@Path("id") id: Int, @Body request: CreateProfileRequest): Single<FenriRix>

    /**
     * The repository's loadProfile relies on this list to look up a single profile by id.
     */
    @GET("users/{id}/associated-profiles")
    fun getAssociatedProfiles(@Path("id") id: Int): Single<List<FenriRix>>

    @POST("users/login")
    fun login(@Body data: UsernamePasswordType): Single<Boolean>

    /**
     * The uploader is taken from users/me rather than from an id in the path, and the profile id
     * and image type travel as query parameters.
     */
    @Multipart
    @PUT("users/me/image")
    fun uploadImage(
        @Part image: MultipartBody.Part,
        @Query("type") type: String,
        @Query("profileId") profileId: Int
    ): Single<LocalisedString>
}
