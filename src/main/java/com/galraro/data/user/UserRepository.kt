/*
 * Keeps the signed-in user and related account data, using an encrypted preference store and three
 * Retrofit APIs: basicApi for OTP and password requests, authenticatedApi for account calls, and
 * metadataApi for OTP providers, terms and content languages. currentUser is loaded from the store
 * when the object is built and is replaced through saveUser, which also updates analytics and
 * broadcasts a change intent. The three metadata getters return a stored copy while its
 * last-update time is under a day old, and otherwise call the network. Server results pass through
 * UserResultHandler and UserUpdateHandler instances that receive this repository. Calls tied to
 * the current user return an error Single when currentUser is null.
 */
package com.galraro.data.user

import app.adapters.SwitchedCallback
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galraro.data.device.DeviceNotAvailableException
import com.galraro.data.device.model.Device
import com.galraro.data.device.model.DeviceCategory
import com.galraro.data.reward.model.ListeningRewardStatus
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.user.model.ContentLanguage
import com.galraro.data.user.model.Gender
import com.galraro.data.user.model.LoginType
import com.galraro.data.user.model.Settings
import com.galraro.data.user.model.User
import com.galraro.data.user.model.UserImageType
import com.galraro.data.user.model.request.AuthDevice
import com.galraro.data.user.model.request.ForgotPasswordRequest
import com.galraro.data.user.model.request.RegisterByType
import com.galraro.data.user.model.request.UpdatePreferredTags
import com.galraro.data.user.model.request.UserDetails
import com.galraro.data.user.model.request.UsernamePasswordType
import com.galraro.data.util.LocalisedString
import adex.config.AppConfig
import app.dispatch3.MultiModeDispatcher
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import app.dispatch4.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import security.prefs.EncryptedPrefs
import repository.RealmRepository
import retrofit2.Retrofit
import app.lanranex.SwitchTask
import app.interceptors.SortOrder
import support.MiscHelpers
import time.NtpClock
import app.notification2.ViewUtils
import com.galraro.R
import extensions.ModelUtils

