/*
 * Drives the splash screen. onCreate clears or signs out stale sessions, then builds a cold login
 * Single and a background refresh Single. The login Single runs the version check, translations
 * and OTP providers, then loads images for signed-in results. onCreate can also start a splash
 * video. onResume subscribes both Singles and onPause disposes them, so every resume reruns them
 * from the start. Routing waits for three things together: a login result in loginState, a
 * finished refresh that clears isInitialized, and no video in progress.
 * requestNotificationPermission checks all three, then either hands off to SplashRouter or asks
 * for the notification permission. Given a stored status, routeAfterLogin logs the pass-splash
 * events and opens the matching screen.
 */
package app.login.state

import android.Manifest
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import analytics.AnalyticsTracker
import analytics.HasPassedSplashBootstrapCallback
import app.adapters.SwitchedCallback
import app.auto.DeviceInfoProvider
import app.base.Presenter
import app.callbacks4.MultiCallback
import app.contents.ActivityNavigator
import app.errors.ErrorFallback
import app.factory2.AcceptTermsIntentBuilder
import app.factory2.SplashRunnable
import app.factory2.SplashVideoErrorListener
import app.factory2.SplashVideoPreparedListener
import app.factory2.VideoSurfaceCallback
import app.loader.ObservableCreator
import app.mapping.DeviceAuthMapper
import app.mapping.DeviceLoginMapper2
import app.mapping.DeviceLoginMapper3
import app.mapping.HistoryTrackMapper
import app.mapping.LoginResultMapper
import app.mapping.StartupChecker
import app.mapping.UserLanguageMapper
import app.mapping.UserLoginHandler
import app.mapping.UserTokenMapper
import app.mapping.VersionCheckHandler
import app.notification2.ViewUtils
import app.utils.ActionDispatcher
import app.premium.IntentActionHandler
import app.productpicker.PlaybackCompletionListener
import app.splash.ActivityHooks
import routing.SplashRouter
import auth.LoginStatus
import auth.SplashStep
import com.kochava.base.Tracker
import com.galraro.data.playlist.MultiModeCallback
import com.galraro.data.translation.TranslationStore
import com.galraro.data.user.UserRepository as DataUserRepository
import com.galraro.data.user.model.User
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.initialisation.view.OnboardingActivity
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.otp.view.LanguageSelectionActivity
import com.galraro.data.user.UserRepository
import security.prefs.EncryptedPrefs

/**
 * facade supplies every repository and setting used here, analytics sends the open and pass-splash
 * events, and config decides whether the splash video plays.
 */
