package app.login.presenters

import adex.config.AppConfig
import android.os.Bundle
import app.base.Presenter
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import extensions.observe
import extensions.cacheResult
import extensions.textValue
import app.notification2.applySchedulers
import app.notification2.hideView
import app.notification2.showView
import app.mapping.ConfigUserRepository
import app.ui.dialog.LoadingDialogHelper

class EmailVerifyPresenter
(
        val facade: ConfigUserRepository,
        config: AppConfig
): Presenter {

    lateinit var view: EmailVerifyActivity
    lateinit var router: EmailVerifyActivity

    var resendObservable: io.reactivex.rxjava3.core.Single<Any>? = null
    var resendSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    // Cleared by EmailVerifyResultHandler when verification succeeds or fails.
    var verifyObservable: io.reactivex.rxjava3.core.Single<List<Any>>? = null
    private var verifySubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun onCreate(bundle: Bundle?) {

    }

    // The resend and terms requests are re-attached here. A null observable leaves its subscription null.
    override fun onResume() {
        val resendObservable = resendObservable
        resendSubscription = if (resendObservable == null) null else {
            resendObservable.observe(EmailVerifyResultHandler(this, 0), EmailVerifyResultHandler(this, 1))
        }
        val verifyObservable = verifyObservable
        verifySubscription = if (verifyObservable == null) null else {
            verifyObservable.observe(EmailVerifyResultHandler(this, 2), EmailVerifyResultHandler(this, 3))
        }
    }

    // Disposes the subscriptions only. The observables are kept for the next resume.
    override fun onPause() {
        resendSubscription?.dispose()
        verifySubscription?.dispose()
    }

    override fun onDestroy() {

    }

    /** A well-formed e-mail address (null and blank are not). */
    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && android.util.Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /**
     * Continue: sends a code to the typed address, with the form locked and the spinner shown
     * until a result handler restores them; its success opens the code screen. A send under way
     * is not sent again.
     */
    fun continueClick() {
        if (resendObservable != null) return
        val email = view.binding.etEmailAddress.textValue().trim()
        view.inProgress = true
        view.binding.etEmailAddress.isEnabled = false
        view.binding.pbContinue.showView(null)
        view.binding.tvContinue.hideView(null)
        val single = facade.userRepository.requestEmailOtp(email).map<Any> { it }.applySchedulers().cacheResult()
        resendObservable = single
        resendSubscription = single.observe(EmailVerifyResultHandler(this, 0), EmailVerifyResultHandler(this, 1))
    }

    /**
     * The fine print: the terms document in the app's language, fetched behind the loading dialog;
     * EmailVerifyResultHandler closes the dialog and opens the document. A fetch under way is not
     * started again.
     */
    fun finePrintClick() {
        if (verifyObservable != null) return
        LoadingDialogHelper.show(view, true)
        val single = facade.userRepository.getTermsList().map<List<Any>> { it }.applySchedulers().cacheResult()
        verifyObservable = single
        verifySubscription = single.observe(EmailVerifyResultHandler(this, 2), EmailVerifyResultHandler(this, 3))
    }
}
