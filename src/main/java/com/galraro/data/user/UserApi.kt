/*
 * Retrofit endpoints for the user's account, profile, devices, vouchers, settings and preferences.
 * Each call returns a cold RxJava Single that sends its request on subscription and emits the
 * parsed body or an error. Paths with {id} take the numeric user id, while users/me paths name no
 * user.
 */
package com.galraro.data.user

import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import com.galraro.data.profile.model.Profile
import com.galraro.data.reward.model.ListeningRewardStatus
import com.galraro.data.tag.model.Tag
import com.galraro.data.user.model.PromoCode
import com.galraro.data.user.model.Settings
import com.galraro.data.user.model.User
import com.galraro.data.user.model.request.AuthDevice
import com.galraro.data.user.model.request.UpdatePreferredTags
import com.galraro.data.user.model.request.UserDetails
import com.galraro.data.user.model.request.UsernamePasswordType
import com.galraro.data.util.LocalisedString
import com.galraro.data.util.WrappedValue
import okhttp3.MultipartBody

interface UserApi {

    @retrofit2.http.PUT("users/socialconnect")
    fun socialConnect(@Query("type") type: String, @Query("token") token: String, @Query("secret") secret: String): io.reactivex.rxjava3.core.Single<User>

    @retrofit2.http.GET("users/listening-reward-status")
    fun listeningRewardStatus(): io.reactivex.rxjava3.core.Single<ListeningRewardStatus>

    /**
     * Uploads one multipart image part, and type says which image it is. The value of the returned
     * LocalisedString is what UserUpdateHandler.accept stores as the profile or background image.
     */
    @retrofit2.http.Multipart
    @retrofit2.http.PUT("users/me/image")
    fun uploadImage(
            @Part multipartBody: MultipartBody.Part,
            @Query("type") type: String
    ): io.reactivex.rxjava3.core.Single<LocalisedString>

    @retrofit2.http.GET("users/{id}/profile")
    fun profile(@Path("id") userId: Int): io.reactivex.rxjava3.core.Single<User>

    /**
     * Sends no body, so the server receives only the id in the path.
     */
    @retrofit2.http.PATCH("users/{id}/profile")
    fun updateProfile(@Path("id") userId: Int): io.reactivex.rxjava3.core.Single<Any>

    @retrofit2.http.GET("users/me/following")
    fun following(): io.reactivex.rxjava3.core.Single<List<Profile>>

    /**
     * A null sort leaves the sortType parameter out, because Retrofit skips null query values.
     */
    @retrofit2.http.GET("users/me/suggest/users")
    fun suggestUsers(@Query("sortType") sort: String?): io.reactivex.rxjava3.core.Single<List<Profile>>

    @retrofit2.http.GET("users/devicestatus")
    fun deviceStatus(@Query("deviceId") deviceId: Int): io.reactivex.rxjava3.core.Single<Any>

    /**
     * ValueMapper kind 0 extracts the Boolean inside this WrappedValue, and it fails the stream if
     * that Boolean is null.
     */
    @retrofit2.http.POST("users/me/device")
    fun registerDevice(@retrofit2.http.Body authDevice: AuthDevice): io.reactivex.rxjava3.core.Single<WrappedValue<Boolean>>

    /**
     * ValueMapper kind 3 extracts the action of the returned PromoCode.
     */
    @retrofit2.http.POST("users/redeemvoucher")
    fun redeemVoucher(@Query("code") code: String): io.reactivex.rxjava3.core.Single<PromoCode>

    @retrofit2.http.POST("users/login")
    fun login(@retrofit2.http.Body request: UsernamePasswordType): io.reactivex.rxjava3.core.Single<Boolean>

    @retrofit2.http.GET("users/{id}/settings")
    fun settings(
            @Path("id") userId: Int,
            @Query("applicationId") applicationId: Int
    ): io.reactivex.rxjava3.core.Single<Settings>

    /**
     * The list of strings is sent as given, serialised as the request body.
     */
    @retrofit2.http.PUT("users/updatecontentlanguages")
    fun updateContentLanguages(@retrofit2.http.Body languages: List<String>): io.reactivex.rxjava3.core.Single<Any>

    @retrofit2.http.POST("users/{id}/validatecode")
    fun validateCode(@Path("id") userId: Int, @Query("code") code: String): io.reactivex.rxjava3.core.Single<Boolean>

    @retrofit2.http.PUT("users/{id}/preferred-tags")
    fun updatePreferredTags(@Path("id") userId: Int, @retrofit2.http.Body tags: UpdatePreferredTags): io.reactivex.rxjava3.core.Single<Any>

    @retrofit2.http.GET("users/{id}/preferred-tags")
    fun preferredTags(@Path("id") userId: Int): io.reactivex.rxjava3.core.Single<List<Tag>>

    /**
     * Only a true value inside the wrapper lets UserUpdateHandler apply the details to the cached
     * user and save it.
     */
    @retrofit2.http.PATCH("users/me/details")
    fun updateDetails(@retrofit2.http.Body details: UserDetails): io.reactivex.rxjava3.core.Single<WrappedValue<Boolean>>
}
