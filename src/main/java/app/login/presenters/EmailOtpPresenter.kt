package app.login.presenters

import android.os.Bundle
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

}