class UserRepository(
        val context: Context,
        basicRetrofit: Retrofit,
        authenticatedRetrofit: Retrofit,
        metadataRetrofit: Retrofit,
        realmRepository: RealmRepository,
        val config: AppConfig,
        private val gson: Gson,
        val analytics: AnalyticsTracker

) : UserDataSource {

    /**
     * Each API interface comes from its own Retrofit instance, so the three differ only in the
     * Retrofit setup the caller injected.
     */
    val basicApi: UserAuthApi = basicRetrofit.create(UserAuthApi::class.java)
    private val authenticatedApi: UserApi = authenticatedRetrofit.create(UserApi::class.java)
    private val metadataApi: GroupsApi = metadataRetrofit.create(GroupsApi::class.java)

    /**
     * The store name is the package name followed by "_user_preferences". Every key read or
     * written below lives in this one store.
     */
    val preferences = EncryptedPrefs(context, MiscHelpers.concatStrings(context.packageName, "_user_preferences"))

    /** Whether the user's analytics consent has been recorded; cleared at logout. */
    var isConsentAcknowledged: Boolean
        get() = preferences.getDecrypted<Boolean>("is_consent_acknowledged_status") ?: false
        set(value) = preferences.putEncrypted("is_consent_acknowledged_status", value.toString())

    /**
     * User's data in memory
     */
    override var currentUser: User? = preferences.getDecrypted<User>("current_user")
        /**
         * Outside the initializer, saveUser is the only code that assigns this, so the in-memory
         * user and the stored "current_user" entry change together.
         */
        private set

    override fun getOtpProvider(): String? {
        return preferences.getDecrypted("otp_provider_string")
    }

    /**
     * Returns whatever terms JSON is stored, with no freshness check, unlike getTermsList.
     */
    override fun getTerms(): List<LocalisedString> {
        val terms = preferences.getDecrypted<String>("terms")
        val listType = object : TypeToken<List<LocalisedString>>() {}.type
        if (terms == null) {
            return emptyList()
        }
        // Parses with a new Gson rather than the injected one, so any adapters registered on the
        // injected instance do not apply here.
        return Gson().fromJson(terms, listType)
    }

    override fun getGuestUserId(): Int? {
        return preferences.getDecrypted<Int>("guest_user_id")
    }

    override fun getListeningRewardStatus(): Single<ListeningRewardStatus> {
        return authenticatedApi
            .listeningRewardStatus()
            .doOnSuccess(UserResultHandler(this, 4))
    }

    override fun fetchUser(userId: Int): Single<*> {
        return authenticatedApi
            .settings(userId, config.platformId)
            .map(UserResultHandler(this, 7))
    }

    /**
     * A phone number found in the current user's logins wins. If there is no user, or
     * ModelUtils.phoneNumber gives null, the separately stored "msisdn" is used.
     */
    override fun getMsisdn(): String? {
        return currentUser?.logins?.let { ModelUtils.phoneNumber(it) }
                ?: preferences.getDecrypted("msisdn")
    }

    override fun getProfile(): Single<*> = authenticatedApi.following()

    override fun requestOtp(msisdn: String, otpProvider: String?): Single<Unit> {
        val locale = ViewUtils.getAppLocale(context)
        // The argument wins, then the stored provider string, then the literal "None".
        val requestOtp = otpProvider ?: getOtpProvider() ?: "None"
        return basicApi.requestOtp(msisdn, null, locale.language, requestOtp)
    }

    /** Checks the pin sent to the phone number; a wrong pin fails with the server's OAuth error. */
    fun requestVerifyOtp(msisdn: String, pin: String): Single<Unit> =
        basicApi.validateOtp(msisdn, null, pin).map { }

    override fun requestEmailOtp(email: String): Single<Unit> {
        val locale = ViewUtils.getAppLocale(context)
        // The email is sent in place of the phone number, and the provider is fixed to "Email".
        return basicApi.requestOtp(null, email, locale.language, "Email")
    }

    override fun getOtpProviders(): Single<String> {

        // A missing timestamp counts as 0, so the difference is the whole epoch time and the cache
        // is treated as stale.
        val lastUpdate = preferences.getDecrypted<Long>("otp_provider_last_update") ?: 0L
        val timeDifference = System.currentTimeMillis() - lastUpdate
        // Cached values are kept for one day
        val isCacheFresh = timeDifference < 86400000L

        // A fresh timestamp alone is not enough; the key must also exist. Otherwise the providers
        // are fetched again.
        return if (isCacheFresh && preferences.containsKey("otp_provider_string")) {
            val cached = preferences.getDecrypted<String>("otp_provider_string")
            Single.just(cached!!)
        } else {

            // The network result is reduced to a name, handed to UserResultHandler, and any error
            // is replaced by SwitchedCallback(26)'s value before the cast to String.
            metadataApi.otpProviders()
                .map(ValueMapper.OTP_PROVIDER_NAME)
                .doOnSuccess(UserResultHandler(this, 5))
                .onErrorReturn(SwitchedCallback(26)::apply)
                .cast(String::class.java)
        }
    }

    override fun getTermsList(): Single<List<LocalisedString>> {

        // See if any of the terms settings are cached
        val lastUpdate = preferences.getDecrypted<Long>("terms_last_update") ?: 0L
        val timeDifference = System.currentTimeMillis() - lastUpdate
        // 86400000 ms is 24 hours, the same window used for OTP providers and content languages.
        val isCacheFresh = timeDifference < 86400000L

        return if (isCacheFresh && preferences.containsKey("terms")) {
            val cached = preferences.getDecrypted<String>("terms")
            val listType = object : TypeToken<List<LocalisedString>>() {}.type

            Single.just(Gson().fromJson<List<LocalisedString>>(cached, listType))
        } else {

            // A network fetch returns the server list unchanged. Any caching is done by the
            // success handler, not here.
            metadataApi
                .terms()
                .doOnSuccess(UserResultHandler(this, 6))
        }
    }

    override fun fetchByType(sortOrder: SortOrder?): Single<*> {
        var type: String? = null
        if (sortOrder != null) {
            type = sortOrder.type
        }
        return authenticatedApi.suggestUsers(type)
    }

    override fun getSettings(): Settings? {

        return preferences.getDecrypted<Settings>("current_user_settings")
    }

    override fun getContentLanguages(): Single<List<ContentLanguage>> {
        val lastUpdate = preferences.getDecrypted<Long>("content_languages_last_update") ?: 0L
        val timeDifference = System.currentTimeMillis() - lastUpdate
        val isCacheFresh = timeDifference < 86400000L

        return if (isCacheFresh && preferences.containsKey("content_languages")) {

            val cached = preferences.getDecrypted<String>("content_languages")
            val listType = object : TypeToken<List<ContentLanguage>>() {}.type
            Single.just(Gson().fromJson<List<ContentLanguage>>(cached, listType))
        } else {
            // Unlike terms, a failed fetch is not passed on as is: UserResultHandler(this, 3)
            // supplies the replacement Single.
            metadataApi
                .contentLanguages()
                .doOnSuccess(UserResultHandler(this, 2))
                .onErrorResumeNext(UserResultHandler(this, 3) as Function<Throwable, Single<List<ContentLanguage>>>)
        }
    }

    override fun getDevices(): Single<*> {
        // Without a current user, nothing is sent and the error Single is returned. Otherwise the
        // user's id goes to preferredTags.
        val currentUser = this.currentUser ?: return Single.error<Any>(Throwable("User has not been created"))
        return authenticatedApi.preferredTags(currentUser.userId)
    }

    override fun registerByDevice(device: Device): Single<*> {
        val loginType = LoginType.DEVICE

        var brand = device.brand
        val referrer = device.referrer
        // Example: brand "Acme" with referrer "a=1&b=2" becomes "Acme, a=1, b=2".
        if (referrer != null) {
            // Each ampersand in the referrer becomes ", ", so the referrer
            // is appended to the brand as comma-separated parts.
            brand += ", " + referrer.replace("&", ", ")
        }
        val registerByType = RegisterByType(
            device.type,
            device.displayName,
            device.uniqueId,
            device.operatingSystem,
            device.operatingSystemVersion,
            device.appVersion,
            device.token,
            device.country,
            device.language,
            device.manufacturer,
            config.platformId,
            device.timezoneOffset,
            device.carrier,
            brand,
            loginType.value,
            DeviceCategory.current.value)

        // The body is serialised here so the same JSON text can be hashed for the signature.
        val apiData = gson.toJson(registerByType)
        val apiKey = context.getString(R.string.apiKey)
        val key = context.getString(R.string.hmacKey)

        // With an empty apiKey or hmacKey resource, registration fails through this error Single
        // and no request is built.
        val signature: Single<String> = if (apiKey.isEmpty() || key.isEmpty())
            Single.error(Throwable("hmac config not found"))
        else {
            val url = config.baseUrl + "users/registerbydevice"

            // The signed URL uses lowercase percent escapes
            val requestUrl = Ref.ObjectRef<String>()
            requestUrl.element = URLEncoder.encode(url, "UTF-8")
            val buffer = StringBuffer()
            // Only the two hex digits after each "%" are lowercased. The rest of the encoded text
            // is copied through appendTail.
            val matcher = Pattern.compile("%[0-9A-Fa-f]{2}").matcher(requestUrl.element)
            while (matcher.find()) {
                matcher.appendReplacement(buffer, matcher.group().lowercase(Locale.getDefault()))
            }
            matcher.appendTail(buffer)
            requestUrl.element = buffer.toString()

            // The content hash stays empty for an empty body. Otherwise it is the Base64 text of
            // the MD5 digest of the UTF-8 JSON, without line wraps.
            val contentHash = Ref.ObjectRef<String>()
            contentHash.element = ""
            if (!apiData.isNullOrEmpty()) {
                contentHash.element = Base64.encodeToString(
                    MessageDigest.getInstance("MD5").digest(apiData.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
            }

            // A new random nonce is made on each call, so two signatures for the same body still
            // differ.
            val requestNonce = UUID.randomUUID().toString()

            // An initialised NtpClock gives the time at once. Otherwise the timestamp is computed
            // on the io scheduler, logged, converted, and replaced by a fallback on error.
            val timestampSingle: Single<Long> = if (NtpClock.isInitialized())
                Single.just(NtpClock.now().time)
            else
                Single.fromCallable(SwitchedCallback(29))
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess(ValueMapper.NTP_LOG)
                    .map(ValueMapper.EPOCH_SECONDS)
                    .onErrorReturn(SwitchedCallback(0)::apply)
                    .cast(Long::class.javaObjectType)

            // The timestamp becomes a seconds string, and SwitchTask combines it with the key,
            // URL, hash and nonce into the signature string.
            timestampSingle
                .map(ValueMapper.TO_SECONDS_STRING)
                .map(SwitchTask(apiKey, requestUrl, contentHash, requestNonce, key, 13))
                .cast(String::class.java)
        }
        // Nothing is signed or sent until the caller subscribes. The signature and registerByType
        // then go to UserUpdateHandler.
        return signature
            .flatMap(UserUpdateHandler(this, registerByType, 0) as Function<String, Single<Any>>)
    }

    override fun login(username: String, password: String, type: LoginType?): Single<Boolean> {
        // A null login type is sent as DEVICE.
        val usernamePasswordType = UsernamePasswordType(username, password, (type ?: LoginType.DEVICE).value)
        return authenticatedApi.login(usernamePasswordType)
    }

    override fun loginWithSocial(type: String, token: String, secret: String): Single<User> {
        return authenticatedApi.socialConnect(type, token, secret)
    }

    override fun updateLanguage(language: String): Single<User> {
        val currentUser = this.currentUser ?: return Single.error(Throwable("User has not been created"))
        // The server is called only when the language changes. Otherwise the stored user is
        // returned as is.
        return if (currentUser.language != language) {
            updateUserDetails(language = language)
        } else {
            Single.just(this.currentUser!!)
        }
    }

    override fun verifyCode(id: Int, code: String): Single<Boolean> {
        return authenticatedApi.validateCode(id, code)
    }

    override fun uploadUserImage(image: ByteArray, fileName: String, type: UserImageType): Single<LocalisedString> {
        val file = image.toRequestBody("image/*".toMediaType())
        val body = MultipartBody.Part.createFormData(fileName, null, file)
        val typeValue = type.type

        return authenticatedApi
                .uploadImage(body, typeValue)
                .doOnSuccess(UserUpdateHandler(this, type, 2))
    }

    override fun updatePreferredTags(tagStrings: ArrayList<String>): Single<Any> {
        return currentUser?.let { user ->
            val updateTags = UpdatePreferredTags(tagStrings)
            // The user's id is sent with the tags. With no current user, the error Single is
            // returned instead.
            return authenticatedApi.updatePreferredTags(user.userId, updateTags)
        } ?: return Single.error(Throwable("User has not been created"))
    }

    /** Saves the user's consent choice (OptedIn, the GDPR sheet's answer) and gives the updated user. */
    fun updateConsent(optedIn: Boolean): Single<User> {
        currentUser?.let {
            // Only optedIn is set here; the other detail fields keep their constructor defaults.
            val details = UserDetails(optedIn = optedIn)
            return authenticatedApi
                .updateDetails(details)
                .map(UserUpdateHandler(this, details, 1))
                .cast(User::class.java)
        } ?: return Single.error(Throwable("User has not been created"))
    }

    override fun updateUserDetails(
            username: String?, firstName: String?, lastName: String?, email: String?, gender: Gender?,
            birthYear: String?, contentLanguages: List<String>?, audioQuality: AudioQuality?,
            language: String?, countryCode: String?, marketingOptIn: Boolean?, pushOptIn: Boolean?,
            emailOptIn: Boolean?): Single<User> {

        currentUser?.let {
            val type = gender?.type
            // Age is derived, not sent as a year. Null stays null, a blank string gives 0, and a
            // year 30 below the current one gives 30. A non-numeric year throws
            // NumberFormatException before any Single is returned.
            val age: Int? = if (birthYear == null) {
                null
            } else if (birthYear.isBlank()) {
                0
            } else Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthYear)

            // Content languages are joined with commas, so ["en", "sw"] is sent as "en,sw".
            val details = UserDetails(
                firstName, lastName, username, email, language, age,
                type, audioQuality, contentLanguages?.joinToString(","), countryCode,
                marketingOptIn, pushOptIn, emailOptIn)

            return authenticatedApi
                .updateDetails(details)
                .map(UserUpdateHandler(this, details, 1))
                .cast(User::class.java)
        } ?: return Single.error(Throwable("User has not been created"))
    }

    override fun updateLanguages(languages: ArrayList<String>): Single<Any> {
        return authenticatedApi.updateContentLanguages(languages)
    }

    override fun deleteDevice(device: Device): Single<*> {
        // The device's uniqueId is matched against the current user's devices to find the server
        // id. If no match is found, the call fails with DeviceNotAvailableException before any
        // request.
        return currentUser?.let { user ->
            val deviceId = ModelUtils.deviceId(device.uniqueId, user.devices)
                ?: return Single.error<Any>(
                    DeviceNotAvailableException()
                )

            // A success becomes true, and errors go through DEVICE_UNAVAILABLE_CHECK instead of
            // reaching the caller directly.
            return authenticatedApi.deviceStatus(deviceId)
                .map(ValueMapper.ALWAYS_TRUE)
                .onErrorResumeNext(ValueMapper.DEVICE_UNAVAILABLE_CHECK as Function<Throwable, Single<Any>>)

        } ?: return Single.error<Any>(Throwable("User has not been created"))
    }

    override fun authenticateDevice(device: Device): Single<*> {
        // Unlike registerByDevice, the token, country, language, timezone and brand are not sent
        // here.
        val authDevice = AuthDevice(
                device.type, device.displayName, device.uniqueId, device.operatingSystem,
                device.operatingSystemVersion, device.appVersion, device.manufacturer,
                config.platformId, device.carrier, DeviceCategory.current.value)

        return authenticatedApi
            .registerDevice(authDevice)
            .map(ValueMapper.UNWRAP_BOOLEAN)
    }

    override fun forgotPassword(email: String): Single<Unit> {
        val language = ViewUtils.getAppLocale(context).language
        // The reset mail request carries the app's UI language, not the user's stored language.
        val request = ForgotPasswordRequest(email, language)
        return basicApi.forgotPassword(request)
    }

    /**
     * Removes the phone number, campaign key, play counts, reward status, consent flag and the
     * once-only tracking flags. This lets the trackX methods push again, while the stored user and
     * guest id stay.
     */
    override fun clearTrackingState() {
        preferences.removeKey("msisdn")
        preferences.removeKey("campaign_key")
        preferences.removeKey("track_station_play_done")
        preferences.removeKey("track_save_as_favourite_done")
        preferences.removeKey("track_download_done")
        preferences.removeKey("track_create_playlist_done")
        preferences.removeKey("track_share_done")
        preferences.removeKey("product_play_count")
        preferences.removeKey("last_listening_reward_status")
        preferences.removeKey("is_consent_acknowledged_status")
    }

    /**
     * Only the current user's id is sent; the result is returned without being stored here.
     */
    override fun fetchUserData(): Single<Any> {
        return currentUser?.let { currentUser ->
            return authenticatedApi.updateProfile(currentUser.userId)
        } ?: return Single.error(Throwable("User has not been created"))
    }

    override fun refreshUser(fromServer: Boolean, requestIfStale: Boolean): Single<User> {
        // With fromServer false, no request is made and the in-memory user is returned.
        // requestIfStale only matters on the server path.
        return currentUser?.let { user ->
            return if (fromServer) {
                refreshUserById(user.userId, requestIfStale)
            } else {
                Single.just(user)
            }
        } ?: return Single.error(Throwable("User has not been created"))
    }

    /**
     * The profile goes through MultiModeDispatcher, which is given requestIfStale, before
     * UserResultHandler sees the final user.
     */
    override fun refreshUserById(userId: Int, requestIfStale: Boolean): Single<User> {
        return authenticatedApi
            .profile(userId)
            .flatMap(MultiModeDispatcher(requestIfStale, this, 10) as Function<User, Single<User>>)
            .doOnSuccess(UserResultHandler(this, 1))
    }

    /** The signed-in user as the play logs need it; an error when no user has been created. */
    fun isValid(): Single<User> = refreshUser(false, false)

    override fun validateCode(code: String): Single<*> {
        return authenticatedApi
            .redeemVoucher(code)
            .map(ValueMapper.PROMO_ACTION)
    }

    override fun getProductPlayCount(action: PlayCountType?): Int {

        fun parsePlayCountString(playCountString: String?): List<List<String>> {

            // The stored format is "name:count" pairs separated by commas. An empty string gives
            // one entry with a single part.
            return playCountString.orEmpty()
                .split(",")
                .map { playCount ->
                    playCount.split(":")
                }
        }

        val playCountString = preferences.getDecrypted<String>("product_play_count").orEmpty()
        Logger.debug("product play count string: $playCountString")

        // With an action, its name is lowercased and matched. For example, "play:3,download:2" and
        // an action named DOWNLOAD gives 2, and an action that is absent or has a non-numeric
        // count gives 0.
        return if (action != null) {
            val playCount = parsePlayCountString(playCountString)
            val actionPlayCount = playCount.find { it[0] == action.name.lowercase(Locale.getDefault()) }
            val playCountTotal = actionPlayCount?.get(1)?.toIntOrNull()
            playCountTotal ?: 0
        } else {
            // Without an action, every well-formed pair is summed. "play:3,download:2" gives 5,
            // and entries without exactly two parts add 0.
            val playCount = parsePlayCountString(playCountString)
            playCount.sumOf {
                if (it.size == 2) {
                    it[1].toIntOrNull() ?: 0
                } else {
                    0
                }
            }
        }
    }

    /**
     * Saves the user's data to disk.
     */
    fun saveUser(user: User?) {

        // The password is dropped before the user is kept in memory, sent to analytics or written
        // to disk.
        val freshUser = user?.copy(password = null)

        if (freshUser != null) {
            analytics.updateUserProfile(freshUser)
        }

        // A null user removes the stored entry rather than writing null, so the next launch starts
        // without a user.
        if (freshUser == null) {
            preferences.removeKey("current_user")
        } else {
            preferences.putEncrypted("current_user", preferences.gson.toJson(freshUser))
        }

        currentUser = freshUser
        // The broadcast goes out after currentUser is updated, so receivers that read it see the
        // new value.
        val intent = Intent("com.galraro.android.USER_UPDATED")
        ViewUtils.sendBroadcastIntent(context, intent)
    }

    override fun setUser(user: User) = saveUser(user)

    /**
     * Stored as text, like every other value put through putEncrypted here.
     */
    fun setGuestUserId(guestUserId: Int) {
        preferences.putEncrypted("guest_user_id", guestUserId.toString())
    }

    override fun setShouldKickOut(shouldKickOut: Boolean) {
        preferences.putEncrypted("should_kick_out", shouldKickOut.toString())
    }

    /**
     * The campaign key is stored even with no current user. The profile push happens only when a
     * user exists.
     */
    override fun trackCampaign(key: String) {
        preferences.putEncrypted("campaign_key", key)
        currentUser?.let { user ->

            analytics.cleverTap?.pushProfile(hashMapOf<String, Any>(
                "Identity" to user.userId,
                "Campaign" to key
            ))
        }
    }

    override fun trackSaveAsFavouriteDone() {
        // The flag is written only after a push, so without a current user, later calls try again.
        if (!preferences.containsKey("track_save_as_favourite_done")) {
            currentUser?.let { user ->

                analytics.cleverTap?.pushProfile(hashMapOf<String, Any>(
                    "Identity" to user.userId,
                    "Save as favourite" to "Y"
                ))

                preferences.putEncrypted("track_save_as_favourite_done", true.toString())
            }
        }
    }

    override fun trackDownloadDone() {
        // This follows the same once-only pattern as trackSaveAsFavouriteDone, with its own flag
        // key.
        if (!preferences.containsKey("track_download_done")) {
            currentUser?.let { user ->

                analytics.cleverTap?.pushProfile(hashMapOf<String, Any>(
                    "Identity" to user.userId,
                    "Download for offline play" to "Y"
                ))

                preferences.putEncrypted("track_download_done", true.toString())
            }
        }
    }

    companion object {
        /**
         * Writes the in-memory user back to the store and analytics without changing it. Unlike
         * saveUser, a null user is passed to putEncrypted instead of removing the key, and no
         * broadcast is sent.
         */
        fun saveCurrentUser(userRepository: UserRepository) {
            userRepository.analytics.updateUserProfile(userRepository.currentUser)

            userRepository.preferences.putEncrypted("current_user",
                userRepository.currentUser?.let { userRepository.preferences.gson.toJson(it) })
        }
    }

    /** The stored user, as refreshUser gives it with its defaults (no server call). */
    fun createRequest(): Single<User> = refreshUser(false, false)

    /** The signed-in user (currentUser) under the name the screens read it by. */
    val user: User? get() = currentUser
    /** The user's settings (getSettings) as the callers read them, as a property. */
    @get:JvmName("settingsValue")
    val settings: com.galraro.data.user.model.Settings? get() = getSettings()
    /** The user with this id, fetched from the server and stored as refreshUserById does. */
    fun getUser(userId: Int): Single<User> = refreshUserById(userId, false)

    /** The user's settings read from the server and stored (fetchUser), as the session steps name it. */
    fun getSettings(userId: Int): Single<*> = fetchUser(userId)

    /** Signs this device in with its unique id and token (a device login). */
    fun registerDeviceToken(uniqueId: String, token: String): Single<Boolean> = login(uniqueId, token, null)

    /** Registers this device for the signed-in user (authenticateDevice), as the login steps name it. */
    fun updateDevice(device: Device): Single<*> = authenticateDevice(device)
}
