package presenters

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import app.base.Presenter
import app.mapping.SessionDependencies
import app.notification2.applySchedulers
import app.util.observer
import com.galraro.R
import com.galraro.presentation.subscription.view.PARAM_SELECTED_PACKAGE_ACCESS_TOKEN
import com.galraro.presentation.subscription.view.PARAM_SELECTED_PACKAGE_ID
import com.galraro.presentation.subscription.view.RESULT_SUCCESS
import com.galraro.presentation.subscription.view.SubscribeOtpActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The OTP step of a carrier subscription: opening it starts the subscription to the chosen
 * package, whose OTP the carrier sends to the user's number; Next confirms it with the code
 * entered, and the refreshed access token goes back to the packages screen.
 */
class SubscribeOtpPresenter(val session: SessionDependencies, val analytics: AnalyticsTracker) : Presenter {

    lateinit var view: SubscribeOtpActivity

    lateinit var router: SubscribeOtpActivity

    var costId = -1

    var transactionId: String? = null

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        costId = savedInstanceState?.getInt(PARAM_SELECTED_PACKAGE_ID, -1) ?: -1
        requestOtp()
    }

    private fun requestOtp() {
        disposables.add(session.packageRepository.subscribe(costId, session.userRepository.getMsisdn()).applySchedulers()
            .observer({ transactionId = it.transactionId }, { showError() }))
    }

    fun resendOtp() {
        requestOtp()
        view.startResendTimer()
    }

    fun nextOnClick() {
        val transaction = transactionId ?: return showError()
        val otp = view.findViewById<EditText>(R.id.et_otp).text.toString()
        disposables.add(session.packageRepository.confirm(transaction, otp)
            .flatMap { session.authenticationTokenRepository.getAccessToken(session.deviceRepository.uniqueId, true) }
            .applySchedulers().observer({ token ->
                analytics.trackSubscriptionPurchase(costId.toString(), null)
                router.setResult(RESULT_SUCCESS, Intent().putExtra(PARAM_SELECTED_PACKAGE_ID, costId)
                    .putExtra(PARAM_SELECTED_PACKAGE_ACCESS_TOKEN, token.accessToken))
                router.finish()
            }, { showError() }))
    }

    /** A refused code (or a subscription the carrier did not start) is shown on the code's field. */
    private fun showError() {
        view.findViewById<EditText>(R.id.et_otp).error = view.getString(R.string.subscribe_otp_wrong)
    }

    override fun onDestroy() = disposables.clear()
}
