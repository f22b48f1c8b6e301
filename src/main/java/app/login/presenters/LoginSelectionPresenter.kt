package app.login.presenters

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.facebook.login.LoginManager
import app.base.Presenter
import app.callbacks3.PlernLoginResultCallback
import app.callbacks3.facebookLoginSuspendLambda
import app.mapping.LoginDependencies
import app.notification2.bind
import app.notification2.cached
import io.reactivex.rxjava3.core.Single
import com.galraro.R
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Streams outlive pause and resume. Subscriptions are dropped in onPause and unfinished streams
 * are bound again in onResume.
 */
class LoginSelectionPresenter(
    val facade: LoginDependencies
) : Presenter {
    override fun onCreate(args: Bundle?) {
        // Setup texts
        args?.let {
            // On a failed login the upgrade dialog is shown when opened from it
            fromUpgradeDialog = it.getBoolean("from_upgrade_dialog_key", false)

            // view must be assigned before onCreate, because this branch writes to its binding.
            if (it.getBoolean("from_tv_auth_key", false)) {
                with(view.binding) {
                    this.tvLoginSelectionTitle.setText(R.string.text_login_title_to_authorize)
                    this.tvLoginSelectionDescription.setText(R.string.msg_login_to_autorize)
                }
            }
        }
    }

    override fun onResume() {
        // Re-subscribe to observables
        loginDisposable = loginSource?.bind(LoginSelectionResultHandler(this, 2), LoginSelectionResultHandler(this, 3))

        tokenDisposable = tokenSource?.bind(LoginSelectionResultHandler(this, 0), LoginSelectionResultHandler(this, 1))
    }

    override fun onPause() {
        // Only the subscriptions end here; the sources stay set so onResume can bind them again.
        loginDisposable?.dispose()
        tokenDisposable?.dispose()
    }

    override fun onDestroy() {

    }

    /**
     * Perform user authentication
     * */
    fun authenticate(msisdn: String, token: String) {
        // A second call is ignored while a login is pending; only the result handlers clear
        // loginSource.
        if (loginSource != null) {
            return
        }

        // Build the login source
        loginSource = facade.loginWithMsisdn(msisdn, token).cached()

        // Binds at once so the result is handled even if onResume does not run again.
        loginDisposable = loginSource?.let { source ->
            source.bind(
                LoginSelectionResultHandler(this, 2),
                LoginSelectionResultHandler(this, 3)
            )
        }
    }

    // Stream sources
    var loginSource: Single<Boolean>? = null
    var loginDisposable: Disposable? = null

    var tokenSource: Single<Boolean>? = null
    var tokenDisposable: Disposable? = null

    // Layout references
    lateinit var view: PlernLoginSelectionActivity

    // Activity references
    lateinit var router: PlernLoginSelectionActivity

    // Presenter props
    var fromUpgradeDialog = false

    /**
     * Opens the number screen with the app's OTP provider (the screen's mobile action,
     * facebookLoginSuspendLambda kind 0); the verified number comes back to onLoginResult.
     */
    suspend fun loadMobileLoginScreens() {
        facebookLoginSuspendLambda(0, view)
        view.showMobileLoading()
    }

    /** Facebook's login; its result comes back through the screen's callback manager. */
    fun facebookLogin() = LoginManager.getInstance().logInWithReadPermissions(router, listOf("public_profile", "email"))

    /**
     * The number screen's result, through PlernLoginResultCallback: a code from an SMS provider signs
     * in with the country code and number, a Firebase-verified number with its ID token; else the
     * button comes back.
     */
    fun onLoginResult(result: ActivityResult) = PlernLoginResultCallback(view).onActivityResult(result)
}
