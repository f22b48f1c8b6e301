/*
 * Sends the app's analytics events and user profile to several tracking SDKs: Firebase Analytics,
 * CleverTap, AppsFlyer, Adjust, the Tracker SDK, RevenueCat and the error reporter. Most event
 * methods fill a Firebase bundle through the companion's logEvent helper, and many send the same
 * event to AppsFlyer as a map. AppsFlyer, Adjust and RevenueCat calls run only when the matching
 * AppConfig flag is on. Consent from Usercentrics or from setConsent turns collection on or off
 * for each SDK. Search state lives in mutable fields: logSearch sets the term and id, callers set
 * searchResult, and logSearchResultPlay reads it and then clears it. updateUserProfile keeps
 * lastUserId so each SDK gets a full login only when the signed-in user changes.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.kochava.base.Tracker
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.logInWith
import com.revenuecat.purchases.models.Price
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.data.search.model.AudiobookSearchResult
import com.galraro.data.search.model.EpisodeSearchResult
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.PodcastSearchResult
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.VideoSearchResult
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.LoginType
import com.galraro.data.user.model.User
import com.galraro.data.user.model.request.UserDetails
import com.galraro.data.util.LocalisedString
import com.usercentrics.sdk.Usercentrics
import extensions.ModelUtils
import app.dispatch4.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import security.prefs.EncryptedPrefs
import app.queue.PlayerSource
import app.work2.ErrorReporter
import evrino.AdReward
import adex.config.AppConfig
import com.clevertap.android.sdk.CleverTapAPI
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Holds one Firebase instance and one CleverTap instance for the whole object, plus mutable search
 * and identity state. Callers share one instance so that this state carries from one call to the
 * next.
 */
