/*
 * Gathers the user layer's contract. Plain getters hand back what is already held, nullable where
 * nothing may be held, while calls returning an RxJava Single give their one result or error to a
 * subscriber. Several Singles are typed * or Any, so a caller gets no element type from this
 * contract and must cast to use the value. The track methods and clearTrackingState return
 * nothing, so a caller learns neither success nor failure from them.
 */
package com.galraro.data.user

import app.interceptors.SortOrder
import com.galraro.data.device.model.Device
import com.galraro.data.reward.model.ListeningRewardStatus
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.user.model.ContentLanguage
import com.galraro.data.user.model.Gender
import com.galraro.data.user.model.LoginType
import com.galraro.data.user.model.Settings
import com.galraro.data.user.model.User
import com.galraro.data.user.model.UserImageType
import com.galraro.data.util.LocalisedString
import io.reactivex.rxjava3.core.Single

/**
 * The signed-in user and the user calls of the API; UserRepository is the implementation.
 */
interface UserDataSource {
    val currentUser: User?
    fun getOtpProvider(): String?
    fun getTerms(): List<LocalisedString>
    fun getGuestUserId(): Int?
    fun getListeningRewardStatus(): Single<ListeningRewardStatus>
    fun fetchUser(userId: Int): Single<*>
    fun getMsisdn(): String?
    fun getProfile(): Single<*>
    /**
     * otpProvider may be null, and the value getOtpProvider returns is nullable too, so a caller
     * can pass it straight through.
     */
    fun requestOtp(msisdn: String, otpProvider: String?): Single<Unit>
    fun requestEmailOtp(email: String): Single<Unit>
    fun getOtpProviders(): Single<String>
    fun getTermsList(): Single<List<LocalisedString>>
    fun fetchByType(sortOrder: SortOrder?): Single<*>
    fun getSettings(): Settings?
    fun getContentLanguages(): Single<List<ContentLanguage>>
    fun getDevices(): Single<*>
    fun registerByDevice(device: Device): Single<*>
    /**
     * The null default for type sits on the interface, so it holds for every implementation;
     * Kotlin does not let an override declare its own defaults.
     */
    fun login(username: String, password: String, type: LoginType? = null): Single<Boolean>
    fun loginWithSocial(type: String, token: String, secret: String): Single<User>
    fun updateLanguage(language: String): Single<User>
    fun verifyCode(id: Int, code: String): Single<Boolean>
    fun uploadUserImage(image: ByteArray, fileName: String, type: UserImageType): Single<LocalisedString>
    fun updatePreferredTags(tagStrings: ArrayList<String>): Single<Any>
    /**
     * Each of the thirteen fields defaults to null, so a call lists only the fields it names.
     */
    fun updateUserDetails(
        username: String? = null, firstName: String? = null, lastName: String? = null, email: String? = null,
        gender: Gender? = null, birthYear: String? = null, contentLanguages: List<String>? = null,
        audioQuality: AudioQuality? = null, language: String? = null, countryCode: String? = null,
        marketingOptIn: Boolean? = null, pushOptIn: Boolean? = null, emailOptIn: Boolean? = null
    ): Single<User>
    fun updateLanguages(languages: ArrayList<String>): Single<Any>
    fun deleteDevice(device: Device): Single<*>
    fun authenticateDevice(device: Device): Single<*>
    fun forgotPassword(email: String): Single<Unit>
    fun clearTrackingState()
    fun fetchUserData(): Single<Any>
    fun refreshUser(fromServer: Boolean, requestIfStale: Boolean): Single<User>
    fun refreshUserById(userId: Int, requestIfStale: Boolean): Single<User>
    fun validateCode(code: String): Single<*>
    /**
     * The action is nullable, so a caller may ask without a PlayCountType.
     */
    fun getProductPlayCount(action: PlayCountType?): Int
    fun setUser(user: User)
    fun setShouldKickOut(shouldKickOut: Boolean)
    fun trackCampaign(key: String)
    fun trackSaveAsFavouriteDone()
    fun trackDownloadDone()

}
