/*
 * Handles the clicks on MobileVerifyActivity, with the id choosing the action: 0 goes back, 1
 * requests a code for the typed number, and any other id opens the country picker. A code request
 * builds the full number from the dial number and the validated input. It then goes to Firebase or
 * to the repository, depending on the presenter's otpProvider. Firebase results come back through
 * VerificationCallbacks with id 1. A repository request is stored in the presenter's pendingLoad
 * and disposable. Each call to invoke runs a fresh copy and returns Unit.
 */
package app.otp

import android.app.Dialog
import app.callbacks.ViewCallbackHandler
import app.notification.NotificationDispatcher
import app.notification2.ViewUtils
import app.otp.presenter.MobileVerifyCallback
import support.MiscHelpers.concatStrings
import app.productpicker.DismissListener
import app.productpicker.TickedOptionsBottomSheet
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.galraro.presentation.otp.view.MobileVerifyActivity
import support.MiscHelpers
import java.util.concurrent.TimeUnit

class VerifyCoroutine(
    val activity: MobileVerifyActivity,
    val id: Int
) : (Any?, Any?, Any?) -> Any? {
    /** The form the screen builds, with the coroutine's completion, which a click's fresh run does not use. */
    constructor(activity: MobileVerifyActivity, completion: kotlin.coroutines.Continuation<*>?, id: Int) : this(activity, id)

    /**
     * All three arguments are ignored, and the fresh copy keeps only activity and id.
     */
    override fun invoke(scope: Any?, view: Any?, continuation: Any?): Any? =
        VerifyCoroutine(activity, id).invokeSuspend(Unit)

    fun invokeSuspend(result: Any?): Any {
        when (id) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            1 -> {
                if (!activity.isVerifying) {
                    // A null result ends the click with no request sent.
                    val msisdn: String? = activity.getValidatedMsisdn()
                    val fullMsisdn = if (msisdn == null) {
                        null
                    } else {
                        // The dial number comes first. At the Firebase call a "+" is added in
                        // front of the whole string.
                        concatStrings(activity.getDialNumber(), msisdn)
                    }
                    if (fullMsisdn != null) {
                        val presenter = activity.presenter
                        // The match here is exact and case-sensitive, while the OTP screen's
                        // resend also accepts "firebase" in any case, or "None". Any other value,
                        // including null, takes the repository path.
                        if (presenter.otpProvider == "Firebase") {
                            presenter.view.showVerifying()
                            val view = presenter.view
                            // Firebase sends its verification SMS in the app's current language.
                            FirebaseAuth.getInstance().useAppLanguage()
                            // No force-resending token is set on this first send. The token
                            // arrives in onCodeSent and is stored on the activity for later
                            // resends.
                            PhoneAuthProvider.verifyPhoneNumber(
                                PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                                    .setPhoneNumber("+" + fullMsisdn)
                                    .setTimeout(30000L, TimeUnit.MILLISECONDS)
                                    .setActivity(view)
                                    .setCallbacks(VerificationCallbacks(view, 1))
                                    .build()
                            )
                            return Unit
                        }
                        // While a request is stored in pendingLoad, a second click sends nothing.
                        if (presenter.pendingLoad == null) {
                            val singleDoOnSubscribe = presenter.facade.userRepository
                                .requestOtp(fullMsisdn, presenter.otpProvider)
                                .doOnSubscribe(
                                    NotificationDispatcher(presenter, 28)
                                )
                            val pendingLoad = ViewUtils.track(singleDoOnSubscribe)
                            // The tracked request is stored before subscribing, so the guard above
                            // already sees it. MobileVerifyCallback ids 0 and 1 are passed as the
                            // two handlers.
                            presenter.pendingLoad = pendingLoad
                            presenter.disposable = ViewUtils.subscribeWith(
                                pendingLoad,
                                MobileVerifyCallback(presenter, 0),
                                MobileVerifyCallback(presenter, 1)
                            )
                        }
                    }

                }
                return Unit
            }
            else -> {
                // The picker opens only when the screen is not verifying.
                if (!activity.isVerifying) {
                    val view = activity.presenter.view
                    // isVerifying is set before the sheet opens. Until something clears it,
                    // further clicks on this id or on id 1 do nothing.
                    view.isVerifying = true
                    MiscHelpers.getInputMethodManager(view)
                        .hideSoftInputFromWindow(view.binding.etMsisdn.windowToken, 0)
                    val countries = view.countries
                    // Index of the currently selected country, or -1 if it is not in the list
                    val selectedIndex = countries.indexOfFirst { it.code == view.countryCode }
                    val logger = view.config
                    val string = view.getString(2131951928)
                    val callback = ViewCallbackHandler(view, 11)
                    val dialog: Dialog = TickedOptionsBottomSheet(
                        view,
                        logger.darkMode,
                        string,
                        countries,
                        selectedIndex,
                        callback
                    )
                    // DismissListener with id 9 runs when the sheet closes, however it closes.
                    dialog.setOnDismissListener(DismissListener(view, 9))
                    dialog.show()
                    return Unit
                }
                return Unit
            }
        }
    }
}
