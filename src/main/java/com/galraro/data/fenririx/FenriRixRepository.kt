/*
 * Carries out family profile operations for an account by turning arguments into request bodies
 * for the Retrofit service and handing back its RxJava singles. Device and app details from the
 * Device model and AppConfig are folded into the create request. An encrypted preference store
 * holds the parental control flag. loadProfile reuses the associated-profiles call and bridges its
 * RxJava 2 result into RxJava 3.
 */
package com.galraro.data.fenririx

import android.content.Context
import com.galraro.data.device.model.Device
import com.galraro.data.device.model.DeviceCategory
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.fenririx.model.request.CreateProfileRequest
import com.galraro.data.fenririx.model.request.UpdateProfileRequest
import com.galraro.data.user.model.LoginType
import com.galraro.data.user.model.UserImageType
import com.galraro.data.user.model.request.UsernamePasswordType
import com.galraro.data.util.LocalisedString
import adex.config.AppConfig
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import security.prefs.EncryptedPrefs
import retrofit2.Retrofit
import support.MiscHelpers

class FenriRixRepository(context: Context, servicesRetrofit: Retrofit, private val config: AppConfig): domain.FenriRixRepository {

    private val service = servicesRetrofit.create(FenriRixService::class.java)
    /**
     * The store's name is the package name plus a fixed suffix, so each installed package keeps
     * its own file.
     */
    override val preferences: EncryptedPrefs = EncryptedPrefs(
        context,
        MiscHelpers.concatStrings(context.packageName, "_family_profile_preferences")
    )

    override fun login(userId: Int, username: String, password: String): Single<Boolean> {
        // Marks the login as a device login for the given user id, sent together with the username
        // and password.
        val loginType = UsernamePasswordType(username, password, LoginType.DEVICE.value, userId)
        return service.login(loginType)
    }

    override fun createProfile(userId: Int, name: String, avatarImageId: Int?, device: Device): Single<FenriRix> {
        // Starts as the brand; with brand "B" and referrer "a=1&b=2" it becomes "B, a=1, b=2".
        var carrierOrCampaignValue = device.brand

        // Appends the referrer to the brand, with its '&' separators turned into commas
        if (device.referrer != null) {
            carrierOrCampaignValue = carrierOrCampaignValue.plus(", ").plus(device.referrer.replace("&", ", "))
        }
        // device.token must be set, because the !! throws a NullPointerException before any
        // request is made.
        val request = CreateProfileRequest(
            name,
            avatarImageId,
            device.token!!,
            config.appId,
            device.type,
            device.displayName,
            device.uniqueId,
            device.operatingSystem,
            device.operatingSystemVersion,
            device.appVersion,
            device.manufacturer,
            device.carrier,
            carrierOrCampaignValue,
            DeviceCategory.current.value)
        return service.createProfile(userId, request)
    }

    override fun deleteProfile(userId: Int, profileId: Int): Single<Any> {
        return service.deleteProfile(userId, profileId)
    }

    /**
     * Sends only the name and the image id; a null imageId is passed on as it is.
     */
    override fun updateProfile(userId: Int, profileId: Int, name: String, imageId: Int?): Single<Any> {
        val request = UpdateProfileRequest(name, imageId)
        return service.updateProfile(userId, profileId, request)
    }

    override fun getAssociatedProfiles(userId: Int): Single<List<FenriRix>> {
        return service.getAssociatedProfiles(userId)
    }

    override fun uploadImage(imageByteArray: ByteArray, type: UserImageType, parentProfileId: Int): Single<LocalisedString> {
        val requestBody = imageByteArray.toRequestBody("image/*".toMediaType())
        // The first argument is the multipart form field name, and the null filename means no
        // filename is sent.
        val multipartBody = MultipartBody.Part.createFormData("family_profile_image.jpg", null, requestBody)
        return service.uploadImage(multipartBody, type.type, parentProfileId)
    }

    /** Logout turns parental control off: the flag that ParentalControlController sets reads "false". */
    fun disableParentalControl() = preferences.putEncrypted("parental_control_enabled", false.toString())

    /** The family profile [profileId] of the account [userId], as the account's profile list holds it now. */
    // Handed on as an RxJava 3 single: the screens' request chains (MultiTaskHandler 16) are RxJava 3.
    fun loadProfile(userId: Int, profileId: Int): io.reactivex.rxjava3.core.Single<FenriRix> =
        io.reactivex.rxjava3.core.Single.fromPublisher(
            getAssociatedProfiles(userId).map { profiles -> profiles.first { it.id == profileId } }.toFlowable())
}