class SplashPresenter(
    val facade: StartupChecker,
    translations: TranslationStore,
    val analytics: AnalyticsTracker,
    val config: adex.config.AppConfig
) : Presenter {

    /**
     * Each resume logs an app-open event and subscribes the login flow again. Because both Singles
     * are cold, a resume after a pause restarts the version check and the refresh from the
     * beginning instead of continuing an earlier run.
     */
    override fun onResume() {
        analytics.logAppsFlyerEvent(analytics.context, EVENT_APP_OPEN, emptyMap())
        loginSubscription = subscribeLoginFlow()

        // When refreshFlow is null, no refresh subscription is made and isInitialized stays true,
        // which keeps requestNotificationPermission from routing.
        val flow = refreshFlow
        refreshSubscription = if (flow != null) {
            // Success and failure are handled alike. Either way the refresh counts as finished,
            // isInitialized drops to false and routing is tried, but it only proceeds if the login
            // result has also arrived.
            ViewUtils.subscribeSafe(
                flow,
                { _ ->
                    isInitialized = false
                    requestNotificationPermission()
                },
                { _ ->
                    isInitialized = false
                    requestNotificationPermission()
                })
        } else {
            null
        }
    }

    /**
     * Disposing both subscriptions drops any result that would arrive while paused, but loginState
     * keeps whatever value was stored before.
     */
    override fun onPause() {
        loginSubscription?.dispose()
        refreshSubscription?.dispose()
    }

    override fun onStart() {
    }

    /**
     * Both the login callback and the refresh callback call this, so whichever finishes last
     * triggers the hand-off. For example, if the login result arrives first, isInitialized is
     * still true and nothing happens; when the refresh then finishes, both conditions hold and
     * routing proceeds. While videoStarted is true it never routes.
     */
    fun requestNotificationPermission() {
        if (loginState != null && !isInitialized && !videoStarted) {
            val activity = view
            // Below API 33 there is no runtime notification permission to request, so routing goes
            // on at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                SplashRouter.launch(activity, activity)
                return
            }
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED
            ) {
                SplashRouter.launch(activity, activity)
                return
            }
            // When the system says a rationale is due, no new request is made and the splash
            // routes on.
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                SplashRouter.launch(activity, activity)
                return
            }
            // Only when no rationale is due and a launcher exists is the permission requested.
            // This branch returns without calling SplashRouter.
            val launcher = activity.permissionLauncher
            if (launcher != null) {
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS, null)
                return
            }
            // With no launcher the request is skipped and routing goes on as in the other cases.
            SplashRouter.launch(activity, activity)
        }
    }

    /**
     * Both must be assigned before onCreate runs. Reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var router: SplashActivity
    lateinit var view: SplashActivity
    /**
     * Starts true so the routing gate stays shut until a refresh callback clears it. Nothing here
     * sets it back to true.
     */
    var isInitialized: Boolean = true
    /**
     * Assigned in onCreate. subscribeLoginFlow does nothing while this is null.
     */
    var loginFlow: io.reactivex.rxjava3.core.Single<SplashStatusResult>? = null
    /**
     * Set by the login success callback and cleared by its error callback. routeAfterLogin asserts
     * it is non-null.
     */
    var loginState: SplashStatusResult? = null
    var loginSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var refreshFlow: io.reactivex.rxjava3.core.Single<*>? = null
    var refreshSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * LOGIN_SUCCESS routing passes the negation of this flag to IntentActionHandler.
     */
    var skipBackgroundRefresh: Boolean = false
    /**
     * Set in onCreate when the video is enabled. While true, requestNotificationPermission does
     * not route.
     */
    var videoStarted: Boolean = false

    /**
     * Chooses a chain by checking, in this order: a returning user (currentUser not null), then
     * the device-login setting, then the OTP setting, and finally onboarding. Every result passes
     * through SplashZipMapper.LOGIN_STEP and is delivered on the main thread.
     */
    fun buildLoginFlow(): io.reactivex.rxjava3.core.Single<SplashStatusResult> {
        val userRepository: UserRepository = facade.userRepository
        val isReturningUser = userRepository.currentUser != null
        val otpLoginEnabled = facade.config.otpLoginEnabled
        val deviceProvider = facade.deviceRepository as DeviceInfoProvider
        val device = deviceProvider.getDevice()

        val flow: io.reactivex.rxjava3.core.Single<*>

        // For returning users the OTP setting picks between two chains. Each ends in
        // SingleOnErrorReturn, so a failing step emits the value ErrorFallback produces instead of
        // an error.
        if (isReturningUser) {
            flow = if (otpLoginEnabled) {
                val base = com.bumptech.glide.c_2.k(userRepository, false, 3)
                val withDeviceLogin = app.single.zip.FlatMapObservable(base, DeviceLoginMapper3(facade, device, 0), 0)
                val withLanguage = app.single.zip.FlatMapObservable(withDeviceLogin, UserLanguageMapper(facade, device, 0), 0)
                val withToken = app.single.zip.FlatMapObservable(withLanguage, UserTokenMapper(facade, 0), 0)
                    .map(UserLoginHandler(facade, 1))
                io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn(withToken, ErrorFallback(19), null)
            } else {
                val base = com.bumptech.glide.c_2.k(userRepository, false, 3)
                val withDeviceAuth = app.single.zip.FlatMapObservable(base, DeviceAuthMapper(facade, device, 0), 0)
                val withDeviceLogin = app.single.zip.FlatMapObservable(withDeviceAuth, DeviceLoginMapper2(facade, device, 0), 0)
                val withLogin = app.single.zip.FlatMapObservable(withDeviceLogin, UserLoginHandler(facade, 0), 0)
                    .map(LoginResultMapper(facade))
                io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn(withLogin, ErrorFallback(18), null)
            }
        } else if (facade.config.deviceLoginEnabled) {
            val guestDevice = deviceProvider.getDevice()
            val existingGuestId = userRepository.getGuestUserId()
            if (existingGuestId == null) {
                // With no stored guest id, the device is registered as a new user. The chain then
                // runs auth, login, language, version check and token steps, and tags the result
                // NEW_GUEST.
                val base = userRepository.registerByDevice(guestDevice)
                val withDeviceAuth = app.single.zip.FlatMapObservable(base, DeviceAuthMapper(facade, guestDevice, 1), 0)
                val withLogin = app.single.zip.FlatMapObservable(withDeviceAuth, UserLoginHandler(facade, 2), 0)
                val withResult = app.single.zip.DoOnSubscribeObservable(withLogin, LoginResultMapper(facade), 2)
                val withLanguage = app.single.zip.FlatMapObservable(withResult, UserLanguageMapper(facade, guestDevice, 1), 0)
                val withVersionCheck = app.single.zip.DoOnSubscribeObservable(withLanguage, VersionCheckHandler(facade, 2), 2)
                flow = app.single.zip.DoOnSubscribeObservable(withVersionCheck, UserTokenMapper(facade, 1), 0)
                    .map(HistoryTrackMapper.NEW_GUEST)
            } else {
                // Joins the device's unique id and the guest id with a hyphen, so a unique id
                // "abc" and guest id 42 give "abc-42".
                val subDeviceId = "${guestDevice.uniqueId}-$existingGuestId"
                val base = facade.authTokenRepository.loginSubDevice(
                    guestDevice.uniqueId,
                    subDeviceId,
                    guestDevice.token
                )
                val withLogin = app.single.zip.FlatMapObservable(base, UserLoginHandler(facade, 3), 0)
                // mode 2 resumes with the device login when the token request fails
                val withFallback = app.single.zip.FlatMapObservable(withLogin, DeviceLoginMapper3(facade, guestDevice, 1), 2)
                val withDevice = ViewUtils.saveDevice(withFallback, guestDevice, userRepository)
                val withDeviceLogin = app.single.zip.FlatMapObservable(withDevice, DeviceLoginMapper2(facade, guestDevice, 1), 0)
                val withGuest = app.single.zip.DoOnSubscribeObservable(
                    withDeviceLogin,
                    MultiModeCallback(29, facade, existingGuestId),
                    2
                )
                // The existing-guest chain ends by tagging its result EXISTING_GUEST.
                flow = app.single.zip.DoOnSubscribeObservable(withGuest, VersionCheckHandler(facade, 1), 0)
                    .map(HistoryTrackMapper.EXISTING_GUEST)
            }
        } else if (otpLoginEnabled) {
            // With OTP on but no user, no request is made and the step is fixed at once: language
            // selection first if enabled, otherwise terms.
            flow = if (facade.config.languageSelectionEnabled) {
                io.reactivex.rxjava3.core.Single.just(LoginStatus(SplashStep.LANGUAGE_SELECTION_REQUIRED))
            } else {
                io.reactivex.rxjava3.core.Single.just(LoginStatus(SplashStep.TERMS_REQUIRED))
            }
        } else {
            // With neither device login nor OTP enabled, onboarding is the only step.
            flow = io.reactivex.rxjava3.core.Single.just(LoginStatus(SplashStep.BOARDING_REQUIRED))
        }

        // The branches' element types are erased to *, so the mapped Single is cast unchecked. A
        // wrong element type would only surface as a ClassCastException where a value is used.
        @Suppress("UNCHECKED_CAST")
        val mapped = flow.map(SplashZipMapper.LOGIN_STEP) as io.reactivex.rxjava3.core.Single<SplashStatusResult>
        return ViewUtils.observeOnMain(mapped)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val f = facade
        // Read once, before the offline check, because both that check and the logout below depend
        // on it.
        val kickOutFlag = f.consumeKickOutFlag()
        // In offline mode, a signed-in user who was not kicked out goes to the downloads: only the
        // delayed SplashRunnable (500 ms) runs. The rest of setup is skipped, so refreshFlow stays
        // null. In every other case the settings are cleared and setup continues.
        if (f.settingRepository.isOffline) {
            if (!kickOutFlag && (f.userRepository as DataUserRepository).currentUser != null) {
                Handler(Looper.getMainLooper()).postDelayed(
                    SplashRunnable(router, 1),
                    500L
                )
                return
            }
            f.clearSettings()
        }
        // A user who was kicked out is signed out, so the login flow starts as for a new user.
        if (kickOutFlag) {
            f.logoutManager.logout()
        }

        // Defaults to false on a first start, when savedInstanceState is null or lacks the key.
        skipBackgroundRefresh = savedInstanceState?.getBoolean(SKIP_BACKGROUND_REFRESH_KEY) ?: false
        ActivityHooks.update(view, view)

        // The refresh work runs on the io scheduler and its result is observed on main, so the
        // callbacks in onResume run on the main thread.
        val withScheduler =
            ObservableCreator(SwitchedCallback(3), 2).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        refreshFlow = ViewUtils.observeOnMain(withScheduler)
        // The version check goes on into the login flow only when no update or closure stops it
        // (ActionDispatcher kind 6).
        val versionCheck = facade.versionRepository.checkVersion().map(VersionCheckHandler(facade, 0))
            // The screens' texts (TranslationStore) load with it; a failed load keeps the stored ones.
            .flatMap { status -> facade.translationRepository.loadTranslations().map { status }.onErrorReturnItem(status) }
            // So does the OTP provider that the number screens send by (groups/otpprovider, kept a day).
            .flatMap { status -> facade.userRepository.getOtpProviders().map { status }.onErrorReturnItem(status) }
        // Once the user is signed in, the app images that the screens show (the tour's pages, the login and paywall
        // backgrounds) load too: their service sends the user's token, so they wait for the sign-in (before it, the
        // token interceptor would take the tokenless request for an expired session). TaggedDispatcher kind 18 keeps
        // them where AppImageRepository reads them; a failed fetch keeps the saved ones.
        val withImages = app.single.zip.FlatMapObservable(versionCheck, ActionDispatcher(this, 6), 0).flatMap { state ->
            val store = facade.appImageRepository
            if ((state as SplashStatusResult).status in SIGNED_IN) store.api.fetchAppImages(store.preloadKeys)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnSuccess(app.dispatch6.TaggedDispatcher(store, 18)).map { state }.onErrorReturnItem(state)
            else io.reactivex.rxjava3.core.Single.just(state)
        }
        // loginFlow holds the version-check chain built above, not buildLoginFlow's result.
        // subscribeLoginFlow starts it on each resume.
        @Suppress("UNCHECKED_CAST")
        loginFlow = ViewUtils.observeOnMain(withImages)

        // The flag is set first so the routing gate stays shut during playback. The logo and
        // loading indicator are then hidden and the video surface shown.
        if (config.splashVideoEnabled) {
            videoStarted = true
            val binding = view
            ViewUtils.hide(binding.binding.flLogoContainer, null)
            ViewUtils.hide(binding.binding.loadingIndicatorView, null)
            ViewUtils.show(binding.binding.splashSurfaceView, null)

            // The listeners are attached before the data source is set and the player prepared, so
            // the prepared, completion and error events reach them.
            val mediaPlayer = MediaPlayer()
            binding.binding.splashSurfaceView.holder.addCallback(VideoSurfaceCallback(mediaPlayer))
            mediaPlayer.setOnPreparedListener(SplashVideoPreparedListener(binding, mediaPlayer))
            mediaPlayer.setOnCompletionListener(PlaybackCompletionListener(binding, 1))
            mediaPlayer.setOnErrorListener(SplashVideoErrorListener(binding, mediaPlayer))
            // An android.resource URI built from the app's package name and a fixed path segment.
            val videoUri: Uri = Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(binding.packageName)
                .path("2131886087").build()
            mediaPlayer.setDataSource(binding, videoUri)
            // With sound enabled, both channels play at full volume; otherwise both are muted.
            val volume = if (binding.config.splashVideoSoundEnabled) 1.0f else 0.0f
            mediaPlayer.setVolume(volume, volume)
            // prepare() is synchronous: it blocks the calling thread until the player is ready or
            // throws.
            mediaPlayer.prepare()
        }
    }

    /**
     * The MultiCallback wrapper runs at subscription. On success the result is stored and routing
     * is tried. On error loginState is cleared and SplashRouter launches directly, bypassing the
     * gate and the permission request. Returns null when loginFlow was never built.
     */
    fun subscribeLoginFlow(): io.reactivex.rxjava3.disposables.Disposable? {
        val flow = loginFlow
        if (flow != null) {
            return ViewUtils.subscribeSafe(
                app.single.zip.DoOnSubscribeObservable(flow, MultiCallback(this, 9), 1),
                { r ->
                    loginState = r as SplashStatusResult
                    requestNotificationPermission()
                },
                { _ ->
                    loginState = null
                    SplashRouter.launch(view, view)
                })
        }
        return null
    }

    fun routeAfterLogin() {
        // When this setting is true the event is sent as "Pass_Splash_Page", otherwise as
        // "pass_splash".
        val titleCaseEventNames = analytics.config.titleCaseEventNames
        val context = analytics.context
        val params = emptyMap<String, Any?>()
        if (titleCaseEventNames) {
            analytics.logAppsFlyerEvent(context, EVENT_PASS_SPLASH_PAGE, params)
        } else {
            analytics.logAppsFlyerEvent(context, EVENT_PASS_SPLASH, params)
        }

        // The file name is the package name plus the suffix, so a package "app.pkg" reads
        // "app.pkg_user_preferences".
        val prefs = EncryptedPrefs(context, context.packageName + PREFS_SUFFIX)
        val user = prefs.getDecrypted<User>(KEY_CURRENT_USER)
        if (user != null) {
            val userId = user.userId
            val trackingPrefs = analytics.analyticsPrefs
            // A missing flag counts as not seen. After both tracker events are sent the flag is
            // stored, so later passes skip them. It is one flag, not keyed by user id.
            val alreadySeen = trackingPrefs.getDecrypted<Boolean>(PREF_HAS_PASSED_SPLASH) ?: false
            if (!alreadySeen) {
                val callback = HasPassedSplashBootstrapCallback(userId, 0)
                AnalyticsTracker.logEvent(
                    analytics.firebaseAnalytics,
                    EVENT_PASS_SPLASH_PAGE,
                    callback
                )
                val tunedEvent = Tracker.Event(10)
                    .setName(EVENT_PASS_SPLASH_PAGE).setUserId(userId.toString())
                Tracker.sendEvent(tunedEvent)
                trackingPrefs.putEncrypted(PREF_HAS_PASSED_SPLASH, true.toString())
            }
        }

        // Throws NullPointerException if called before a login result arrives or after an error
        // cleared it.
        val state = loginState!!
        when (state.status) {
            // These five statuses mean the login has not finished, so routing on them throws
            // instead of navigating.
            LoginState.NO_NETWORK,
            LoginState.SERVICE_STOPPED,
            LoginState.SERVICE_NOT_AVAILABLE,
            LoginState.REQUIRE_UPDATE,
            LoginState.SUGGEST_UPDATE ->
                throw IllegalStateException("Login not finished")

            LoginState.REQUIRE_ON_BOARDING ->
                ViewUtils.openActivity(
                    router,
                    OnboardingActivity::class,
                    ActivityNavigator(25),
                    2
                )

            LoginState.REQUIRE_LANGUAGE ->
                ViewUtils.openActivity(
                    router,
                    LanguageSelectionActivity::class,
                    ActivityNavigator(26),
                    2
                )

            LoginState.REQUIRE_TERMS ->
                ViewUtils.openActivity(
                    router,
                    AcceptTermsActivity::class,
                    ActivityNavigator(27),
                    2
                )

            // Opens the same activity as REQUIRE_TERMS, but its intent is built by
            // AcceptTermsIntentBuilder instead of ActivityNavigator.
            LoginState.REQUIRE_OTP ->
                ViewUtils.openActivity(
                    router,
                    AcceptTermsActivity::class,
                    AcceptTermsIntentBuilder(1),
                    2
                )

            LoginState.SUB_REQUIRED -> {
                // The premium link is stored only when no delayed link is pending, so an earlier
                // link wins. LandingActivity starts either way.
                val delayedLink =
                    (router.presenter.facade.deviceRepository as DeviceInfoProvider).getDelayedDeeplink()
                if (delayedLink == null) {
                    router.presenter.navigate("/pop/premium")
                }
                ViewUtils.startActivity(
                    router,
                    LandingActivity::class,
                    false,
                    ActivityNavigator(28)
                )
            }

            // Here the flag comes from the saved state, while DEVICE_LOGIN_SUCCESS below always
            // passes false.
            LoginState.LOGIN_SUCCESS ->
                ViewUtils.startActivity(
                    router,
                    LandingActivity::class,
                    false,
                    IntentActionHandler(!skipBackgroundRefresh, 2)
                )

            LoginState.FAMILY_PROFILE_LOGIN_SUCCESS ->
                ViewUtils.startActivity(
                    router,
                    FenriRixLandingActivity::class,
                    false,
                    ActivityNavigator(29)
                )

            LoginState.DEVICE_LOGIN_SUCCESS ->
                ViewUtils.startActivity(
                    router,
                    LandingActivity::class,
                    false,
                    IntentActionHandler(false, 2)
                )
        }
    }

    /**
     * The retry of the splash dialogs: the stored settings are cleared and the login flow runs
     * again from the version check.
     */
    fun clearAllAndRestartLogin() {
        facade.clearSettings()
        // Disposing first means the previous run's callbacks cannot overwrite loginState after the
        // restart.
        loginSubscription?.dispose()
        loginSubscription = subscribeLoginFlow()
    }

    /**
     * Opens nothing itself. It stores the link as delayed, where getDelayedDeeplink reads it back,
     * as the SUB_REQUIRED branch does.
     */
    fun navigate(deeplink: String?) {
        val deviceProvider = facade.deviceRepository as DeviceInfoProvider
        deviceProvider.setDelayedDeeplink(deeplink)
    }

    fun release() {
        // Only the login subscription is disposed here; the refresh subscription is disposed only
        // in onPause.
        loginSubscription?.dispose()
        ActivityHooks.update(view, view)
    }

    private companion object {
        const val EVENT_APP_OPEN = "app_open"
        const val EVENT_PASS_SPLASH_PAGE = "Pass_Splash_Page"
        const val EVENT_PASS_SPLASH = "pass_splash"
        const val PREFS_SUFFIX = "_user_preferences"
        const val KEY_CURRENT_USER = "current_user"
        const val PREF_HAS_PASSED_SPLASH = "has_passed_splash"
        /**
         * Bundle key read in onCreate to restore skipBackgroundRefresh.
         */
        const val SKIP_BACKGROUND_REFRESH_KEY = "skip_background_refresh"
        /** The results that leave a user signed in, whose token the app images' service sends. */
        val SIGNED_IN = setOf(LoginState.LOGIN_SUCCESS, LoginState.FAMILY_PROFILE_LOGIN_SUCCESS,
            LoginState.DEVICE_LOGIN_SUCCESS, LoginState.SUB_REQUIRED)
    }
}
