/*
 * Drives the accept-terms screen: it loads the terms and then hands the OTP provider and the terms
 * on to the next step, or sends the user into the subscribe process. The Single of a running terms
 * load is kept in pendingLoad. Each onResume subscribes to it with AcceptTermsCallback kinds 0 and
 * 1, and onPause disposes only that subscription. The callbacks clear pendingLoad once a result
 * arrives. view and router are lateinit and must be set before any lifecycle call.
 */
package app.otp.presenter

import android.os.Bundle
import app.base.Presenter
import app.mapping.UserRepositoryHolder2
import app.notification2.ViewUtils
import com.galraro.data.util.LocalisedString
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Single
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.subscription.view.SubscribeProcessActivity

class AcceptTermsPresenter(val acceptTermsFacade: UserRepositoryHolder2) : Presenter {
    lateinit var view: AcceptTermsActivity
    lateinit var router: AcceptTermsActivity

    var pendingLoad: Single<List<LocalisedString>>? = null
    var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // A saved state with skip_to_otp set moves straight on, with the same arguments
        // proceedToOtp passes: the provider and the terms' non-null values.
        if (savedInstanceState?.getBoolean("skip_to_otp", false) == true) {
            router.navigateAfterAccept(
                acceptTermsFacade.userRepository.getOtpProvider(),
                acceptTermsFacade.userRepository.getTerms().mapNotNull { it.value }
            )
        }
    }

    override fun onResume() {
        disposable = pendingLoad?.subscribe(AcceptTermsCallback(0, this), AcceptTermsCallback(1, this))
    }

    fun navigateToSubscribe(
        paymentProviderId: Int,
        msisdn: String,
        code: String,
        errorMessage: String? = null
    ) {
        // paymentProviderId is sent under the country-code key and errorMessage under the
        // otp-provider key, which is where loginWithOtp's country code and provider end up.
        ViewUtils.launchForResult(router, SubscribeProcessActivity::class, router.termsLauncher) {
            it.putExtra("sub_process_msisdn", msisdn)
            // This launch starts the account creation. showSubscribeError sets only the error.
            it.putExtra("sub_process_state", "ACCOUNT_CREATION")
            it.putExtra("sub_process_creation_code", code)
            it.putExtra("sub_process_country_code", paymentProviderId)
            it.putExtra("sub_process_otp_provider", errorMessage)
        }
    }

    fun showSubscribeError(errorMessage: String) {
        ViewUtils.launchForResult(router, SubscribeProcessActivity::class, router.termsLauncher) {
            it.putExtra("sub_process_description", errorMessage)
        }
    }

    /**
     * The Firebase-verified number signs in the same way as another provider's: the subscribe
     * process creates the account with the country code, number and the ID token as its code.
     */
    fun loginWithOtp(countryCode: Int, msisdn: String, token: String, otpProvider: String?) =
        navigateToSubscribe(countryCode, msisdn, token, otpProvider)

    /** A failed phone verification is shown by the subscribe process, as other errors are. */
    fun showError(errorMessage: String) = showSubscribeError(errorMessage)

    fun proceedToOtp() {
        val activity = view
        ViewUtils.hide(activity.llAccept)
        ViewUtils.show(activity.pbAccept)
        router.navigateAfterAccept(
            acceptTermsFacade.userRepository.getOtpProvider(),
            acceptTermsFacade.userRepository.getTerms().mapNotNull { it.value }
        )
    }

    override fun onPause() {
        // Only the subscription ends here; pendingLoad stays set, so the next onResume picks the
        // load up again.
        disposable?.dispose()
    }

    override fun onDestroy() = Unit
}
