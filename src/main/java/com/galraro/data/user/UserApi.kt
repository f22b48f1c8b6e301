package com.galraro.data.user

import Cc.q_2
import Cc.s_2
import Cc.t_2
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

    @Cc.p_2("users/socialconnect")
    fun socialConnect(@t_2("type") type: String, @t_2("token") token: String, @t_2("secret") secret: String): Ya.k_2<User>

    @Cc.f_2("users/listening-reward-status")
    fun listeningRewardStatus(): Ya.k_2<ListeningRewardStatus>

    @Cc.l_2
    @Cc.p_2("users/me/image")
    fun uploadImage(
            @q_2 multipartBody: MultipartBody.Part,
            @t_2("type") type: String
    ): Ya.k_2<LocalisedString>

    @Cc.f_2("users/{id}/profile")
    fun profile(@s_2("id") userId: Int): Ya.k_2<User>

    /**
     * Only the id is sent; this call takes no body.
     */
    @Cc.n_2("users/{id}/profile")
    fun updateProfile(@s_2("id") userId: Int): Ya.k_2<Any>

    @Cc.f_2("users/me/following")
    fun following(): Ya.k_2<List<Profile>>

    /**
     * sort is nullable; callers may pass no sort type.
     */
    @Cc.f_2("users/me/suggest/users")
    fun suggestUsers(@t_2("sortType") sort: String?): Ya.k_2<List<Profile>>

    @Cc.f_2("users/devicestatus")
    fun deviceStatus(@t_2("deviceId") deviceId: Int): Ya.k_2<Any>

    /**
     * The Boolean inside WrappedValue may be null; ValueMapper.UNWRAP_BOOLEAN reads it as
     * Boolean?.
     */
    @Cc.o_2("users/me/device")
    fun registerDevice(@Cc.a_2 authDevice: AuthDevice): Ya.k_2<WrappedValue<Boolean>>

    @Cc.o_2("users/redeemvoucher")
    fun redeemVoucher(@t_2("code") code: String): Ya.k_2<PromoCode>

    @Cc.o_2("users/login")
    fun login(@Cc.a_2 request: UsernamePasswordType): Ya.k_2<Boolean>

    /**
     * Settings are fetched per user and per application id, so both must be known.
     */
    @Cc.f_2("users/{id}/settings")
    fun settings(
            @s_2("id") userId: Int,
            @t_2("applicationId") applicationId: Int
    ): Ya.k_2<Settings>

    /**
     * The body is the bare list of language strings, not a wrapper object.
     */
    @Cc.p_2("users/updatecontentlanguages")
    fun updateContentLanguages(@Cc.a_2 languages: List<String>): Ya.k_2<Any>

    @Cc.o_2("users/{id}/validatecode")
    fun validateCode(@s_2("id") userId: Int, @t_2("code") code: String): Ya.k_2<Boolean>

    @Cc.p_2("users/{id}/preferred-tags")
    fun updatePreferredTags(@s_2("id") userId: Int, @Cc.a_2 tags: UpdatePreferredTags): Ya.k_2<Any>

    @Cc.f_2("users/{id}/preferred-tags")
    fun preferredTags(@s_2("id") userId: Int): Ya.k_2<List<Tag>>

    /**
     * This returns a wrapped Boolean. UserUpdateHandler saves the changes locally only when that
     * Boolean is true.
     */
    @Cc.n_2("users/me/details")
    fun updateDetails(@Cc.a_2 details: UserDetails): Ya.k_2<WrappedValue<Boolean>>
}
