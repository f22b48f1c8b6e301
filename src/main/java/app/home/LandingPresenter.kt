/*
 * Runs the landing screen's launch flow. onCreate sends guests back to the splash screen when
 * login is required, then starts cache loads, prepares the reward count stream, picks the starting
 * tab, binds the player service and records consent already given. routeNextScreen runs the first
 * unfinished stage (tour, user products, subscription, consent dialog, background-restriction
 * prompt, deeplink) and returns, leaving the next call to what that stage started, such as the
 * tour result or onDialogDismissed. Flags mark stages as done so that each call moves on. Streams
 * are kept as source fields, so onPause can dispose their subscriptions and onResume can subscribe
 * to the same sources again.
 */
package app.home

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.base.Presenter
import app.callbacks.SwitchServiceConnection
import app.home2.LandingCallbacks2
import com.galraro.R
import app.productpicker.GdprDialog
import app.queue.TrackLoader
import io.reactivex.rxjava3.core.Single as ScheduledStream
import adex.config.AppConfig
import analytics.AnalyticsTracker
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.galraro.data.reward.model.RewardMessage
import com.galraro.data.tag.model.TagType
import com.galraro.data.user.PlayCountType
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.evrino.view.EvriNoActivity
import com.galraro.presentation.tour.view.TourActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import app.notification2.applySchedulers as attach
import app.notification2.bindService
import app.notification2.launchActivity
import app.notification2.displayViewClearTop
import app.notification2.handleDeepLink as openDeeplink
import app.notification2.showBackgroundRestrictions
import app.notification2.subscribeIgnoringResult
import app.notification2.subscribeWith
import io.reactivex.rxjava3.disposables.Disposable as StreamSubscription
import library.LibraryRepository

