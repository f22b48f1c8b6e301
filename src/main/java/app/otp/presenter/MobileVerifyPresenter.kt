/*
 * Holds the state of the phone-number step: the OTP provider read from the saved bundle and the
 * Single of a running number request. onResume subscribes to that Single with MobileVerifyCallback
 * kinds 0 and 1, and onPause disposes the subscription.
 */
package app.otp.presenter

import android.os.Bundle
import app.base.Presenter
import app.notification2.subscribeBy
import app.mapping.UserRepositoryLink
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Single
import com.galraro.presentation.otp.view.MobileVerifyActivity

class MobileVerifyPresenter(val facade: UserRepositoryLink) : Presenter {
    lateinit var view: MobileVerifyActivity
    lateinit var router: MobileVerifyActivity

    var pendingLoad: Single<Unit>? = null
    var disposable: Disposable? = null

    var otpProvider: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let { bundle ->
            otpProvider = bundle.getString("otp_provider")?.let {
                when (it) {
                    "Twilio_sb", "Twilio_pw" -> "Twilio"
                    else -> it
                }
            }
        }
    }

    override fun onResume() {
        disposable = pendingLoad?.subscribeBy(MobileVerifyCallback(0, this), MobileVerifyCallback(1, this))
    }

    override fun onPause() {
        disposable?.dispose()
    }

    override fun onDestroy() = Unit
}