class AnalyticsTracker(
    val context: Context,
    val config: AppConfig
) {

    /**
     * Stateless helpers that take the Firebase instance as an argument, so they can be called
     * without a tracker.
     */
    companion object {

        //region Helpers

        fun logEvent(firebaseAnalytics: FirebaseAnalytics, name: String, function: Bundle.() -> Unit) {
            // The builder lambda runs with the new bundle as its receiver, so its put calls fill
            // the bundle before anything is logged.
            val bundle = Bundle().also(function)
            // Writes the event as name then {key: value, ...}. For example, artist_follow with
            // artist_id 5 prints "FirebaseAnalytics.logEvent: artist_follow {artist_id: 5, ...}".
            Logger.debug("FirebaseAnalytics.logEvent: $name ${bundle.keySet().joinToString(", ", "{", "}") { "$it: ${bundle[it]}" }}")
            firebaseAnalytics.logEvent(name, bundle)
        }

        /**
         * Sends name to Firebase with an empty bundle. Only firebaseAnalytics and name reach the
         * event.
         */
        fun logSimpleEvent(tracker: AnalyticsTracker, firebaseAnalytics: FirebaseAnalytics, name: String) {
            logEvent(firebaseAnalytics, name) {}
        }

        /** An event whose parameters [params] (a ProductEventFunction) writes into its bundle. */
        fun logSimpleEvent(firebaseAnalytics: FirebaseAnalytics, name: String, params: (Bundle) -> Any?) =
            logEvent(firebaseAnalytics, name) { params(this) }

        /** The same, under the names the ad, stakkar and playback events call it by. */
        fun logEvent2(fba: FirebaseAnalytics, event: String, params: (Bundle) -> Any?) = logSimpleEvent(fba, event, params)

        /**
         * Another alias that runs through logSimpleEvent into logEvent. params gets the bundle as
         * its argument, and its return value is ignored.
         */
        fun logBundleEvent(firebaseAnalytics: FirebaseAnalytics, name: String, params: (Bundle) -> Any?) =
            logSimpleEvent(firebaseAnalytics, name, params)

        /**
         * Sends a Tracker event with the user id as text and the content type. The register
         * methods below pass "Msisdn", "Device" or "Facebook".
         */
        fun logRegistration(userId: Int, contentType: String?) {
            Tracker.sendEvent(
                Tracker.Event(8)
                    .setName("Registration")
                    .setUserId(userId.toString())
                    .setContentType(contentType)
            )
        }

        /**
         * The checks run in order and the first match wins. A system source is "System" even when
         * it also has a station, and a source with both an album and a playlist is "Album". A null
         * source, or one with only a track, episode or chapter, falls through to "Queue".
         */
        fun describeSource(source: PlayerSource?): String {
            return when {
                source?.fromSystem == true -> "System"
                source?.sourceStation != null -> "Station"
                source?.sourceArtist != null -> "Artist"
                source?.sourceAlbum != null -> "Album"
                source?.sourcePlaylist != null -> "Playlist"
                source?.sourcePodcast != null -> "Podcast"
                source?.sourceAudiobook != null -> "Audiobook"
                else -> "Queue"
            }
        }

        //endregion
    }

    // Variables
    val analyticsPrefs = EncryptedPrefs(context, context.packageName + "_analytics_preferences")
    /**
     * Shared by every Firebase call in the class, including the helpers, which receive it as an
     * argument.
     */
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * Nullable: every use goes through a safe call, so without a CleverTap instance those steps do
     * nothing.
     */
    val cleverTap = CleverTapAPI.getDefaultInstance(context)
    /**
     * The user id last sent to the SDKs as a login. updateUserProfile compares against it, and
     * reset clears it.
     */
    var lastUserId: Int? = null

    /** Forgets the user last identified, so the next profile update identifies the signed-in user to every tool again. */
    fun reset() {
        lastUserId = null
    }

    //region Search stuff

    var searchText: String? = null
    /**
     * A new random UUID for each logSearch call, sent with search_result_play so a play can be
     * tied to the search it came from.
     */
    var searchId: String? = null
    var searchPosition: Int? = null
    /**
     * Set from outside before logSearchResultPlay runs. That method clears this field and
     * searchPosition after each call.
     */
    var searchResult: SearchResult? = null

    //endregion

    //region General Tracking

    fun applyUsercentricsConsents() {
        // Observe Usercentrics.
        val servicesConsent =
            Usercentrics.getInstance().getConsents().map { it.templateId to it.status }

        // Each Usercentrics consent is matched by template id against string resources, and each
        // branch switches one group of SDKs. Template ids that match no resource are ignored.
        // Branches are tried in order, so only the first matching one runs.
        servicesConsent.forEach { (consentId, consent) ->
            when (consentId) {
                context.getString(2131953236) -> {
                    Tracker.setConsentGranted(consent)
                }
                // CleverTap follows the consent in three ways: opt-out is its negation,
                // personalisation goes through setTrackingEnabled, and the email and SMS message
                // flags go through setPushConsent.
                context.getString(2131953232) -> {
                    cleverTap?.let {
                        it.setOptOut(!consent)
                    }
                    cleverTap?.setTrackingEnabled(consent)
                    setPushConsent(consent)
                }
                // Firebase gets both the personalised-ads user property as "true" or "false" and
                // the collection switch.
                context.getString(2131953235) -> {
                    firebaseAnalytics.setUserProperty(
                        "allow_personalized_ads",
                        consent.toString()
                    )
                    firebaseAnalytics.setAnalyticsCollectionEnabled(consent)
                }
                context.getString(2131953233) -> {
                    ErrorReporter.getInstance().setCollectionEnabled(consent)
                }

                context.getString(2131953234) -> {
                }

                // Only stored here. Nothing else in this class reads it.
                context.getString(2131953230) -> {
                    marketingConsent = consent
                }

                // Runs only when Adjust is enabled in the config. A refusal puts Adjust offline
                // and asks it to forget the device. A grant brings it back online and enables it.
                context.getString(2131953231) -> {
                    if (config.adjustEnabled) {
                        if (!consent) {
                            Adjust.setOfflineMode(true)
                            Adjust.gdprForgetMe(context)
                        } else {
                            Adjust.setOfflineMode(false)
                            Adjust.setEnabled(true)
                        }
                    }
                }
            }
        }

    }

    fun resumeInAppNotifications() {
        // When the instance is set for analytics only, nothing resumes and only a debug message
        // is written.
        cleverTap?.resumeInAppNotifications()
    }

    /** The details a user changes go to the analytics profile as the user will stand with them. */
    fun trackUserDetails(user: User, details: UserDetails) = updateUserProfile(details.updateUserModel(user.copy()))

    /**
     * A null user returns at once. Otherwise Firebase user properties are set, and a
     * CleverTap-style profile map is built, clipped and sent. That map is then mirrored into the
     * error reporter.
     */
    fun updateUserProfile(user: User?) {
        user ?: return

        // Age and gender are set on every call, with null passed through when the user has no
        // value.
        firebaseAnalytics.run {
            setUserProperty("age", user.age?.toString())
            setUserProperty("gender", user.gender)
        }

        val profile = hashMapOf<String, Any?>().apply {
            this["Identity"] = user.userId
            // The name is the first candidate that is neither null, blank nor the literal "null".
            // For example, displayName "" with firstName "Ann" and lastName "Lee" gives "Ann Lee".
            arrayOf(
                user.displayName,
                "${user.firstName} ${user.lastName}",
                user.firstName,
                user.lastName,
                user.username
            ).firstOrNull { !it.isNullOrBlank() && it != "null" }?.let { put("Name", it) }
            user.displayName?.let { put("Display Name", it) }
            user.firstName?.let { put("First Name", it) }
            user.lastName?.let { put("Last Name", it) }
            // Every login of the username type is sent as a list of values. The key is left out
            // when there are none.
            val usernames = user.logins.filter { it.type == LoginType.USERNAME.value }
            if (usernames.isNotEmpty()) put("User Name", usernames.map { it.value })
            user.circle?.let { put("Circle", it) }
            // The phone number from the logins gets a leading "+".
            ModelUtils.phoneNumber(user.logins)?.let { put("Phone", "+$it") }
            user.primaryEmail?.let { put("Email", it) }
            put("IsPrimaryEmailValidated", user.isPrimaryEmailValidated)
            user.image?.let { put("Photo", it) }
            put("IsPublic", user.isPublic)
            put("OptedIn", user.optedIn)
            user.language?.let { put("Language", it) }
            user.country?.let { put("Country", it) }

            // The first subscription that either has not ended yet or renews automatically counts
            // as current, so an expired auto-renewing one still qualifies.
            val subscription = user.subscriptions
                .firstOrNull { it.endDate.after(Date()) || it.isAutoRenew }
            if (subscription != null) {
                // The name is the first non-null localised value, or "" when every value is null.
                put("Subscription", subscription.name.map(LocalisedString::value).firstOrNull { it != null } ?: "")
                put("SubscriptionEndDate", subscription.endDate)
                put("SubscriptionAutoRenew", subscription.isAutoRenew)
            } else {
                put("Subscription", "")
                put("SubscriptionAutoRenew", false)
            }

            put("BirthYear", user.birthYear)
            user.gender?.let { put("Gender", it) }
            put("IsTwitterUser", user.isTwitterUser)
            put("IsFacebookUser", user.isFacebookUser)
            // The app version, build and source are fixed values written into every profile.
            put("App Version Android", "1.6.3")
            put("App Build Android", 1196)
            put("RequireNotificationChannelID", true)
            put("App Source", "Normal")

            // Limit profile limits (size, string)
            if (size > 100) {
                Logger.warn("User profile size exceeds 100")
            }

            // Loops over a copy of the keys, so entries can be replaced inside the loop.
            keys.toList().forEach {
                // Every value is turned into a string, lists and dates included. Any value whose
                // text is longer than 1024 characters is replaced by its first 1024 characters as
                // a String. For example, a 1500-character display name keeps 1024 characters.
                val valString = get(it).toString()
                if (valString.length > 1024) {
                    put(it, valString.substring(0, 1024))
                }
            }
        }

        // Update profile
        if (lastUserId == null || lastUserId != user.userId) {
            lastUserId = user.userId
            firebaseAnalytics.setUserId(user.userId.toString())

            // device_id is set only when a unique id is stored under the device preferences. The
            // value comes from matching it against the user's devices.
            val deviceIdPrefs = EncryptedPrefs(context, context.packageName + "_device")
            deviceIdPrefs.getDecrypted("unique_id")?.let {
                firebaseAnalytics.setUserProperty(
                    "device_id",
                    ModelUtils.deviceId(it, user.devices).toString()
                )
            }

            // onUserLogin gets the whole profile, so CleverTap switches to, or creates, the
            // profile for this identity.
            cleverTap?.onUserLogin(profile)
            if (config.appsFlyerEnabled) {
                AppsFlyerLib.getInstance().setCustomerIdAndLogSession(
                    user.userId.toString(),
                    context
                )
            }
            // RevenueCat: an anonymous SDK user is logged in as this user id. An identified SDK
            // user with a different id is logged out. The results of both calls are ignored.
            if (config.revenueCatEnabled) {
                Purchases.sharedInstance.apply {
                    if (isAnonymous) {
                        logInWith(user.userId.toString()) { _, _ -> }
                    } else {
                        if (this.appUserID != user.userId.toString()) {
                            this.logOut(object : ReceiveCustomerInfoCallback {
                                override fun onReceived(customerInfo: CustomerInfo) {
                                }

                                override fun onError(error: PurchasesError) {
                                }
                            })
                        }
                    }
                }


            }
        } else {
            // Same user as before: the profile values are updated in place without a new login.
            cleverTap?.pushProfile(profile)
        }

        // Mirror the profile into the error reporter as user id and custom keys
        for ((key, value) in profile) {
            // Turns each value into text for the error reporter. Booleans and Ints use toString,
            // Strings pass as they are, and Dates use an ISO-style pattern with a zone offset.
            // Lists, Floats and nulls give null and are skipped.
            val eventName = when (value) {
                is Boolean -> value.toString()
                is Int -> value.toString()
                is String -> value
                is Date -> {
                    SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                        Locale.getDefault()
                    ).format(value) ?: ""
                }
                else -> null
            }

            // The identity becomes the error reporter's user id. Every other convertible entry
            // becomes a custom key.
            if (key == "Identity") {
                ErrorReporter.getInstance().setUserId(value.toString())
            } else {
                eventName?.let { eventNameValue ->
                    ErrorReporter.getInstance().setCustomKey(key, eventNameValue)
                }
            }
        }
    }


    /**
     * Returns true only when the config flag is on, the remote date parses as dd-MM-yyyy, and the
     * stored user has a creation date. That date must also fall inside the inclusive window from
     * the remote date to new_user_period_days later. For example, a period of 7 days makes the
     * window 7 × 86,400,000 = 604,800,000 ms long.
     */
    fun isNewUser(): Boolean {
        var isNewUser = false
        if (config.newUserCheckEnabled) {
            val newUserDate: String
            var newUserDateLocalDate: Date? = null
            try {
                // A ParseException from the remote value leaves the date null, and the method
                // returns false.
                newUserDate = FirebaseRemoteConfig.getInstance().getString("new_user_date")
                newUserDateLocalDate = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(newUserDate)
            } catch (e: ParseException) {
            }

            // The signed-in user is read from encrypted preferences as JSON and parsed with that
            // store's Gson on every call.
            val userPreference = EncryptedPrefs(context, context.packageName + "_user_preferences")
            val userObject = userPreference.getDecrypted("current_user")?.let { json ->
                userPreference.gson.fromJson(json, User::class.java)
            }

            val createUserDate = userObject?.dateCreated

            if (newUserDateLocalDate != null && createUserDate != null) {

                val newUserDaysAvailable = FirebaseRemoteConfig.getInstance().getLong("new_user_period_days")
                val newUserEndDateLong = newUserDateLocalDate.time + TimeUnit.DAYS
                    .toMillis(newUserDaysAvailable)

                val newUserStartDateLong = newUserDateLocalDate.time
                val currentDateLong = createUserDate.time

                // Both ends of the window count. A user created exactly at the start or exactly at
                // the end is new.
                isNewUser =
                    (newUserStartDateLong <= currentDateLong) && (currentDateLong <= newUserEndDateLong)

            }


        }
        return isNewUser
    }

    /**
     * Written by the Usercentrics path from its marketing consent branch.
     */
    var marketingConsent = false
    /**
     * Applies one consent flag to every SDK at once, where the Usercentrics path switches each SDK
     * by its own template. Unlike that path, this one also starts or stops AppsFlyer when it is
     * enabled.
     */
    fun setConsent(consent: Boolean) {
        Tracker.setConsentGranted(consent)
        cleverTap?.let {
            it.setOptOut(!consent)
        }
        cleverTap?.setTrackingEnabled(consent)
        setPushConsent(consent)
        firebaseAnalytics.setUserProperty("allow_personalized_ads", consent.toString())
        firebaseAnalytics.setAnalyticsCollectionEnabled(consent)
        ErrorReporter.getInstance().setCollectionEnabled(consent)

        val adjustActive = config.adjustEnabled

        if (config.appsFlyerEnabled) {
            if (consent) {
                AppsFlyerLib.getInstance().start(context.applicationContext)
            } else {
                // Stops AppsFlyer tracking on refusal, using the application context.
                AppsFlyerLib.getInstance().stop(true, context.applicationContext)
            }
        }

        if (adjustActive) {
            if (!consent) {
                Adjust.setOfflineMode(true)
                Adjust.gdprForgetMe(context)
            } else {
                Adjust.setOfflineMode(false)
                Adjust.setEnabled(true)
            }
        }
    }

    /**
     * Email and SMS messages follow the consent flag, while push stays true in every case.
     */
    private fun setPushConsent(consent: Boolean) {
        cleverTap?.pushProfile(
            hashMapOf<String, Any>(
                Pair("MSG-email", consent),
                Pair("MSG-push", true),
                Pair("MSG-sms", consent),
            )
        )

    }

    /**
     * Genres are copied into an ArrayList because the bundle stores that type. Null genres store a
     * null list.
     */
    fun logArtistFollow(artistId: Int, name: String, artistGenres: List<String>?) {
        logEvent(firebaseAnalytics, "artist_follow") {
            putInt("artist_id", artistId)
            putString("artist_name", name)
            putStringArrayList("artist_genre", artistGenres?.let { ArrayList(it) })
        }
    }

    fun logArtistUnfollow(artistId: Int, name: String, artistGenres: List<String>?) {
        logEvent(firebaseAnalytics, "artist_unfollow") {
            putInt("artist_id", artistId)
            putString("artist_name", name)
            putStringArrayList("artist_genre", artistGenres?.let { ArrayList(it) })
        }
    }

    /** The landing screen was shown. */
    /** An event whose parameters [params] writes into its bundle (a stakkar tap's id, for one). */
    fun logEvent(name: String, params: (Bundle) -> Any?) = logSimpleEvent(firebaseAnalytics, name, params)

    /**
     * A Firebase screen_view whose screen name is always "Landing".
     */
    fun logScreenView() = logEvent(firebaseAnalytics, FirebaseAnalytics.Event.SCREEN_VIEW) {
        putString(FirebaseAnalytics.Param.SCREEN_NAME, "Landing")
    }

    /**
     * Firebase always gets "CarouselItemTap". The AppsFlyer name depends on
     * useAlternateEventNames: "home_tap" when it is on, "tap_carousel_item" when it is off.
     */
    fun logCarouselTap(title: String) {
        logEvent(firebaseAnalytics, "CarouselItemTap") {
            putString("title", title)
        }
        val map = mapOf("title" to title)
        if (config.useAlternateEventNames)
            logAppsFlyerEvent(context, "home_tap", map)
        else
            logAppsFlyerEvent(context, "tap_carousel_item", map)
    }

    /**
     * Goes to AppsFlyer with the id and session, then to Adjust under a fixed token. Firebase gets
     * nothing.
     */
    fun logTrackDownload(id: Int, sessionId: String?) {
        logAppsFlyerEvent(context, "track_download", mapOf(
            "id" to id,
            "sessionId" to sessionId
        ))
        logAdjustEvent("5da92w")
    }

    fun logSkipTrack(id: Int, name: String, sessionId: String?) {
        val map = mapOf(
            "name" to name,
            "id" to id,
            "sessionId" to sessionId
        )
        // The same values go out under "SkipTrack" or "skip_track", depending on the config flag.
        if (config.useAlternateEventNames)
            logAppsFlyerEvent(context, "SkipTrack", map)
        else
            logAppsFlyerEvent(context, "skip_track", map)
    }

    /**
     * Firebase gets station_skip with no parameters. trackProduct adds nothing to the event.
     */
    fun logStationSkip(trackProduct: TrackProduct) {
        logSimpleEvent(this, firebaseAnalytics, "station_skip")
    }

    /** A station started playing its loaded queue (StationQueueLoader). */
    fun trackStationPlay(name: String, id: Int) {
        logEvent(firebaseAnalytics, "station_play") {
            putInt("station_id", id)
            putString("station_name", name)
        }
        // Firebase uses prefixed keys (station_id, station_name), while AppsFlyer uses plain name
        // and id.
        logAppsFlyerEvent(context, "station_play", mapOf("name" to name, "id" to id))
    }

    /** Playback moved on to a new [source] by itself (the next album of the page it was played from). */
    fun trackSource(source: PlayerSource) {
        // source_id is the source's id, and source_type is the label from describeSource, not the
        // source's own sourceType.
        logEvent(firebaseAnalytics, "source_play") {
            putInt("source_id", source.sourceId)
            putString("source_type", describeSource(source))
        }
    }

    /** Continuous play loaded the recommended tracks that follow the queue of [source]. */
    fun logContinuousPlay(source: PlayerSource?) {
        logEvent(firebaseAnalytics, "continuous_play") {
            // A null source sends id 0 and a null type. This differs from trackSource, which uses
            // describeSource for the type.
            putInt("source_id", source?.sourceId ?: 0)
            putString("source_type", source?.sourceType)
        }
    }

    /** The user liked (voted up) [track] in the player. */
    fun logTrackLiked(track: Track) {
        logEvent(firebaseAnalytics, "track_like") {
            putInt("track_id", track.id)
            putString("track_name", track.name)
        }
        // The AppsFlyer map repeats the Firebase values under plain keys.
        logAppsFlyerEvent(context, "track_like", mapOf("name" to track.name, "id" to track.id))
    }

    /** The user disliked (voted down) [track] in the player. */
    fun logTrackDisliked(track: Track) {
        logEvent(firebaseAnalytics, "track_dislike") {
            putInt("track_id", track.id)
            putString("track_name", track.name)
        }
        logAppsFlyerEvent(context, "track_dislike", mapOf("name" to track.name, "id" to track.id))
    }

    /**
     * Sends two AppsFlyer events: station_skip with only the session, then the skip-track event
     * with name, id and session through logSkipTrack.
     */
    fun logStationSkipWithSession(id: Int, name: String, sessionId: String?) {
        logAppsFlyerEvent(
            context, "station_skip",
            mapOf("sessionId" to sessionId)
        )
        logSkipTrack(id, name, sessionId)
    }

    /**
     * Each collect, uncollect and share method below follows one pattern: a Firebase event with
     * "<kind>_id" and "<kind>_name", then an AppsFlyer event of the same name with name and id.
     */
    fun logStationCollect(id: Int, name: String) {
        logEvent(firebaseAnalytics, "station_collect") {
            putInt("station_id", id)
            putString("station_name", name)
        }
        logAppsFlyerEvent(
            context, "station_collect",
            mapOf(
                "name" to name,
                "id" to id
            )
        )
    }

    fun logStationUncollect(id: Int, name: String) {
        logEvent(firebaseAnalytics, "station_uncollect") {
            putInt("station_id", id)
            putString("station_name", name)
        }
        logAppsFlyerEvent(
            context, "station_uncollect",
            mapOf(
                "name" to name,
                "id" to id
            )
        )
    }

    fun logAlbumCollect(name: String, id: Int) {
        logEvent(firebaseAnalytics, "album_collect") {
            putInt("album_id", id)
            putString("album_name", name)
        }
        logAppsFlyerEvent(
            context, "album_collect",
            mapOf(
                "name" to name,
                "id" to id
            )
        )
    }

    fun logAlbumUncollect(name: String, id: Int) {
        logEvent(firebaseAnalytics, "album_uncollect") {
            putInt("album_id", id)
            putString("album_name", name)
        }
        logAppsFlyerEvent(
            context, "album_uncollect",
            mapOf(
                "name" to name,
                "id" to id
            )
        )
    }

    fun logAlbumShare(id: Int, name: String) {
        logEvent(firebaseAnalytics, "album_share") {
            putInt("album_id", id)
            putString("album_name", name)
        }
        logAppsFlyerEvent(
            context, "album_share",
            mapOf(
                "name" to name,
                "id" to id
            )
        )
    }

    fun logAudiobookCollect(id: Int, name: String) {
        logEvent(firebaseAnalytics, "audiobook_collect") {
            putInt("audiobook_id", id)
            putString("audiobook_name", name)
        }
        logAppsFlyerEvent(
            context, "audiobook_collect",
            mapOf(
                "name" to name,
                "id" to id
            )
        )
    }

    fun logAudiobookUncollect(id: Int, name: String) {
        logEvent(firebaseAnalytics, "audiobook_uncollect") {
            putInt("audiobook_id", id)
            putString("audiobook_name", name)
        }
        logAppsFlyerEvent(
            context, "audiobook_uncollect",
            mapOf(
                "name" to name,
                "id" to id
            )
        )
    }

    /**
     * Song collect and uncollect go only to AppsFlyer. Firebase gets no event for them.
     */
    fun logSongCollect(id: Int, name: String) {
        logAppsFlyerEvent(
            context, "song_collect",
            mapOf(
                "name" to name,
                "id" to id
            )
        )
    }

    fun logSongUncollect(id: Int, name: String) {
        logAppsFlyerEvent(
            context, "song_uncollect",
            mapOf(
                "name" to name,
                "id" to id
            )
        )
    }

    fun logPlaylistCollect(id: Int, name: String) {
        logEvent(firebaseAnalytics, "playlist_collect") {
            putInt("playlist_id", id)
            putString("playlist_name", name)
        }
        logAppsFlyerEvent(
            context, "playlist_collect",
            mapOf(
                "name" to name,
                "id" to id
            )
        )
    }

    fun logPlaylistUncollect(id: Int, name: String) {
        logEvent(firebaseAnalytics, "playlist_uncollect") {
            putInt("playlist_id", id)
            putString("playlist_name", name)
        }
        logAppsFlyerEvent(
            context, "playlist_uncollect",
            mapOf(
                "name" to name,
                "id" to id
            )
        )
    }

    /**
     * Playlist creation goes to AppsFlyer and to Adjust under a fixed token. Firebase gets no
     * event.
     */
    fun logPlaylistCreate(id: Int, name: String) {
        logAppsFlyerEvent(
            context, "playlist_create",
            mapOf(
                "name" to name,
                "id" to id
            )
        )
        logAdjustEvent("ropke5")
    }

    fun logPodcastCollect(id: Int, name: String) {
        logEvent(firebaseAnalytics, "podcast_collect") {
            putInt("podcast_id", id)
            putString("podcast_name", name)
        }
        logAppsFlyerEvent(
            context, "podcast_collect",
            mapOf(
                "name" to name,
                "id" to id
            )
        )
    }

    fun logPodcastUncollect(id: Int, name: String) {
        logEvent(firebaseAnalytics, "podcast_uncollect") {
            putInt("podcast_id", id)
            putString("podcast_name", name)
        }
        logAppsFlyerEvent(
            context, "podcast_uncollect",
            mapOf(
                "name" to name,
                "id" to id
            )
        )
    }

    /**
     * Sends nothing unless a user is stored in preferences. Otherwise Tracker, Firebase and
     * AppsFlyer each get a Subscribe event with the user id and product code.
     */
    fun logSubscribe(productCode: String, price: Price?) {
        val userPreference = EncryptedPrefs(context, context.packageName + "_user_preferences")
        val userObject = userPreference.getDecrypted("current_user")?.let { json ->
            userPreference.gson.fromJson(json, User::class.java)
        }
        userObject?.let {
            Tracker.sendEvent(
                Tracker.Event(6)
                    .setName("Subscribe")
                    .setUserId(it.userId.toString())
                    .setContentId(productCode)
            )
            logEvent(firebaseAnalytics, "Subscribe") {
                putInt("user_id", it.userId)
                putString("cost_id", productCode)
            }
            val info = mutableMapOf<String, Any?>("userId" to it.userId, "costId" to productCode)
            if (price != null && config.appsFlyerEnabled) {
                // Revenue is the price in micros divided by one million. For example, 4,990,000
                // micros gives 4.99 in the price's currency. It is added only when a price exists
                // and AppsFlyer is enabled.
                info["af_revenue"] = price.amountMicros / 1000000.0
                info["af_currency"] = price.currencyCode
            }
            logAppsFlyerEvent(context, "Subscribe", info)
        }
    }

    //endregion

    //region Search

    /** The search field took focus (search_start). */
    fun logSearchStart() = logEvent(firebaseAnalytics, "search_start") {}

    /** The search field lost focus (search_stop), with the last search term when there was one. */
    fun logSearchStop() = logEvent(firebaseAnalytics, "search_stop") {
        // search_term is added only when logSearch has stored a term.
        searchText?.let { putString("search_term", it) }
    }

    /**
     * Stores the term and a fresh search id before logging, so search_stop and search_result_play
     * use this search's values.
     */
    fun logSearch(text: String) {
        searchText = text
        searchId = UUID.randomUUID().toString()
        logEvent(firebaseAnalytics, "search") {
            putString("search_term", text)
        }
        logAppsFlyerEvent(
            context, "search",
            mapOf("text" to text)
        )

    }

    /**
     * Does nothing when no result is stored. Three lookups map the stored result type to a label,
     * an id and a display name.
     */
    fun logSearchResultPlay(position: Int?) {
        searchResult?.let {
            val sourceType: String? = when (it) {
                is StationSearchResult -> "mix"
                is ArtistSearchResult -> "artist"
                is AlbumSearchResult -> "album"
                is PlaylistSearchResult -> "playlist"
                is SongSearchResult -> "song"
                is VideoSearchResult -> "video"
                is PodcastSearchResult -> "podcast"
                is EpisodeSearchResult -> "episode"
                is AudiobookSearchResult -> "audiobook"
                else -> null
            }

            // A result type outside the listed ones gives a null id, and no event is sent.
            val sourceId: Int? = when (it) {
                is StationSearchResult -> it.id
                is ArtistSearchResult -> it.id
                is AlbumSearchResult -> it.id
                is PlaylistSearchResult -> it.id
                is SongSearchResult -> it.id
                is VideoSearchResult -> it.id
                is PodcastSearchResult -> it.id
                is EpisodeSearchResult -> it.id
                is AudiobookSearchResult -> it.id
                else -> null
            }

            // Binds searchResult to a local value so each branch can read that type's name fields.
            // Artist and album names are localised only when present.
            val sourceName: String? = when (val result = searchResult) {
                is StationSearchResult -> result.name
                is ArtistSearchResult -> result.localisedName?.let { ModelUtils.localizedText(context, it) }
                is AlbumSearchResult -> result.localisedName?.let { ModelUtils.localizedText(context, it) }
                is PlaylistSearchResult -> ModelUtils.localizedText(context, result.name)
                is SongSearchResult -> result.name
                is VideoSearchResult -> result.name
                is PodcastSearchResult -> result.name
                is EpisodeSearchResult -> result.name
                is AudiobookSearchResult -> result.name
                else -> null
            }
            val userPreference = EncryptedPrefs(context, context.packageName + "_user_preferences")
            val userObject = userPreference.getDecrypted("current_user")?.let { json ->
                userPreference.gson.fromJson(json, User::class.java)
            }
            val userId: Int? = userObject?.userId

            // The event goes out only when the result type is known.
            if (sourceType != null && sourceId != null) {

                logEvent(firebaseAnalytics, "search_result_play") {
                    // No stored user sends user_id 0, and a null position sends -1.
                    putInt("user_id", userId ?: 0)
                    putInt("position", position ?: -1)
                    putString("search_term", searchText)
                    putString("search_id", searchId)
                    putString("item_type", sourceType)
                    putInt("item_id", sourceId)
                    putString("item_name", sourceName)
                }
            }
        }

        // Cleared after every call, even when no event was sent, so a later play is not linked to
        // this result.
        searchPosition = null
        searchResult = null
    }

    //endregion

    //region Adjust
    fun logAdjustEvent(token: String?) {
        // The Adjust event is sent only when Adjust is enabled. A null token is passed as it is.
        if (config.adjustEnabled) {
            Adjust.trackEvent(AdjustEvent(token))
        }
    }

    //endregion

    //region Registration

    fun logMsisdnRegister() {
        // Runs only when a user is stored. It then sends the event to Firebase, AppsFlyer, Tracker
        // and, for this method only, Adjust.
        val userPref = EncryptedPrefs(context, context.packageName + "_user_preferences")
        val userObject = userPref.getDecrypted("current_user")?.let { json ->
            userPref.gson.fromJson(json, User::class.java)
        }
        userObject?.let {
            logSimpleEvent(this, firebaseAnalytics, "register_msisdn")
            logAppsFlyerEvent(context, "register_msisdn", emptyMap())
            logRegistration(it.userId, "Msisdn")
            logAdjustEvent("urhah4")

        }
    }

    fun logDeviceRegister() {
        val userPref = EncryptedPrefs(context, context.packageName + "_user_preferences")
        val userObject = userPref.getDecrypted("current_user")?.let { json ->
            userPref.gson.fromJson(json, User::class.java)
        }
        userObject?.let {
            // Sends to the same targets as the MSISDN path, without the Adjust event.
            logSimpleEvent(this, firebaseAnalytics, "register_device")
            logAppsFlyerEvent(context, "register_device", emptyMap())
            logRegistration(it.userId, "Device")
        }
    }

    fun logFacebookRegister() {
        val userPref = EncryptedPrefs(context, context.packageName + "_user_preferences")
        val userObject = userPref.getDecrypted("current_user")?.let { json ->
            userPref.gson.fromJson(json, User::class.java)
        }
        userObject?.let {
            logSimpleEvent(this, firebaseAnalytics, "register_facebook")
            logAppsFlyerEvent(context, "register_facebook", emptyMap())
            logRegistration(it.userId, "Facebook")
        }
    }

    fun logFacebookLogin() {
        logSimpleEvent(this, firebaseAnalytics, "login_facebook")
    }

    /** An ad shown before the next song (NextTrackAdDialog). */
    fun songAd() {
        logSimpleEvent(this, firebaseAnalytics, "song_ad")
    }

    //endregion

    //region Full Songs

    fun logFullSongs() {
        // Every call sends Full_Songs to Firebase, Tracker and AppsFlyer.
        logSimpleEvent(this, firebaseAnalytics, "Full_Songs")
        Tracker.sendEvent(Tracker.Event(5))
        logAppsFlyerEvent(context, "Full_Songs", emptyMap())

        // The stored text is parsed with toBoolean. A missing value counts as true, so the
        // first-song branch runs until false has been written.
        val prefs = analyticsPrefs.getDecrypted("is_first_full_song")?.toBoolean() ?: true
        if (prefs) {
            // Writes false before sending the first-song events, so later calls skip this branch.
            analyticsPrefs.putEncrypted("is_first_full_song", false.toString())
            logSimpleEvent(this, firebaseAnalytics, "First_Full_Song")
            Tracker.sendEvent(Tracker.Event(1).setName("First_Full_Song"))
            if (config.useAlternateEventNames)
                logAppsFlyerEvent(context, "First_Full_Song", emptyMap())
            else
                logAppsFlyerEvent(context, "first_full_song_play", emptyMap())
        }
    }

    //endregion

    //region Play Tracking

    fun logPlay(source: PlayerSource, trackProduct: TrackProduct, completed: Boolean) {
        // Nothing is sent when play tracking is turned off in the config.
        if (!config.playTrackingDisabled) {
            val result = hashMapOf<String, Any?>()

            // The artist field depends on the product type: the artist string for tracks, the host
            // string for episodes, the author string for chapters. Other types get no artist
            // field.
            if (trackProduct is Track) {
                result["Artist Name"] = trackProduct.getArtistString(context, config)
            } else if (trackProduct is Episode) {
                result["Artist Name"] = trackProduct.hostString
            } else if (trackProduct is AudiobookChapter) {
                result["Artist Name"] = trackProduct.getAuthorString()
            }

            result["Track Name"] = trackProduct.getDisplayName(context)
            // Divides the duration by 60 and keeps one decimal. For example, 185 gives 185/6 =
            // 30.83, which rounds to 31, then 31/10 = 3.1.
            result["Track Duration"] = (trackProduct.duration / 6f).roundToInt() / 10f

            result["Source Id"] = source.sourceId
            result["Source"] = source.sourceType

            // The first non-null source wins, in this order: album, artist, station, playlist,
            // podcast, track, episode, audiobook, chapter. Source Name is left out when none is
            // set.
            val sourceName: String? = when {
                source.sourceAlbum != null -> source.sourceAlbum!!.getDisplayName(context)
                source.sourceArtist != null -> source.sourceArtist!!.getDisplayName(context)
                source.sourceStation != null -> ModelUtils.localizedText(context, source.sourceStation!!.name)
                source.sourcePlaylist != null -> ModelUtils.localizedText(context, source.sourcePlaylist!!.name)
                source.sourcePodcast != null -> source.sourcePodcast!!.title
                source.sourceTrack != null -> source.sourceTrack!!.getDisplayName(context)
                source.sourceEpisode != null -> source.sourceEpisode!!.name
                source.sourceAudiobook != null -> source.sourceAudiobook!!.title
                source.sourceAudiobookChapter != null -> source.sourceAudiobookChapter!!.name
                else -> null
            }
            sourceName?.let {
                result["Source Name"] = it
            }

            // Only a Track can count as video. Any other type is treated as not video.
            val isVideo: Boolean = (trackProduct as? Track)?.isVideo ?: false

            // The event name comes from the type and whether playback completed. Episodes and
            // chapters are checked first, then video; anything else is a song.
            val eventName = when {
                trackProduct is Episode -> if (completed) "Episode Completed" else "Episode Play"
                trackProduct is AudiobookChapter -> if (completed) "Audiobook Chapter Completed" else "Audiobook Chapter Play"
                isVideo -> if (completed) "Video Completed" else "Video Play"
                else -> if (completed) "Song Completed" else "Song Play"
            }

            cleverTap?.pushEvent(eventName, result)

            // Only new users get the 30-second play event.
            if (!completed && isNewUser()) {
                val probability = FirebaseRemoteConfig.getInstance().isEnabled()
                logEvent(firebaseAnalytics, "play_30_seconds") {
                    putString("source", describeSource(source))
                    putBoolean("probability", probability)
                }
            }
        }

    }

    // Book finished
    fun logBookFinished(source: PlayerSource) {
        // Pushes "Book Finished" with the source id and type, but only when the source is an Album
        // or a Playlist.
        if (source is Album || source is Playlist) {
            val result = mapOf("sourceId" to source.sourceId, "sourceType" to source.sourceType)
            cleverTap?.pushEvent("Book Finished", result)
        }
    }

    // Reward offline

    fun logAdReward(adReward: AdReward) {

        // Only ordinals 1, 3 and 4 are handled: 1 gives "Reward2hrs", 3 gives "Reward4hrs" and 4
        // gives "Reward8hrs". Any other ordinal returns before anything is sent.
        val eventName = when (adReward.ordinal) {
            1 -> "Reward2hrs"
            3 -> "Reward4hrs"
            4 -> "Reward8hrs"
            else -> return
        }

        // CleverTap Events
        cleverTap?.pushEvent(eventName)

        // CleverTap Profile
        fun increaseReward(value: Int) {
            // Adds the earned hours to the profile's running "Reward_Earn_hrs" total, so repeated
            // rewards accumulate. Nothing happens when CleverTap is absent.
            cleverTap?.incrementValue("Reward_Earn_hrs", value)
        }

        // The hours added, 2, 4 or 8, match the event names chosen above for the same ordinals.
        when (adReward.ordinal) {
            1 -> increaseReward(2)
            3 -> increaseReward(4)
            4 -> increaseReward(8)
        }

        // Firebase gets the same event name, with no parameters.
        logSimpleEvent(this, firebaseAnalytics, eventName)
    }

    //endregion

    fun logAppsFlyerEvent(context: Context?, event: String?, info: Map<String, Any?>?) {
        // AppsFlyer is called only when it is enabled in the config. The context, name and map are
        // passed as they are.
        if (config.appsFlyerEnabled) {
            AppsFlyerLib.getInstance().logEvent(context, event, info)
        }
    }


    /** An AppsFlyer event sent with the tracker's own context. */
    fun logAppsFlyerEvent(event: String?, info: Map<String, Any?>?) = logAppsFlyerEvent(context, event, info)

    /**
     * Alias that sends the Adjust event through logAdjustEvent, so the same config check applies.
     */
    fun trackAdjustEvent(token: String?) = logAdjustEvent(token)

    /**
     * Alias that runs the full subscription logging of logSubscribe.
     */
    fun trackSubscriptionPurchase(productCode: String, price: Price?) = logSubscribe(productCode, price)

    // The share and follow events (StoryShareDialog, the product sheet): Firebase gets the event
    // with its bundle, CleverTap the same event with its properties.
    val trackers: FirebaseAnalytics get() = firebaseAnalytics
    /**
     * Alias for the shared Firebase instance. It returns the same object as trackers.
     */
    val eventLogger: FirebaseAnalytics get() = firebaseAnalytics
    /**
     * The CleverTap instance, or null when there is none.
     */
    val services: CleverTapAPI? get() = cleverTap

    /**
     * A null CleverTap instance skips the event.
     */
    fun logServiceSimpleEvent(services: CleverTapAPI?, name: String, properties: Map<String, Any>) {
        services?.pushEvent(name, properties)
    }

    /** An AppsFlyer event with its values (the playback events: stream_by_source, listening_type). */
    fun logEvent(context: Context, name: String, info: Map<String, Any?>) = logAppsFlyerEvent(context, name, info)

    /** A CleverTap event with its properties (the inbox and reward message events). */
    fun logEvent(services: CleverTapAPI?, name: String, properties: Map<String, Any>) =
        logServiceSimpleEvent(services, name, properties)

    /**
     * Further nullable aliases for the same CleverTap instance.
     */
    val client: CleverTapAPI? get() = cleverTap
    val tracker: CleverTapAPI? get() = cleverTap

    /** A new push token goes to CleverTap, which sends its push messages to it. */
    fun updatePushToken(token: String) {
        // Sends the new push token to CleverTap, if there is an instance.
        cleverTap?.pushFcmRegistrationId(token, true)
    }

    /** The user's first share goes to CleverTap's profile, as the first favourite and download do. */
    fun trackShareDone(user: User) {
        // Pushes only the identity and a "Share" value of "Y" to CleverTap. The other profile
        // fields stay as they were.
        cleverTap?.pushProfile(hashMapOf<String, Any>("Identity" to user.userId, "Share" to "Y"))
    }

    /** A home section was opened by a tap on its heading: the section's id and title. */
    fun trackSectionExpanded(id: Int, title: String) = logSectionToggle("HomeSectionExpanded", id, title)

    /** A home section was closed by a tap on its heading. */
    fun trackSectionCollapsed(id: Int, title: String) = logSectionToggle("HomeSectionCollapsed", id, title)

    /**
     * Shared by the expand and collapse methods: a Firebase event named by the caller, carrying
     * the section id and title.
     */
    private fun logSectionToggle(name: String, id: Int, title: String) {
        logEvent(firebaseAnalytics, name) {
            putInt("id", id)
            putString("title", title)
        }
    }
}

/** CleverTap keeps the user's profile on the device for personalisation only while tracking is allowed. */
private fun CleverTapAPI.setTrackingEnabled(enabled: Boolean) {
    if (enabled) enablePersonalization() else disablePersonalization()
}
