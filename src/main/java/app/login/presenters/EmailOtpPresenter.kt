package app.login.presenters

import android.content.Context
import android.os.Bundle
import app.notification2.applySchedulers
import app.notification2.hideView
import app.notification2.showView
import extensions.cacheResult
import app.base.Presenter
import com.galraro.presentation.tplogin.view.EmailOtpActivity
import extensions.observe
import facades.EmailOtpFacade

class EmailOtpPresenter
(
        val facade: EmailOtpFacade

): Presenter {

    lateinit var view: EmailOtpActivity
    lateinit var router: EmailOtpActivity

    var resendObservable: io.reactivex.rxjava3.core.Single<Any>? = null
    var resendSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    var createAccountObservable: io.reactivex.rxjava3.core.Single<Unit>? = null
    var createAccountSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    var email: String? = null

    override fun onCreate(bundle: Bundle?) {
        // With no bundle, `email` stays null and the create-account success handler does nothing.
        if (bundle != null) email = bundle.getString("email_address")
    }

    // Each pending request is re-observed. One that is null leaves its subscription null.
    override fun onResume() {
        val resendObservable = resendObservable
        resendSubscription = if (resendObservable == null) null else {
            resendObservable.observe(OtpResultHandler(this, 2), OtpResultHandler(this, 3))
        }

        val create = createAccountObservable
        createAccountSubscription = if (create == null) null else {
            create.observe(OtpResultHandler(this, 0), OtpResultHandler(this, 1))
        }
    }

    // Only subscriptions are dropped. The observables survive so onResume can re-attach.
    override fun onPause() {
        resendSubscription?.dispose()
        createAccountSubscription?.dispose()
    }

    override fun onDestroy() {}

    /**
     * Checks [code] against the one sent to the e-mail address. The form is locked and the verify
     * spinner shown until a result handler restores them; a check under way is not sent again.
     */
    fun onVerifyClick(code: String) {
        val email = email ?: return
        if (createAccountObservable != null) return
        view.inProgress = true
        view.binding.otpInput.isEnabled = false
        view.binding.pbVerify.showView(null)
        view.binding.tvVerify.hideView(null)
        val single = facade.userRepository.basicApi.validateOtp(null, email, code.trim()).map { }.applySchedulers().cacheResult()
        createAccountObservable = single
        createAccountSubscription = single.observe(OtpResultHandler(this, 0), OtpResultHandler(this, 1))
    }

    /**
     * Sends the code to the e-mail address again. The label only takes taps once the resend timer
     * has unlocked it, so [isEnableResend] is not checked again here.
     */
    fun onResentClick(isEnableResend: Boolean, context: Context) {
        val email = email ?: return
        if (resendObservable != null) return
        view.binding.tvResend.hideView(null)
        view.binding.progressBarResend.showView(null)
        val single = facade.userRepository.requestEmailOtp(email).map<Any> { it }.applySchedulers().cacheResult()
        resendObservable = single
        resendSubscription = single.observe(OtpResultHandler(this, 2), OtpResultHandler(this, 3))
    }
}