class LandingPresenter(
    val landingFacade: LibraryRepository,
    val savedQueueUseCase: TrackLoader,
    val analytics: AnalyticsTracker,
    val config: AppConfig,
) : Presenter {

    /**
     * Both must be set before onCreate runs, because onCreate reads them at once and lateinit
     * throws on an unset read.
     */
    lateinit var router: LandingActivity
    lateinit var view: LandingActivity

    /**
     * Each stream has a pair of fields: the source is kept so that onResume can subscribe to it
     * again, and the subscription is disposed in onPause. A non-null userSource also stops
     * routeNextScreen from starting a second products load.
     */
    var userSubscription: StreamSubscription? = null
    var userSource: ScheduledStream<*>? = null
    var userLoadStarted = false
    var backgroundRestrictionChecked = false
    var rewardSubscription: StreamSubscription? = null
    var rewardSource: ScheduledStream<*>? = null
    var queueSubscription: StreamSubscription? = null
    var queueSource: ScheduledStream<*>? = null
    var subscriptionLoadStarted = false
    var consentDialogShown = false
    var profileSource: ScheduledStream<*>? = null

    /** The terms check's source; its callbacks (LandingCallback 9 and above) clear it. */
    var termsSource: ScheduledStream<*>? = null
    var profileSubscription: StreamSubscription? = null
    /**
     * Makes onResume start routeNextScreen only on the first resume; later resumes only reattach
     * streams and refresh the profile image.
     */
    var firstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Guests are sent back to the splash screen when login is required
        if (config.isLoginRequired) {
            val user = landingFacade.userRepository.currentUser
            if (user == null || user.isGuestUser()) {
                landingFacade.userRepository.setShouldKickOut(true)
                // The return skips the rest of onCreate, so for a kicked-out guest no caches load
                // and no service is bound.
                router.displayViewClearTop(SplashActivity::class, false) { finish() }
                return
            }
        }

        // A null bundle (a fresh start) gives null, and a missing key gives false, so only an
        // explicit true reloads the region settings; errors are dropped.
        if (savedInstanceState?.getBoolean("refresh_profile_and_setting") == true) {
            landingFacade.deviceUser
                .attach()
                .subscribeWith(
                    { result -> view.setupRegionSettings(result) },
                    { }
                )
        }

        // These loads only fill caches: results are ignored and the subscriptions are not stored,
        // so onPause does not dispose them.
        landingFacade.allCatalogue.attach().subscribeIgnoringResult()
        landingFacade.albums.attach().subscribeIgnoringResult()
        landingFacade.stations.attach().subscribeIgnoringResult()
        landingFacade.playlists.attach().subscribeIgnoringResult()
        landingFacade.storedPodcasts.attach().subscribeIgnoringResult()
        landingFacade.audiobooks.attach().subscribeIgnoringResult()
        landingFacade.podcasts.attach().subscribeIgnoringResult()
        landingFacade.cachedPlaylists.attach().subscribeIgnoringResult()
        landingFacade.getCachedItems().attach().subscribeIgnoringResult()

        // Prepare the unread reward count when rewards are enabled
        if (config.isRewardsJourneyAvailable) {
            // Only stored here, not subscribed; onResume, which follows onCreate, subscribes it
            // with callback kinds 5 and 6.
            rewardSource = landingFacade.rewardRepository.getUnreadMessageCount(RewardMessage.Status.UNREAD, true).attach()
        }

        // Prefetch the tags enabled by config
        val tagsToDownload = mutableListOf<TagType>()
        if (config.isPrivateGenreEnabled) tagsToDownload.add(TagType.PRIVATE_GENRE)
        if (tagsToDownload.isNotEmpty()) {
            for (type in tagsToDownload) {
                // Subscribed on the io scheduler directly instead of through attach, with results
                // and errors both dropped. The list can hold at most one tag type.
                landingFacade.tagRepository.getCachedOrRemoteTags(type, true, 0, ArrayList())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe({ }, { })
            }
        }

        // Start on the second tab when more than 30 items exist and most of them come from stations
        if (config.isVideoContentAvailable){
            val origin: PlayCountType = PlayCountType.STATION
            val userRepo = landingFacade.userRepository
            val stationCount = userRepo.getProductPlayCount(origin)
            val count = userRepo.getProductPlayCount(null)
            // Station plays must be strictly more than half. For example, 40 plays with 25 from
            // stations gives 15 < 25, so tab 1 is chosen, while 40 with 20 gives 20 < 20, which is
            // false. A total of exactly 30 never qualifies.
            if (count > 30 && (count - stationCount < stationCount)){
                view.savedItemPosition = 1
                // savedItemPosition is recorded in either case; the pager is moved only when
                // isUnderLollipopRecreate is false.
                if (!view.isUnderLollipopRecreate) {
                    view.viewpager.currentItem = 1
                }
            }

        }

        // Bind to MusicPlayerService when background playback is enabled
        if (config.isBackgroundPlaybackEnabled) {
            // Stored on the view because bindService takes it from there; the !! reads the value
            // assigned on the line before.
            view.switchServiceConnection = SwitchServiceConnection(view, 5)
            view.bindService(MusicPlayerServiceImpl::class, view.switchServiceConnection!!)
        }

        landingFacade.settingRepository.clearForceOnline()
        landingFacade.settingRepository.scheduleTimeSync()

        // Record consent for signed-in users who have already opted in
        if (!config.isMultiLoginEnabled && config.isConsentEnabled) {
            val currentUser = landingFacade.userRepository.currentUser
            val isExistingLogin = currentUser != null && !currentUser.isGuestUser()
            if (isExistingLogin) {
                // A null user or a null optedIn counts as not opted in.
                val optedIn = landingFacade.userRepository.currentUser?.optedIn ?: false
                if (optedIn && !landingFacade.isConsentAcknowledged) {
                    analytics.setConsent(true)
                    landingFacade.userRepository.isConsentAcknowledged = true
                }
            }
        }
    }

    /**
     * Stages are checked in a fixed order. For example, on a first launch with the tour enabled,
     * the first call marks the launch and opens the tour. The next call finds userLoadStarted
     * false and userSource null, so it starts the products load and returns. Later calls pass
     * those stages.
     */
    fun routeNextScreen() {
        // Show the tour once
        if (config.isTourEnabled) {
            val deviceRepo = landingFacade.deviceRepository
            // Runs when isFirstLaunchDone() is false. The launch is marked before the tour opens.
            if (!deviceRepo.isFirstLaunchDone()) {
                // Marked before the launch, so a later call never opens the tour again, even if
                // the tour is left early.
                deviceRepo.setFirstLaunchDone()
                // The activity's result launcher resumes routing when the tour returns.
                router.resultLauncher.launch(Intent(router, TourActivity::class.java))
                return
            }
        }

        // Load the user's products once
        if (!userLoadStarted && userSource == null) {
            userLoadStarted = true
            userSource = landingFacade.userProducts.attach()
            userSubscription = userSource!!.subscribeWith(LandingCallback(this, 1), LandingCallback(this, 2))
            return
        }

        // A null or guest user falls through without setting the flag, so the check runs again on
        // every later call.
        if (!subscriptionLoadStarted && config.isMultiLoginEnabled && config.isConsentEnabled) {
            val cachedUser = landingFacade.userRepository.currentUser
            if (cachedUser != null && !cachedUser.isGuestUser()) {
                subscriptionLoadStarted = true
                queueSource = landingFacade.getUserSubscription().attach()
                queueSubscription = queueSource!!.subscribeWith(LandingCallback(this, 3), LandingCallback(this, 4))
                return
            }
        }

        // Ask for consent from signed-in users who have not opted in
        if (!consentDialogShown && !config.isMultiLoginEnabled && config.isConsentEnabled) {
            val currentUser = landingFacade.userRepository.currentUser
            val isGuestUser = currentUser == null || currentUser.isGuestUser()
            if (!isGuestUser) {
                // optedIn != true treats null as not opted in, as onCreate does with its false
                // default.
                val notOptedIn = landingFacade.userRepository.currentUser?.optedIn != true
                if (notOptedIn && !landingFacade.isConsentAcknowledged) {
                    consentDialogShown = true
                    GdprDialog(view).show()
                    return
                }
            }
        }

        // Background restriction check (Android 9+), done once
        if (!backgroundRestrictionChecked) {
            // A null stored value counts as not shown.
            val wasChecked = landingFacade.deviceRepository.wasBackgroundRestrictedPopupShown() ?: false
            if (!wasChecked) {
                backgroundRestrictionChecked = true
                val activity = view
                // isBackgroundRestricted exists only from API 28 (P); the SDK check
                // short-circuits, so older devices get false.
                val showOverlay = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                        (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isBackgroundRestricted
                // The result is stored as "true" or "false" whether or not the prompt is shown.
                activity.presenter.landingFacade.deviceRepository
                    .markBackgroundRestrictedPopupShown(showOverlay.toString())
                if (!showOverlay) {
                    // backgroundRestrictionChecked is already true here, so the nested call skips
                    // this stage, reaches the deeplink stage and resets the flag at its end; the
                    // outer call then returns.
                    activity.presenter.routeNextScreen()
                    return
                }
                // Routing resumes only from the prompt's callback, so nothing after this stage
                // runs while the prompt is open.
                activity.showBackgroundRestrictions {
                    activity.presenter.routeNextScreen()
                }
                return
            }
        }

        // Deeplink handling
        if (!handleDeeplink()) {
            // Captured so the asynchronous listener opens the link on the router that made the
            // request.
            val currentRouter = router
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(currentRouter.intent)
                .addOnSuccessListener { pendingLink ->
                    pendingLink?.link?.let { currentRouter.openDeeplink(it) }
                }
                .addOnFailureListener { }
        }
        // Reset at the end, so a later call runs the restriction stage again, which only acts
        // while the stored popup flag reads false.
        backgroundRestrictionChecked = false
    }

    /**
     * Sources are kept, so onResume subscribes to the same streams again; only the cache, tag and
     * sync loads, which are never stored, are not disposed here.
     */
    override fun onPause() {
        userSubscription?.dispose()
        rewardSubscription?.dispose()
        queueSubscription?.dispose()
        profileSubscription?.dispose()
    }

    override fun onResume() {
        // Null sources skip subscribing. On the first resume userSource is still null, and
        // routeNextScreen below may then start and subscribe the load itself.
        userSubscription = userSource?.subscribeWith(LandingCallback(this, 1), LandingCallback(this, 2))

        // Reattach reward subscription
        rewardSubscription = rewardSource?.subscribeWith(LandingCallback(this, 5), LandingCallback(this, 6))

        queueSubscription = queueSource?.subscribeWith(LandingCallback(this, 3), LandingCallback(this, 4))

        // Reattach profile image subscription
        profileSubscription = profileSource?.subscribeWith(LandingCallbacks2(view, 6), { })

        // Profile image for subscribers, or for signed-in users, otherwise the plain icon
        val currentUser = landingFacade.userRepository.currentUser
        // A null user or a null hasActiveSub counts as no active subscription.
        val hasActiveSub = currentUser?.hasActiveSub == true
        // Subscriber images come first and use callback kind 7; signed-in non-guests use kind 6;
        // everyone else gets the default icon.
        if (config.isProfileImageDisplayEnabled && hasActiveSub) {
            view.imageManager.with(view).load(currentUser?.image).loadBitmap(LandingCallbacks2(view, 7))
        } else if (config.isUserProfileImageEnabled && currentUser != null && !currentUser.isGuestUser()) {
            view.imageManager.with(view).load(currentUser.image).loadBitmap(LandingCallbacks2(view, 6))
        } else {
            view.ivProfileImage.setImageResource(R.drawable.ic_profile)
        }

        // Check if reward message needs to be opened on launch
        if (landingFacade.settingRepository.shouldOpenReward()) {
            // The flag is cleared after the launch, so the reward screen opens on only one resume.
            router.launchActivity(EvriNoActivity::class)
            landingFacade.settingRepository.setOpenRewardOnLaunch(false)
        }

        // Continue the launch flow on the first resume
        if (firstResume) {
            routeNextScreen()
            firstResume = false
        }
    }

    override fun onStop() {
    }

    fun syncUser() {
        // Runs once per call with the result ignored; it is not stored, so onPause does not
        // dispose it.
        landingFacade.syncUser().attach().subscribeIgnoringResult()
    }

    /** Restores the saved play queue into the bound music service (LandingCallback kind 7). */
    fun handleRestore() {
        // Success goes to callback kind 7 and errors are dropped; the subscription is not stored,
        // so onPause does not dispose it.
        savedQueueUseCase.loadTracks().attach().subscribeWith(LandingCallback(this, 7), { })
    }

    /** The terms dialog was closed, the terms accepted or not: the launch flow goes on to its next stage. */
    fun onDialogDismissed() = routeNextScreen()

    /** Records the consent the user has just given, as onCreate does for users who opted in. */
    fun onConsentGiven() {
        analytics.setConsent(true)
        landingFacade.userRepository.isConsentAcknowledged = true
    }

    /**
     * Returns true only when a saved link was opened; routeNextScreen then skips the Firebase
     * dynamic-link lookup.
     */
    fun handleDeeplink(): Boolean {
        // Open a deeplink saved for later, if any
        val delayedDeeplink = landingFacade.deviceRepository.getDelayedDeeplink()
        if (delayedDeeplink != null) {
            // Opened once: a later stage or link does not open it again.
            landingFacade.deviceRepository.setDelayedDeeplink(null)
            router.openDeeplink(Uri.parse(delayedDeeplink))
            return true
        }
        return false
    }

}
