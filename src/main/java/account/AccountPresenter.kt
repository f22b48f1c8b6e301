package account

import android.content.Intent
import android.os.Bundle
import app.base.Presenter
import app.notification2.applySchedulers
import app.notification2.hide
import app.notification2.launchActivity
import app.notification2.startActivity
import app.notification2.subscribeBy
import app.notification2.showKeyboard
import app.notification2.ViewUtils
import app.ui.dialog.LoadingDialogHelper
import app.extensions.startForResult
import app.callbacks3.ActionDispatcher
import app.mapping.AuthDependencies
import app.mapping.ParentalControlController
import com.galraro.data.fenririx.FenriRixRepository
import com.galraro.presentation.fenririx.view.EditFenriRixActivity
import app.queue.TrackLoader
import io.reactivex.rxjava3.disposables.Disposable
import app.settings.FenriRixSettingsView
import io.reactivex.rxjava3.core.Single
import adex.config.AppConfig
import analytics.AnalyticsTracker
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.reward.model.ListeningRewardStatus
import com.galraro.data.reward.model.RewardMessage
import com.galraro.data.user.model.User
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity

/**
 * Each async source keeps two fields: the Observable, which survives a pause, and its Disposable,
 * which onPause drops. ProfileResultHandler numbers its success and error paths.
 */
