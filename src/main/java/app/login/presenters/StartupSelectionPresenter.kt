package app.login.presenters

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.facebook.login.LoginManager
import subscription.process.BaseRealm
import android.os.Handler
import android.os.Looper
import app.base.Presenter
import app.mapping.DeviceAuthFlow
import app.mapping.SessionDependencies5
import app.mapping.SessionUpdater
import app.notification2.ViewUtils
import app.notification2.bind
import app.login.presenters.openActivity
import io.reactivex.rxjava3.core.Single
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import io.reactivex.rxjava3.disposables.Disposable

class StartupSelectionPresenter(
    val facade: SessionDependencies5
) : Presenter {
    override fun onCreate(args: Bundle?) {

    }

    override fun onResume() {
        // Setup observables
        loginDisposable = loginSource?.bind(StartupSelectionResultHandler(this, 2), StartupSelectionResultHandler(this, 3))

        // Read before the field is reset below.
        val handledRedirect = handledRedirect

        // After a redirect the token stream is skipped for this one resume only. The login stream
        // above is bound either way.
        if (!handledRedirect) {
            // Bind to observer
            tokenDisposable = tokenSource?.bind(StartupSelectionResultHandler(this, 0), StartupSelectionResultHandler(this, 1))
        } else {
            // Just clear the flag
            this.handledRedirect = false
        }
    }

    override fun onPause() {
        // Because pause clears the flag, it only affects onResume when it is set after onPause.
        handledRedirect = false
        loginDisposable?.dispose()
        tokenDisposable?.dispose()
    }

    override fun onDestroy() {

    }

    fun openSubscribeProcess(@SubProcess process: Int, msisdn: String, token: String, billerId: String?) {
        with(router) {
            // Runs on the main thread 500 ms after the call, by which time openActivity below has
            // already been called.
            Handler(Looper.getMainLooper()).postDelayed({
                blockViewAndRecycle()
            }, 500)

            // Show process subscribe process activity
            openActivity(SubscribeProcessActivity::class, false) {
                accountCreationProcess = process
                // ONBOARDING marks this entry point; RichLoginSelectionPresenter passes RICH for
                // the same activity.
                accountCreationIntentFlow = AccountCreationIntentFlow.ONBOARDING
                accountCreationMsisdn = msisdn
                accountCreationOtpSessionId = token
                accountCreationBillerId = billerId
            }
        }
    }

    // UI references
    lateinit var view: PlernStartupSelectionActivity

    // Activity references
    lateinit var router: PlernStartupSelectionActivity

    // Observer sources
    var loginSource: Single<Boolean>? = null
    var loginDisposable: Disposable? = null

    var tokenSource: Single<Boolean>? = null
    var tokenDisposable: Disposable? = null

    var handledRedirect = false

    /**
     * The guest option: this device registers as its guest account and takes its token, as the splash
     * registers a new device, and becomes the current user; the token source's result then opens the
     * landing screen (or shows the guest login error).
     */
    fun showProductList() {
        val device = facade.deviceRepository.getDevice()
        @Suppress("UNCHECKED_CAST")
        tokenSource = ViewUtils.applySchedulers((facade.userRepository.registerByDevice(device) as Single<Any>)
            .flatMap { DeviceAuthFlow(facade, device, 0).apply(it) as Single<Any> }
            .doOnSuccess(SessionUpdater(facade, 0)).map { false })
        tokenDisposable = tokenSource?.bind(StartupSelectionResultHandler(this, 0), StartupSelectionResultHandler(this, 1))
    }

    /** Opens the number screen; the verified number comes back to onLoginResult. */
    fun showMobileLogin() {
        view.showMobileLoading()
        router.startMobileVerify()
    }

    /** Facebook's login; its result comes back through the screen's callback manager. */
    fun facebookLogin() = LoginManager.getInstance().logInWithReadPermissions(router, listOf("public_profile", "email"))

    /**
     * The number screen's result: a verified number (its country code first, as the code was sent to
     * it) goes on to create its account with the code and the OTP provider that sent it, else the
     * button comes back.
     */
    fun onLoginResult(result: ActivityResult) {
        val data = result.data
        val msisdn = data?.getStringExtra("msisdn")?.let { data.getStringExtra("country_code").orEmpty() + it }
        val code = data?.getStringExtra("creation_code")
        if (result.resultCode == Activity.RESULT_OK && msisdn != null && code != null) {
            openSubscribeProcess(BaseRealm.ACCOUNT_CREATION.ordinal, msisdn, code, data.getStringExtra("otp_provider"))
        } else {
            view.hideMobileLoading()
        }
    }
}
