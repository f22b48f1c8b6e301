/*
 * Ends a user's session on the device by clearing the stored user, the token, search history and
 * the provider sign-ins. logout() does a local sign-out that also deletes the Realm file.
 * logout(Boolean) goes through logoutRemote instead, which first backs up the current user's Realm
 * and then waits for a broadcast before passing the user to ActionDispatcher. clearUserData is the
 * shared cleanup step, and its flags can keep the user record or parental control. LogoutReceiver
 * unregisters itself through appContext, so the same context both registers and removes it.
 */
package com.galraro.data.user

import analytics.AnalyticsTracker
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import app.callbacks3.ActionDispatcher
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.service.music.MusicPlayerServiceImpl
import adex.config.AppConfig
import app.premium.IntentActionHandler
import com.facebook.CallbackManager as FbLoginManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.fenririx.FenriRixRepository as FamilyProfileRepository
import repository.RealmRepository
import com.galraro.data.search.SearchRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import app.runner.DispatchTask
import app.notification2.ViewUtils

class UserSessionManager(
        val appContext: Context,
        val userRepository: UserRepository,
        val deviceRepository: DeviceRepository,
        val authenticationTokenRepository: AuthenticationManager,
        val fenriRixRepository: FamilyProfileRepository,
        val searchRepository: SearchRepository,
        val realmRepository: RealmRepository,
        val settingRepository: PlayerSettings,
        val config: AppConfig,
        val fbLoginManager: FbLoginManager,
        val analytics: AnalyticsTracker
) {

    /**
     * Deletes the Realm file first, then clears user data, then clears the token through
     * updateToken and also removes its cached key.
     */
    fun signOut() {
        realmRepository.deleteRealmFile()
        clearUserData()
        authenticationTokenRepository.updateToken(null)
        authenticationTokenRepository.cache.removeKey("authentication_token")
    }

    /**
     * Provider sign-outs happen before any local data is removed.
     */
    fun logout() {
        signOutProviders()
        signOut()
    }

    /**
     * With the default arguments, both the user record and parental control are cleared.
     */
    fun clearUserData(clearUser: Boolean = true, keepParentalControl: Boolean = false) {
        val repo = userRepository
        if (clearUser) {
            repo.saveUser(null)
            repo.preferences.removeKey("current_user")
            repo.clearTrackingState()
        } else {
            repo.clearTrackingState()
        }

        val search = searchRepository
        // Recent searches and the saved query are cleared whatever the flags say.
        search.clearRecentSearches()
        search.clearSavedQuery()

        // Player session state is reset only when the config asks for it.
        if (config.resetSettingsOnLogout) {
            settingRepository.clearSessionState()
        }

        if (!keepParentalControl) {
            fenriRixRepository.disableParentalControl()
        }
    }

    /**
     * Emits once, when a broadcast arrives whose action is the music player service's class name.
     * The handler goes to the receiver, which clears that handler's queue when the broadcast
     * comes.
     */
    fun observeSession(): io.reactivex.rxjava3.core.Single<Any> {
        return io.reactivex.rxjava3.core.Single.create({ emitter: io.reactivex.rxjava3.core.SingleEmitter<Any> ->
                    // Completes once the receiver gets the broadcast
                    val handler = Handler(Looper.getMainLooper())
                    val receiver = LogoutReceiver(this, handler, emitter)
                    // Because of subscribeOn, registration happens on an io thread, but onReceive
                    // still runs on the main thread, since no handler is given here.
                    appContext.registerReceiver(receiver, IntentFilter(MusicPlayerServiceImpl::class.java.name))
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    fun logoutRemote(clearSession: Boolean) {
        val user = userRepository.currentUser
        if (user != null) {
            // The backup runs before anything is cleared, while the user id is still known.
            realmRepository.backupRealm(user.userId, false)
            val single = observeSession()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            // The result of the wait is delivered on the main thread to ActionDispatcher kind 7,
            // together with this manager and the user. Without a current user, no wait is set up.
            ViewUtils.subscribe(single, ActionDispatcher(7, this, user))
        }

        // Unlike signOut, this path does not delete the Realm file.
        stopMusicPlayback(true)
        signOutProviders()
        authenticationTokenRepository.updateToken(null)
        authenticationTokenRepository.cache.removeKey("authentication_token")

        // Local user data is removed only with clearSession; otherwise the saved user stays.
        if (clearSession) {
            clearUserData()
        }
    }

    /**
     * Clears the analytics user id and signs out of Firebase. It logs out of RevenueCat only when
     * that is enabled in the config.
     */
    fun signOutProviders() {
        analytics.lastUserId = null

        FirebaseAuth.getInstance().signOut()

        if (config.revenueCatEnabled) {
            Purchases.sharedInstance.logOut()
        }
    }

    fun stopMusicPlayback(stopPlayback: Boolean) {
        // Starts the music service with IntentActionHandler(stopPlayback, 3), then posts
        // DispatchTask kind 28 with this manager as its target on the main thread 500 ms later.
        ViewUtils.startService(
            appContext,
            MusicPlayerServiceImpl::class,
            IntentActionHandler(stopPlayback, 3)
        )

        Handler(Looper.getMainLooper()).postDelayed(
            DispatchTask(target = this, kind = 28),
            500L
        )
    }

    // The sign-out screens call logout(true): the remote logout, which backs up the user's Realm first.
    fun logout(clearSession: Boolean) = logoutRemote(clearSession)

    /**
     * After another user signed in on this device (their Realm backup restored): the previous
     * user's searches, tracking state and parental control go, and the signed-in user stays unless
     * [clearUser].
     */
    fun clearSession(clearUser: Boolean) = clearUserData(clearUser = clearUser)

    companion object {
        /** The player's session settings (offline mode and its overrides) start again for the new user. */
        @JvmStatic
        fun resetState(manager: UserSessionManager, @Suppress("UNUSED_PARAMETER") mask: Int) =
            manager.settingRepository.clearSessionState()

        /** resetState under the name the login selection's restore step calls it by. */
        @JvmStatic
        fun update(manager: UserSessionManager, mask: Int) = resetState(manager, mask)
    }
}