class AccountPresenter(
    val accountFacade: AccountFacade,
    val savedQueueUseCase: TrackLoader,
    val analytics: AnalyticsTracker,
    val config: AppConfig
) : Presenter {

    lateinit var view: FenriRixSettingsView
    lateinit var router: FenriRixSettingsView

    var toggleSubscription: Disposable? = null
    var rewardSubscription: Disposable? = null
    var userSubscription: Disposable? = null
    var pendingObservable: Single<*>? = null
    var pendingSubscription: Disposable? = null
    var listeningHoursObservable: Single<*>? = null
    var listeningHoursSubscription: Disposable? = null
    var parentalObservable: Single<*>? = null
    var parentalSubscription: Disposable? = null
    var liveObservable: Single<*>? = null
    var liveSubscription: Disposable? = null
    var currentUser: User? = null
    var fenriRix: FenriRix? = null
    /**
     * Set to false in onCreate when parental control starts enabled. The listening-hours load is
     * already queued for onResume, so setParentalControl must not start a second one.
     */
    var shouldRefresh = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Shows the last cached reward status straight away, before the live status arrives
        // through refreshProfile.
        if (config.listeningRewardsEnabled && !isGuest()) {
            val listeningRewardStatus =
                accountFacade.userRepository.preferences.getDecrypted<ListeningRewardStatus>("last_listening_reward_status")
            if (listeningRewardStatus != null) {
                view.showListeningHours(listeningRewardStatus.listeningSeconds)
            }
        }
        if (config.parentalControlAvailable){
            // Only show option to set up parental control options if subscribed
            val user = accountFacade.userRepository.currentUser
            if (user != null && user.hasActiveSub) {
                if (accountFacade.fenriRixRepository.preferences.getDecrypted<Boolean>(
                        "parental_control_enabled"
                    ) ?: false
                ) {
                    // The load is only stored here. onResume does the subscribing.
                    shouldRefresh = false
                    listeningHoursObservable = loadListeningHours()
                    view.expandParentalControlOptions(
                        animateVisibility = false,
                        isPendingProfileAction = true
                    )
                } else {
                    view.collapseParentalControlOptions(
                        animateVisibility = false,
                        isPendingCollapse = true
                    )
                }
            }
        }
    }

    fun loadListeningHours(): Single<*> {
        return accountFacade.getListeningHours()
            .doOnSubscribe {
                if (config.listeningRewardsEnabled && !isGuest()) view.showLoadingListeningHours()
            }.applySchedulers()
    }

    /**
     * A missing current user counts as a guest.
     */
    fun isGuest(): Boolean = accountFacade.userRepository.currentUser?.isGuestUser() ?: true

    /** A premium user is one with an active subscription (no user counts as not premium). */
    fun isPremium(): Boolean = accountFacade.userRepository.currentUser?.hasActiveSub ?: false

    /** The facade under the name the account page reads the user by. */
    val userInteractor: AccountFacade get() = accountFacade

    override fun onResume() {
        refreshProfile()

        // Only sources that are still stored get subscribed again. Each pair maps the success and
        // error paths to their handler index.
        pendingSubscription = pendingObservable?.subscribeBy(
            ProfileResultHandler(this, 0),
            ProfileResultHandler(this, 4)
        )
        listeningHoursSubscription = listeningHoursObservable?.subscribeBy(
            ProfileResultHandler(this, 5),
            ProfileResultHandler(this, 6)
        )
        parentalSubscription = parentalObservable?.subscribeBy(
            ProfileResultHandler(this, 7),
            ProfileResultHandler(this, 8)
        )
        liveSubscription = liveObservable?.subscribeBy(
            ProfileResultHandler(this, 11),
            ProfileResultHandler(this, 12)
        )
    }

    override fun onPause() {
        // Only the Disposables are dropped. The stored Observables stay, so onResume can resume
        // them.
        toggleSubscription?.dispose()
        rewardSubscription?.dispose()
        userSubscription?.dispose()
        pendingSubscription?.dispose()
        listeningHoursSubscription?.dispose()
        parentalSubscription?.dispose()
        liveSubscription?.dispose()
    }

    override fun onDestroy() {

    }

    fun openLogin() {
        // Plern login wins when both flags are set. With neither flag set, nothing opens.
        if (router.config.plernLoginEnabled) {
            router.context.startActivity(PlernLoginSelectionActivity::class)
        } else if(router.config.richLoginEnabled) {
            router.context.startActivity(RichLoginSelectionActivity::class)
        }
    }

    fun refreshProfile() {
        loadAccount(false, false)
        if (config.rewardsEnabled) {
            // The earlier subscription is disposed first so repeated resumes never stack
            // listeners.
            rewardSubscription?.dispose()
            rewardSubscription = accountFacade.rewardRepository.getUnreadMessageCount(
                RewardMessage.Status.UNREAD,
                false
            ).applySchedulers().subscribeBy(
                ProfileResultHandler(this, 1),
                ProfileResultHandler(this, 2)
            )
        }
        if (config.listeningRewardsEnabled && !isGuest()) {
            userSubscription?.dispose()
            userSubscription = accountFacade.userRepository
                .getListeningRewardStatus()
                .applySchedulers()
                .subscribeBy(
                    ProfileResultHandler(this, 9),
                    ProfileResultHandler(this, 10)
                )
        } else {
            // Listening hours stay hidden for guests and when the feature is off.
            view.binding.llListeningHours.hide(null)
        }
    }

    /**
     * @param enabled (true) - Expand settings
     * (false) - Collapse settings
     * @param animate (true) - With animation
     * (false) - No animation
     */
    fun setParentalControl(enabled: Boolean, animate: Boolean) {
        if (enabled) {
            // Prompt for parental control passcode if not parental control passcode set
            if (accountFacade.fenriRixRepository.preferences.containsKey("parental_control_passcode_hash")) {
                analytics.trackAdjustEvent("o0luoq")
                accountFacade.setParentalControlEnabled(enabled)
                view.expandParentalControlOptions(true, animate)
                // Skipped while shouldRefresh is false, because onCreate already queued the load.
                if(shouldRefresh) subscribeListeningHours()
            } else {
                router.requestPasscode(true)
                view.collapseParentalControlOptions(true, animate)
            }
        } else {
            // Disabling never asks for the passcode.
            accountFacade.setParentalControlEnabled(enabled)
            view.collapseParentalControlOptions(true, animate)
        }
    }

    fun subscribeListeningHours() {
        listeningHoursSubscription?.dispose()
        listeningHoursObservable = loadListeningHours()
        listeningHoursSubscription = listeningHoursObservable?.subscribeBy(
            ProfileResultHandler(this, 5),
            ProfileResultHandler(this, 6)
        )
    }

    /**
     * Callback index 0 handles the loaded user state and 1 handles the error. Each call replaces
     * the previous load.
     */
    fun loadAccount(defaultOff: Boolean, expand: Boolean) {
        toggleSubscription?.dispose()
        toggleSubscription = accountFacade.loadUserState(defaultOff).applySchedulers().subscribeBy(
            UserLoadCallback(this, expand, 0),
            UserLoadCallback(this, expand, 1)
        )
    }

    fun logout() {
        view.onLogoutSelectedCallback?.invoke()
        // The logout callback runs before logout itself. The clear-task flags then remove the
        // signed-in screens, so Back cannot return to them.
        accountFacade.logoutManager.logout(true)
        router.context.launchActivity(SplashActivity::class, false) { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    /** The promo code row was tapped: its input takes the focus and the keyboard opens. */
    fun focusPromoCode() {
        view.binding.etPromoCode.requestFocus()
        view.binding.etPromoCode.showKeyboard()
    }

    /** Parental control needs a passcode first: the screen that sets one opens. */
    fun showLockForm() = router.requestPasscode(true)

    /** The user state failed to load: it loads again, this time fetching a token for the device first. */
    fun changeMode() = loadAccount(true, false)

    /**
     * A family profile was picked: this device signs in as it, as the family screens switch
     * (AuthDependencies.switchProfile), behind the loading dialog; the family-profile landing then
     * opens as that profile.
     */
    fun openFenriRix(profile: FenriRix) {
        val facade = accountFacade as ParentalControlController
        AuthDependencies(facade.userRepository, facade.deviceRepository, facade.fenriRixRepository as FenriRixRepository,
            facade.realmRepository, facade.authenticationTokenRepository, facade.logoutManager, analytics).switchProfile(profile)
            .applySchedulers().doOnSubscribe { LoadingDialogHelper.show(view.context, false) }
            .subscribeBy({ router.openFenriRixLanding() }, { LoadingDialogHelper.dismiss() })
    }

    /** The profile's edit screen opens with it; its result reloads the list. */
    fun editProfile(profile: FenriRix) =
        router.context.startForResult(EditFenriRixActivity::class, router.editProfileLauncher, false) { intent ->
            intent.putExtra("family_profile", profile)
        }

    /** Asks before the profile is deleted; yes starts the deletion. */
    fun deleteProfile(profile: FenriRix) {
        ViewUtils.showAlert(router.context, ActionDispatcher(8, view, profile))
    }

    /**
     * A promo code went out: the loading dialog shows until it is answered. The request subscribes on
     * a worker thread, so the dialog is shown from the main thread, ahead of the answer.
     */
    fun onVoucherRequestStarted() = view.post { LoadingDialogHelper.show(view.context, false) }

    /** The code was redeemed: its links open (case 0), or the account reloads when it has none. */
    fun onVoucherValidated(result: Any?) {
        if ((result as List<*>).isNotEmpty()) LoadingDialogHelper.dismiss()
        ProfileResultHandler(this, 0).invoke(result)
    }

    /** The code was refused: the error case of the pending request (case 4). */
    fun onVoucherFailed(throwable: Throwable) = ProfileResultHandler(this, 4).invoke(throwable)
}
