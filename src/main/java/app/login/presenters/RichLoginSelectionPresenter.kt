package app.login.presenters

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.notification2.launchActivity
import com.facebook.login.LoginManager
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import android.os.Handler
import android.os.Looper
import adex.config.AppConfig
import app.base.Presenter
import app.mapping.SessionDependencies4
import app.notification2.bind
import app.login.presenters.openActivity
import app.notification2.shortToast
import io.reactivex.rxjava3.core.Single
import com.galraro.R
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import io.reactivex.rxjava3.disposables.Disposable

class RichLoginSelectionPresenter(
    val facade: SessionDependencies4,
    val config: AppConfig
) : Presenter {
    override fun onCreate(args: Bundle?) {

    }

    override fun onResume() {
        // After a redirect the result is not bound for this one resume; the flag is then cleared.
        if (!handledRedirect) {
            disposable = source?.bind(RichLoginResultHandler(this, 0), RichLoginResultHandler(this, 1))
        } else {
            handledRedirect = false
        }
    }

    override fun onPause() {
        // Clearing here means the flag only counts when it is set after onPause.
        handledRedirect = false
        disposable?.dispose()
    }

    override fun onDestroy() {

    }

    fun openSubscribeProcess(@SubProcess process: Int, msisdn: String, token: String, billerId: String?) {
        with(router) {
            // Posted to the main thread; it runs 500 ms later, after openActivity below has been
            // called.
            Handler(Looper.getMainLooper()).postDelayed({
                blockViewAndRecycle()
            }, 500)

            // Show process subscribe process activity
            openActivity(SubscribeProcessActivity::class, false) {
                accountCreationProcess = process
                // RICH marks this entry point; StartupSelectionPresenter passes ONBOARDING.
                accountCreationIntentFlow = AccountCreationIntentFlow.RICH
                accountCreationMsisdn = msisdn
                accountCreationOtpSessionId = token
                accountCreationBillerId = billerId
            }
        }
    }

    fun showErrorMessage() {
        with(router) {
            // Loading is hidden before the toast so the screen is usable again.
            hideLoading()
            shortToast(6, getString(R.string.error_session_setup_login))
        }
    }

    var source: Single<Boolean>? = null
    var disposable: Disposable? = null

    // UI references
    lateinit var view: RichLoginSelectionActivity

    // Activity references
    lateinit var router: RichLoginSelectionActivity

    var handledRedirect = false

    /** The number screen, on the default OTP provider (the Tuned button's too). */
    fun onMobileLoginClicked() = router.startMobileVerify(null, emptyList())

    fun onTunedMobileLoginClicked() = onMobileLoginClicked()

    /** The number screen, verifying the number through Firebase. */
    fun onFirebaseMobileLoginClicked() = router.launchActivity(MobileVerifyActivity::class) { it.putExtra("otp_provider", "Firebase") }

    fun onEmailLoginClicked() = router.launchActivity(EmailLoginActivity::class)

    /** Facebook's login; its result comes back through the screen's callback manager. */
    fun onFacebookLoginClicked() = LoginManager.getInstance().logInWithReadPermissions(router, listOf("public_profile", "email"))

    /**
     * Mails support through the mail app the user picks, addressed from the user settings; with no
     * support address stored the tap does nothing. Nobody is signed in yet, so no user id is sent.
     */
    fun routeToContactSupport() {
        val supportEmail = facade.userRepository.settings?.supportEmail
        if (supportEmail.isNullOrBlank()) return
        val subject = router.getString(R.string.contact_support_email_subject)
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(supportEmail) + "?subject=" + Uri.encode(subject)))
        router.startActivity(Intent.createChooser(intent, router.getString(R.string.contact_support_email_chooser_title)))
    }
}
