package app.login.presenters

import adex.config.AppConfig
import android.os.Bundle
import app.base.Presenter
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import extensions.observe
import app.mapping.ConfigUserRepository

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

    override fun onCreate(bundle: Bundle?) {

    }

    // Only the resend request is re-attached here. A null observable leaves the subscription null.
    override fun onResume() {
        val resendObservable = resendObservable
        resendSubscription = if (resendObservable == null) null else {
            resendObservable.observe(EmailVerifyResultHandler(this, 0), EmailVerifyResultHandler(this, 1))
        }
    }

    // Disposes the subscription only. `resendObservable` is kept for the next resume.
    override fun onPause() {
        resendSubscription?.dispose()
    }

    override fun onDestroy() {

    }

}
