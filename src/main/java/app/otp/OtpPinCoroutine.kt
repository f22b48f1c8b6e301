/*
 * Handles the clicks on MobileOtpActivity, with the id choosing the action: 0 hides the keyboard
 * for the PIN field, 1 submits the PIN, 2 asks for a new code, and any other id goes back. A code
 * is resent in one of two ways, chosen by the presenter's otpProvider. Firebase resending reuses
 * the presenter's msisdn and resendToken. The other way calls the repository, and the running
 * request is stored in the presenter's pendingLoad and disposable. Each call to invoke runs a
 * fresh copy and always returns Unit.
 */
package app.otp

import app.notification2.ViewUtils
import app.otp.presenter.MobileOtpCallback
import app.queue.IdSubscribeHandler
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.galraro.presentation.otp.view.MobileOtpActivity
import java.util.concurrent.TimeUnit

class OtpPinCoroutine(
    val activity: MobileOtpActivity,
    val id: Int
) : (Any?, Any?, Any?) -> Any? {
    /** The form the screen builds, with the coroutine's completion, which a click's fresh run does not use. */
    constructor(activity: MobileOtpActivity, completion: kotlin.coroutines.Continuation<*>?, id: Int) : this(activity, id)

    /**
     * All three arguments are ignored. Only activity and id carry over to the fresh copy, and its
     * result is Unit on every path.
     */
    override fun invoke(scope: Any?, view: Any?, continuation: Any?): Any? =
        OtpPinCoroutine(activity, id).invokeSuspend(Unit)

    fun invokeSuspend(result: Any?): Any {
        when (id) {
            0 -> {
                activity.binding.etPin.clearFocus()
                val editText = activity.binding.etPin
                ViewUtils.hideKeyboard(editText)
                return Unit
            }
            1 -> {
                // While the screen is verifying, the click does nothing, so one PIN cannot be
                // submitted twice at once.
                if (!activity.isVerifying) {
                    val presenter = activity.presenter
                    presenter.submitPin(ViewUtils.getText(activity.binding.etPin))
                    return Unit
                }
                return Unit
            }
            2 -> {
                val presenter = activity.presenter
                val otpProvider = presenter.otpProvider
                // Without a provider, or with "Firebase" / "None", the code is resent through Firebase
                if (otpProvider == null || otpProvider.equals("Firebase", true) || otpProvider.equals("None", true)) {
                    val msisdn = presenter.msisdn
                    // Firebase can only resend with the token kept from an earlier code send. If
                    // the number or the token is missing, the failure is shown and nothing is
                    // sent.
                    if (msisdn == null || presenter.resendToken == null) {
                        presenter.view.showResendFailed()
                        return Unit
                    }
                    presenter.view.showResendReady()
                    val view = presenter.view
                    // The number gets a "+" prefix and a 30 000 ms timeout. Callbacks with id 0
                    // bring the results back to this screen: a sent code restarts the resend
                    // timer, and an automatic verification signs in through onSignInComplete.
                    PhoneAuthProvider.verifyPhoneNumber(
                        PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                            .setPhoneNumber("+" + msisdn)
                            .setTimeout(30000L, TimeUnit.MILLISECONDS)
                            .setActivity(view)
                            .setCallbacks(VerificationCallbacks(view, 0))
                            .setForceResendingToken(presenter.resendToken!!)
                            .build()
                    )
                    return Unit
                }

                val msisdn = presenter.msisdn
                // While a request is stored in pendingLoad, a second resend click sends nothing.
                if (msisdn == null || presenter.pendingLoad != null) {
                    return Unit
                }
                val singleDoOnSubscribe = presenter.facade.userRepository
                    .requestOtp(msisdn, presenter.otpProvider)
                    .doOnSubscribe(
                        // The request subscribes off the main thread; the screen changes on it.
                        { presenter.view.runOnUiThread { presenter.view.showResendReady() } }
                    )
                // The tracked request is stored on the presenter before the subscription starts,
                // so the guard above already sees it. MobileOtpCallback ids 2 and 3 are passed as
                // the two handlers.
                val pendingLoad = ViewUtils.track(singleDoOnSubscribe)
                presenter.pendingLoad = pendingLoad
                presenter.disposable = ViewUtils.subscribeWith(
                    pendingLoad,
                    MobileOtpCallback(presenter, 2),
                    MobileOtpCallback(presenter, 3)
                )
                return Unit
            }
            else -> {
                // Any id other than 0, 1 or 2 acts as the system back press.
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
        }
    }
}
