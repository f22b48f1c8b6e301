/*
 * Presenter for the account-creation screen. onSubmitClick starts one request, keeps it in
 * authRepository and subscribes with CreateAccountCallback. onPause disposes the subscription and
 * onResume subscribes again while a request is still pending. Once the callback has stored result,
 * navigateByResult routes through router to landing or onboarding. view and router must be
 * assigned before any of these run.
 */
package app.login.presenters

import android.os.Bundle
import app.account.status.CreateAccountResultState
import app.auto.DeviceInfoProvider
import app.base.BaseActivity as ActivityTracker
import app.base.Presenter
import app.contents.ActivityNavigator
import app.mapping.LogoutDependencies
import app.notification2.ViewUtils
import io.reactivex.rxjava3.core.Single
import adex.config.AppConfig
import com.galraro.presentation.initialisation.view.GenreOnboardingActivity
import com.galraro.presentation.initialisation.view.PreferencesOnboardingActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.tplogin.view.CreateAccountActivity
import io.reactivex.rxjava3.disposables.Disposable

class CreateAccountPresenter(
    val facade: LogoutDependencies,
    config: AppConfig
) : Presenter {
    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     * onCreate, onSubmitClick and the callbacks all depend on it.
     */
    lateinit var view: CreateAccountActivity
    /**
     * Navigation goes through this reference, not view.
     */
    lateinit var router: CreateAccountActivity
    /**
     * Non-null only while a request is pending. onSubmitClick uses it as the one-at-a-time guard,
     * and the callbacks reset it to null.
     */
    var authRepository: Single<*>? = null
    var subscription: Disposable? = null
    /**
     * Holds SUCCESS until a success callback overwrites it with the real status.
     */
    var result: CreateAccountResultState = CreateAccountResultState.SUCCESS

    /**
     * Each of the three states picks a destination and an ActivityNavigator code. Both landing
     * paths finish this activity only when LandingActivity is not already in the stack.
     */
    fun navigateByResult() {
        when (result) {
            CreateAccountResultState.SUCCESS -> {
                val view = router
                val navigation = ActivityNavigator(11)
                ViewUtils.navigateTo(
                    view,
                    LandingActivity::class,
                    false,
                    navigation
                )
                if (!ActivityTracker.isLandingActivityInStack()) {
                    ViewUtils.finishActivity(view)
                }
            }
            CreateAccountResultState.SUB_REQUIRED -> {
                val view = router
                val deviceInfoProvider = view.presenter.facade.deviceRepository as DeviceInfoProvider
                // The premium deeplink is stored only when none is pending, so an existing
                // deeplink is kept.
                if (deviceInfoProvider.getDelayedDeeplink() == null) {
                    val deviceInfoProvider2 = view.presenter.facade.deviceRepository as DeviceInfoProvider
                    deviceInfoProvider2.setDelayedDeeplink("/pop/premium")
                }
                val navigation = ActivityNavigator(12)
                ViewUtils.navigateTo(
                    view,
                    LandingActivity::class,
                    false,
                    navigation
                )
                if (!ActivityTracker.isLandingActivityInStack()) {
                    ViewUtils.finishActivity(view)
                }
            }
            CreateAccountResultState.ONBOARDING_REQUIRED -> {
                val view = router
                // The config flag picks preferences onboarding over genre onboarding.
                if (view.config.preferencesOnboardingEnabled) {
                    val destination = PreferencesOnboardingActivity::class
                    val navigation = ActivityNavigator(9)
                    ViewUtils.navigateTo(
                        view,
                        destination,
                        false,
                        navigation
                    )
                } else {
                    val destination2 = GenreOnboardingActivity::class
                    val navigation2 = ActivityNavigator(10)
                    ViewUtils.navigateTo(
                        view,
                        destination2,
                        false,
                        navigation2
                    )
                }
                // Unlike the landing paths, onboarding always finishes this activity.
                ViewUtils.finishActivity(view)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = savedInstanceState
        // Restores the form only on recreation. A missing key yields the "" default, so the !!
        // does not fail.
        if (bundle != null) {
            val emailAddress = bundle.getString("email_address", "")!!
            val countryCode = bundle.getString("country", "")!!
            val view = view
            val emailView = view.binding.tvEmail
            emailView.setText(emailAddress)
            // A blank country leaves the country text untouched, yet the country container and
            // fine print still fade in.
            if (!countryCode.isBlank()) {
                view.binding.tvCountry.setText(countryCode)
            }
            val alpha = view.binding.llCountryContainer
            val duration = null
            ViewUtils.fadeIn(alpha, duration)
            val caption = view.binding.tvCountryFinePrint
            val previousPoints = null
            ViewUtils.fadeIn(caption, previousPoints)
        }
    }

    override fun onPause() {
        // Disposing stops the callbacks while paused. authRepository is kept so that onResume can
        // attach again.
        val Disposable = subscription
        Disposable?.dispose()
    }

    override fun onResume() {
        val observable = authRepository
        // While a request is unanswered, this subscribes again with fresh callbacks. With
        // authRepository null, subscription becomes null.
        subscription = observable?.let { safeObservable ->
            val first = CreateAccountCallback(this, 0)
            val second = CreateAccountCallback(this, 1)
            ViewUtils.subscribeSafe(safeObservable, first, second)
        }
    }

    override fun onDestroy() {
    }

    /**
     * The form's submit: the account is made from the e-mail and password (one request at a
     * time); the form stays locked until CreateAccountCallback answers.
     */
    fun onSubmitClick(username: String, password: String) {
        // A request already in flight makes a repeat tap a no-op.
        if (authRepository != null) return
        view.binding.etPassword.isEnabled = false
        view.binding.btnCreate.isEnabled = false
        val request = ViewUtils.applySchedulers(facade.createAccount(username, password))
        authRepository = request
        // The disposable is stored so that onPause can dispose it.
        subscription = ViewUtils.subscribeSafe(request, CreateAccountCallback(this, 0), CreateAccountCallback(this, 1))
    }

    /** The terms sheet's close once the account is made (CreateAccountViewInflater): the screen moves on as the result says. */
    fun submit() = navigateByResult()
}
