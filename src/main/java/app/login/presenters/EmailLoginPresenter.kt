/*
 * Runs the e-mail login screen: it checks the two fields, sends one login request through the
 * facade, and turns the resulting account status into the next screen. The request's Single is
 * kept in observable while it runs, which both blocks a second login and lets onResume observe the
 * same Single again after onPause has disposed only the subscription. Both result callbacks clear
 * observable first, so a finished or failed attempt frees the guard. The view and router must be
 * assigned before onCreate or any click, and state carries the last status into
 * navigateAfterLogin.
 */
package app.login.presenters

import adex.config.AppConfig
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.account.status.AccountStatus
import app.base.Presenter
import app.base.shouldKeepLoginOpen
import com.galraro.presentation.initialisation.view.GenreOnboardingActivity
import com.galraro.presentation.initialisation.view.PreferencesOnboardingActivity
import com.galraro.application.TunedApplication
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import extensions.asOAuthError
import extensions.cacheResult
import app.notification2.finishScreen
import app.notification2.launchActivity
import extensions.observe
import app.notification2.showToast
import extensions.textValue
import facades.EmailLoginFacade
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import com.galraro.presentation.tplogin.view.ResetPasswordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk27.coroutines.TextWatcherListener

class EmailLoginPresenter
(
        val facade: EmailLoginFacade,
        val config: AppConfig

) : Presenter {

    // Both are lateinit, so touching either before it is assigned throws
    // UninitializedPropertyAccessException.
    lateinit var view: EmailLoginActivity
    lateinit var router: EmailLoginActivity

    // Non-null exactly while a login is pending, and cleared by both result callbacks.
    var observable: io.reactivex.rxjava3.core.Single<AccountStatus>? = null
    var subscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var state: AccountStatus? = null

    override fun onCreate(bundle: Bundle?) {
        view.lifecycleScope.launch { view.renderForgotPasswordButton(true) }
    }

    fun login(email: String, password: String) {

        // isBlank also rejects whitespace only, so an e-mail of "   " stops here and no request is
        // sent.
        if (email.isBlank() || password.isBlank()) {
            showToast(2131952910, view, 0)

            // Each field is re-read and flagged on its own, so only the blank ones get background
            // 2131230932, and typing swaps a flagged field to 2131230931.
            val email_view = view.binding.etEmail
            if (email_view.textValue().isBlank()) {
                email_view.setBackgroundResource(2131230932)
                // the watcher is attached only once per field
                if (!view.usernameWatcherAdded) {
                    view.usernameWatcherAdded = true
                    val watcher = TextWatcherListener(Dispatchers.Main)
                    watcher.onTextChanged { _, _, _, _ -> view.binding.etEmail.setBackgroundResource(2131230931) }
                    view.binding.etEmail.addTextChangedListener(watcher)
                }
            }

            val password_view = view.binding.etPassword
            if (password_view.textValue().isBlank()) {
                password_view.setBackgroundResource(2131230932)
                if (!view.passwordWatcherAdded) {
                    view.passwordWatcherAdded = true
                    val watcher = TextWatcherListener(Dispatchers.Main)
                    watcher.onTextChanged { _, _, _, _ -> view.binding.etPassword.setBackgroundResource(2131230931) }
                    view.binding.etPassword.addTextChangedListener(watcher)
                }
            }
            return
        }

        // Guard against a second tap while a request is pending.
        if (observable != null) return

        observable = facade.login(email = email.trim(), password = password)
                .doOnSubscribe { view.setLoading(true) }
                .cacheResult()

        subscription = observable?.observe(
                { status ->
                    observable = null
                    state = status
                    navigateAfterLogin()
                },
                { throwable ->
                    observable = null
                    // The description is null when the error does not map to an OAuth error, so
                    // the snack is given null in that case.
                    view.loginErrorSnack(throwable.asOAuthError()?.errorDescription)
                })
    }


    fun navigateAfterLogin() {
        // A null state or any status not listed falls to the empty branch and leaves the screen as
        // it is.
        when (state) {
            AccountStatus.ExistingUser -> {
                router.launchActivity(LandingActivity::class, false) {}
                if (!shouldKeepLoginOpen()) router.finishScreen()
            }
            AccountStatus.NewUser -> {
                // New users always leave the login screen, going to one of two onboarding screens
                // chosen by the config flag.
                if (router.config.preferencesOnboarding) {
                    router.launchActivity(PreferencesOnboardingActivity::class, false) {}
                } else {
                    router.launchActivity(GenreOnboardingActivity::class, false) {}
                }
                router.finishScreen()
            }
            AccountStatus.NoSubscription -> {
                // The premium deeplink is set only when no delayed deeplink is stored yet, so one
                // that is already waiting takes precedence.
                if ((router.application as TunedApplication).appComponent.deviceInfoProvider.getDelayedDeeplink() == null) {
                    (router.application as TunedApplication).appComponent.deviceInfoProvider.setDelayedDeeplink("/pop/premium")
                }
                router.launchActivity(LandingActivity::class, false) {}
                if (!shouldKeepLoginOpen()) router.finishScreen()
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        // The same callbacks as login; when no request is pending, observable is null and the
        // subscription becomes null.
        subscription = observable?.observe(
                { status ->
                    observable = null
                    state = status
                    navigateAfterLogin()
                },
                { throwable ->
                    observable = null
                    view.loginErrorSnack(throwable.asOAuthError()?.errorDescription)
                }
        )

    }

    override fun onPause() {
        // Only the subscription is disposed; observable survives so onResume can pick up the
        // result.
        subscription?.dispose()
    }

    override fun onDestroy() {}

    fun onLoginClicked(userName: String, password: String, isPasswordVisible: Boolean) = login(userName, password)

    fun onForgotPasswordClicked() = router.launchActivity(ResetPasswordActivity::class, false) {}

    /** No account yet: registration starts with the e-mail address screen. */
    fun onCreateAccountClicked() = router.launchActivity(EmailVerifyActivity::class, false) {}
}
