package app.otp.presenter

import android.os.Bundle
import app.base.Presenter
import app.mapping.UserRepositoryHolder2
import app.notification2.ViewUtils
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Single
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.subscription.view.SubscribeProcessActivity

class AcceptTermsPresenter(private val acceptTermsFacade: UserRepositoryHolder2) : Presenter {
    lateinit var view: AcceptTermsActivity
    lateinit var router: AcceptTermsActivity

    var pendingLoad: Single<List<Term>>? = null
    var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored state with skip_to_otp set goes straight on, past the terms screen.
        if (savedInstanceState?.getBoolean("skip_to_otp", false) == true) {
            router.navigateAfterAccept(
                acceptTermsFacade.userRepository.otpProvider,
                acceptTermsFacade.userRepository.terms
            )
        }
    }

    /**
     * Subscribes again to a load that outlived the last pause. The callbacks clear pendingLoad
     * when it ends.
     */
    override fun onResume() {
        disposable = pendingLoad?.subscribeBy(AcceptTermsCallback(0, this), AcceptTermsCallback(1, this))
    }

    fun navigateToSubscribe(
        paymentProviderId: Int,
        msisdn: String,
        code: String,
        errorMessage: String? = null
    ) {
        router.launchActivity<SubscribeProcessActivity>(router.termsLauncher) {
            otpNumber = msisdn
            // This launch sets resultCode 2. showSubscribeError sets only the error.
            resultCode = 2
            otpProvider = code
            paymentProvider = paymentProviderId
            error = errorMessage
        }
    }

    fun showSubscribeError(errorMessage: String) {
        router.launchActivity<SubscribeProcessActivity>(router.termsLauncher) {
            error = errorMessage
        }
    }

    fun proceedToOtp() {
        val activity = view
        // The accept row is hidden and the progress bar shown before navigation starts.
        activity.llAccept.hide()
        activity.pbAccept.show()
        router.navigateAfterAccept(
            acceptTermsFacade.userRepository.otpProvider,
            acceptTermsFacade.userRepository.terms
        )
    }

    override fun onPause() {
        // pendingLoad stays set, so onResume subscribes to it again.
        disposable?.dispose()
    }

    override fun onDestroy() = Unit
}
